/*
 * Holds the request data for the current test as one static string map and turns it into the parts
 * a request needs. The map is filled either from the method's data row, parsed with "=" as
 * separator, or key by key from a property file. The getters read it back: params and headers are
 * parsed into maps with ":" as separator, the type and body come back as strings, and
 * getFullApiURL joins the base URL with the endpoint.
 */
package api;

import core.annotations.AttributesHandler;
import core.files.reader.ReadPropFile;
import core.handlers.StringHandler;

import java.util.HashMap;

public class ApiRequestHelper {

    /**
     * Shared by every test in the run; each setter changes this one map.
     */
    private static HashMap<String, String> requestData = new HashMap<>();

    public static void setRequestData() {
        String requestString = AttributesHandler.getMethodDataRow();
        // An empty row leaves the current map, and so the previous load's data, in place.
        if (!requestString.isEmpty())
            requestData = StringHandler.getHashMapFromString("=", requestString);
    }

    /**
     * Writes into the existing map instead of replacing it; the request handler records a copy,
     * so requests already recorded keep their values.
     */
    public static void setRequestData(String fileName) {
        requestData.put(api.ApiRequestHandler.apiTypeParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.apiTypeParam));
        requestData.put(api.ApiRequestHandler.endPointParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.endPointParam));
        requestData.put(api.ApiRequestHandler.paramsParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.paramsParam));
        requestData.put(api.ApiRequestHandler.headersParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.headersParam));
        requestData.put(api.ApiRequestHandler.bodyParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.bodyParam));
        requestData.put(api.ApiRequestHandler.preRequestParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.preRequestParam));
        requestData.put(api.ApiRequestHandler.testsParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.testsParam));
        requestData.put(api.ApiRequestHandler.authorizationParam, ReadPropFile.getProperty(fileName, api.ApiRequestHandler.authorizationParam));
    }

    public static HashMap<String, String> getRequestData() {
        return requestData;
    }

    public static Object getRequestData(String key) {
        // Missing keys give "" rather than null, so the getters below can call toString without a
        // null check.
        if (requestData.containsKey(key))
            return requestData.get(key);
        else
            return "";
    }

    public static String getApiType() {
        return getRequestData(api.ApiRequestHandler.apiTypeParam).toString();
    }

    public static String getApiEndPoint() {
        return getRequestData(api.ApiRequestHandler.endPointParam).toString();
    }

    public static String getFullApiURL(boolean secureURL) {
        String http = "";
        String baseURL = api.ApiRequestHandler.getBaseUrl();
        String endPoint = getApiEndPoint();

        if (!baseURL.startsWith("http") && !baseURL.startsWith("https") && !endPoint.startsWith("http") && !endPoint.startsWith("https")) {
            if (secureURL)
                http = "https://";
            else
                http = "http://";
        }

        return http + baseURL + endPoint;
    }

    public static HashMap<String, String> getParamsRequest() {
        String params = getRequestData(api.ApiRequestHandler.paramsParam).toString();
        // Empty text gives a new empty map, so the request carries no params.
        if (!params.isEmpty())
            return StringHandler.getHashMapFromString(":", params);
        return new HashMap<>();
    }

    public static HashMap<String, String> getHeadersRequest() {
        String headers = getRequestData(api.ApiRequestHandler.headersParam).toString();
        if (!headers.isEmpty())
            return StringHandler.getHashMapFromString(":", headers);
        return new HashMap<>();
    }

    public static String getBodyRequest() {
        return getRequestData(api.ApiRequestHandler.bodyParam).toString();
    }
}
