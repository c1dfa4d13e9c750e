package api;

/**
 * Placeholder for API assertion helpers; it has no members yet.
 */
public class ApiAssert {
    // TODO: Add the functions needed here to assert what you want
}
