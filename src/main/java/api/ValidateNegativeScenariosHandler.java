package api;

/**
 * Placeholder for validating failure and edge scenarios; it has no methods yet.
 */
public class ValidateNegativeScenariosHandler {
    // TODO: Add the needed methods to validate negative ( usually fail / or edge cases ) scenarios.
}
