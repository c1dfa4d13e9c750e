package api;

/**
 * Placeholder for validating successful scenarios; it has no methods yet.
 */
public class ValidateHappyScenariosHandler {
    // TODO: Add the needed methods to validate happy ( usually success ) scenarios.
}
