package core.internal;

public interface EnvironmentInterface {

    /**
     * Relative to the project root, where Maven runs the tests.
     */
    String RESOURCES_TEST_PATH = "src/test/resources/";
}
