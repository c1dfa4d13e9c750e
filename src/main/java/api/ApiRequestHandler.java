/*
 * Runs one API request per call and keeps the shared state for it: a static base URL and a map of
 * recorded requests. A run first fills ApiRequestHelper's request data, either from the current
 * method's data row or from a property file. It then switches on the stored api type, builds a
 * RestAssured call from that data and hands the Response to ApiResponseHandler. The public
 * parameter-name constants are the keys used across the request data, the generated templates and
 * the suite parameter for the base URL.
 */
package api;

import core.annotations.AttributesHandler;
import core.reports.TestReporter;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.util.HashMap;

public class ApiRequestHandler {

    /**
     * Empty until a suite parameter or class annotation sets it; getFullApiURL puts it in front of
     * every endpoint.
     */
    private static String baseUrl = "";
    /**
     * Keyed by test method name, so a repeated name replaces the earlier entry; only the
     * file-loading overload adds to it.
     */
    private static HashMap<String, HashMap<String, String>> requests = new HashMap<>();
    public static final String baseUrlParam = "baseUrl";
    public static final String apiTypeParam = "api_type";
    public static final String endPointParam = "end_point";
    public static final String paramsParam = "params";
    public static final String headersParam = "headers";
    public static final String bodyParam = "body";
    public static final String testsParam = "tests";
    public static final String preRequestParam = "pre_request";
    public static final String authorizationParam = "authorization";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ApiRequestHandler.baseUrl = baseUrl;
    }

    public static HashMap<String, HashMap<String, String>> getRequests() {
        return requests;
    }

    public static void setRequests(String key, HashMap<String, String> request) {
        requests.put(key, request);
    }

    public static void runApiTestCaseRequest() {
        runApiTestCaseRequest(false);
    }

    /**
     * Uses the method's data row; this path records nothing in requests.
     */
    public static void runApiTestCaseRequest(boolean secureConnection) {
        ApiRequestHelper.setRequestData();
        executeApiRequest(secureConnection);
    }

    public static void runApiTestCaseRequest(String fileName) {
        runApiTestCaseRequest(fileName, false);
    }

    /**
     * Data is loaded before it is recorded. The recorded map is a copy, so a later file load leaves
     * this entry as it is.
     */
    public static void runApiTestCaseRequest(String fileName, boolean secureConnection) {
        ApiRequestHelper.setRequestData(fileName);
        setRequests(core.TestNGMethods.getRunningTestMethod().getName(), new HashMap<>(ApiRequestHelper.getRequestData()));
        executeApiRequest(secureConnection);
    }

    /**
     * secureConnection only matters when neither the base URL nor the endpoint already starts with
     * "http".
     */
    private static void executeApiRequest(boolean secureConnection) {
        // The type is matched case-insensitively, so "GET" and "get" both work; a missing type
        // reads as "" and falls to the default branch, which reports an error instead of sending a
        // request.
        switch (ApiRequestHelper.getApiType().toLowerCase()) {
            case "get":
                ApiResponseHandler.setResponse(executeGetApiRequest(secureConnection));
                break;
            case "post":
                ApiResponseHandler.setResponse(executePostApiRequest(secureConnection));
                break;
            case "put":
                ApiResponseHandler.setResponse(executePutApiRequest(secureConnection));
                break;
            case "delete":
                ApiResponseHandler.setResponse(executeDeleteApiRequest(secureConnection));
                break;
            default:
                TestReporter.error("UnSupported API Type, Please check details.</br>" +
                        "API Type: " + ApiRequestHelper.getApiType() + ".</br>" +
                        "API File Path: " + AttributesHandler.getClassDataFile() + ".</br>", true);
        }
    }

    /**
     * GET sends params and headers only; the body value is not attached.
     */
    private static Response executeGetApiRequest(boolean secureConnection) {
        return RestAssured.given()
                .params(ApiRequestHelper.getParamsRequest())
                .headers(ApiRequestHelper.getHeadersRequest())
                .when()
                .get(ApiRequestHelper.getFullApiURL(secureConnection))
                .thenReturn();
    }

    /**
     * POST, PUT and DELETE also attach the body string, which is "" when none was given.
     */
    private static Response executePostApiRequest(boolean secureConnection) {
        return RestAssured.given()
                .params(ApiRequestHelper.getParamsRequest())
                .headers(ApiRequestHelper.getHeadersRequest())
                .body(ApiRequestHelper.getBodyRequest())
                .when()
                .post(ApiRequestHelper.getFullApiURL(secureConnection))
                .thenReturn();
    }

    private static Response executePutApiRequest(boolean secureConnection) {
        return RestAssured.given()
                .params(ApiRequestHelper.getParamsRequest())
                .headers(ApiRequestHelper.getHeadersRequest())
                .body(ApiRequestHelper.getBodyRequest())
                .when()
                .put(ApiRequestHelper.getFullApiURL(secureConnection))
                .thenReturn();
    }

    private static Response executeDeleteApiRequest(boolean secureConnection) {
        return RestAssured.given()
                .params(ApiRequestHelper.getParamsRequest())
                .headers(ApiRequestHelper.getHeadersRequest())
                .body(ApiRequestHelper.getBodyRequest())
                .when()
                .delete(ApiRequestHelper.getFullApiURL(secureConnection))
                .thenReturn();
    }
}
