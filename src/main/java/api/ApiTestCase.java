/*
 * Base for API test classes: building one writes resource templates for its declared methods, and
 * its helpers run a request from the method's data row or from a named property file.
 */
package api;

public class ApiTestCase extends TestNGMethods {

    public ApiTestCase() {
        createMethodsResourcesFiles("txt");
    }

    protected void createMethodsResourcesFiles(String fileType) {
        ApiHelper.createClassMethodsResourcesFiles(fileType, getClass());
    }

    protected void executeApiTestCase() {
        ApiRequestHandler.runApiTestCaseRequest();
    }

    protected void executeApiTestCase(String fileName) {
        ApiRequestHandler.runApiTestCaseRequest(fileName);
    }
}
