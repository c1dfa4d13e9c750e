/*
 * Generates empty request-data templates for a test class under the test resources path, in a
 * folder built from the package plus the converted class name. createClassMethodsResourcesFiles
 * builds that folder path and passes each declared method to createMethodResourcesFile, which
 * writes either a per-method YAML file or a row in one CSV per class. Both templates use
 * ApiRequestHandler's parameter constants as keys or columns, so they match what ApiRequestHelper
 * reads.
 */
package api;

import core.files.validator.FileStatusValidator;
import core.files.writer.WriteTXTFile;
import core.handlers.StringHandler;
import core.internal.EnvironmentInterface;

import java.lang.reflect.Method;

public class ApiHelper {

    private static void createMethodResourcesFile(String fileType, String folderPath, String methodName) {
        methodName = StringHandler.convertUpperCaseToUnderScore(methodName);
        String filePath = EnvironmentInterface.RESOURCES_TEST_PATH + folderPath;
        // Only "yaml" or "yml" (any case) give a per-method file; every other type, including the
        // "txt" ApiTestCase passes, takes the CSV branch.
        if (fileType.equalsIgnoreCase("yaml") || fileType.equalsIgnoreCase("yml"))
            writeApiYmlFileContent(filePath + methodName + ".yml");
        else {
            // folderPath ends in "/", so cutting at the last slash turns the class folder into a
            // file name, e.g. ".../tests/my_class/" becomes ".../tests/my_class.csv", shared by
            // all methods of that class.
            filePath = filePath.substring(0, filePath.lastIndexOf("/")) + ".csv";
            writeApiCsvFileContent(filePath, methodName);
        }
    }

    public static void createClassMethodsResourcesFiles(String fileType, Class clazz) {
        String classFolderName = StringHandler.convertUpperCaseToUnderScore(clazz.getSimpleName()) + "/";
        // Removing the simple name leaves the package with a trailing dot, e.g. "tests.api."
        // becomes "tests/api/" before the class folder is appended.
        String classPath = getClassPath(clazz.getName().replace(clazz.getSimpleName(), "")) + classFolderName;
        // getDeclaredMethods covers the class's own methods of any visibility but no inherited
        // ones.
        for (Method method : clazz.getDeclaredMethods()) {
            createMethodResourcesFile(fileType, classPath, method.getName());
        }
    }

    private static String getClassPath(String classPath) {
        return classPath.replaceAll("\\.", "/");
    }

    private static void writeApiYmlFileContent(String filePath) {
        String valueString = ": \n";
        String valuesString = ": {}\n";
        String content = api.ApiRequestHandler.apiTypeParam + valueString +
                api.ApiRequestHandler.endPointParam + valueString +
                api.ApiRequestHandler.paramsParam + valuesString +
                api.ApiRequestHandler.headersParam + valuesString +
                api.ApiRequestHandler.bodyParam + valueString +
                api.ApiRequestHandler.preRequestParam + valueString +
                api.ApiRequestHandler.testsParam + valuesString +
                api.ApiRequestHandler.authorizationParam + valueString;
        // An existing YAML file is left untouched, so filled-in data survives later runs.
        if (!FileStatusValidator.isFileExist(filePath))
            WriteTXTFile.writeTxtFile(filePath, content);
    }

    private static void writeApiCsvFileContent(String filePath, String scenarioName) {
        String valueString = ",";
        String valuesString = "{}" + valueString;
        String headerContent = "scenario_name," +
                api.ApiRequestHandler.apiTypeParam + valueString +
                api.ApiRequestHandler.endPointParam + valueString +
                api.ApiRequestHandler.paramsParam + valueString +
                api.ApiRequestHandler.headersParam + valueString +
                api.ApiRequestHandler.bodyParam + valueString +
                api.ApiRequestHandler.preRequestParam + valueString +
                api.ApiRequestHandler.testsParam + valueString +
                api.ApiRequestHandler.authorizationParam;

        if (!FileStatusValidator.isFileExist(filePath))
            WriteTXTFile.writeTxtFile(filePath, headerContent);

        // The row lines up with the nine header columns: name, empty api_type and end_point, "{}"
        // for params and headers, empty body and pre_request, "{}" for tests, and an empty
        // authorization after the trailing comma.
        String rowContent = scenarioName + valueString +
                valueString +
                valueString +
                valuesString + valuesString +
                valueString +
                valueString +
                valuesString;

        // Unlike the header, the row is written whether or not the file already existed.
        WriteTXTFile.writeTxtFile(filePath, rowContent);
    }
}
