package api;

/**
 * Placeholder for response body validations; it has no methods yet.
 */
public class ValidateResponseBodyHandler {
    // TODO: Add the needed methods to validate the response body.
}
