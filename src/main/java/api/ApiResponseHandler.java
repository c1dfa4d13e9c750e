/*
 * Keeps the responses of API calls and lets tests read values from them. setResponse stores each
 * Response under the running test method's name and merges its top-level JSON body keys and its
 * headers into two static maps that grow across all responses of the run. The readers look a key
 * up in the headers first, then the body, and return "" or 0 when nothing is found.
 */
package api;

import core.reports.TestReporter;

import io.restassured.response.Response;

import java.util.HashMap;
import java.util.Objects;

public class ApiResponseHandler {

    /**
     * Keyed by test method name; a second call in the same method replaces the first response.
     */
    private static HashMap<String, Response> response = new HashMap<>();
    private static HashMap<String, Object> responseBody = new HashMap<>();
    private static HashMap<String, Object> responseHeaders = new HashMap<>();

    public static HashMap<String, Response> getResponse() {
        return response;
    }

    public static void setResponse(Response currentResponse) {
        response.put(core.TestNGMethods.getRunningTestMethod().getName(), currentResponse);
        setResponseBody(currentResponse);
        setResponseHeaders(currentResponse);
    }

    public static HashMap getResponseBody() {
        return responseBody;
    }

    public static void setResponseBody(Response lastResponse) {
        // A JSON object at the root has its top-level keys merged in, so keys from earlier
        // responses stay when the new body lacks them. An empty body or an array adds nothing.
        Object responseJson = lastResponse.asString().isEmpty() ? null : lastResponse.jsonPath().get();
        if (responseJson instanceof HashMap)
            ((HashMap<String, Object>) responseJson).forEach((key, value) -> {
                responseBody.put(key, value);
            });
    }

    public static HashMap<String, Object> getResponseHeaders() {
        return responseHeaders;
    }

    public static void setResponseHeaders(Response lastResponse) {
        // Headers are merged by name, so a repeated header keeps its last value and headers from
        // earlier responses remain.
        lastResponse.headers().iterator().forEachRemaining(header -> {
            responseHeaders.put(header.getName(), header.getValue());
        });
    }

    public static String getResponseValueAsString(String key) {
        // Headers are looked up before the body, so a header wins over a body key with the same
        // name. A JSON null in the body gives "".
        String value = getResponseValue("header", key).toString();
        if (value.isEmpty())
            value = Objects.toString(getResponseValue("body", key), "");

        return value;
    }

    public static int getResponseValueAsInteger(String key) {
        String valueString = getResponseValueAsString(key);
        int value = 0;
        try {
            // An empty value gives 0; text such as "1.5" or "abc" throws, is reported, and leaves
            // the result at 0.
            value = valueString.isEmpty() ? 0 : Integer.parseInt(valueString);
        } catch (Throwable t) {
            TestReporter.error("Error while extracting number from API response, key=" + key + "\n" + t.getMessage(), false);
        }
        return value;
    }

    public static Object getResponseValue(String from, String key) {
        // The source name is matched case-insensitively; any source other than header or body
        // gives "".
        switch (from.toLowerCase()) {
            case "header":
                return getResponseHeaderValue(key);
            case "body":
                return getResponseBodyValue(key);
            default:
                return "";
        }
    }

    private static Object getResponseBodyValue(String key) {
        if (getResponseBody().containsKey(key))
            return getResponseBody().get(key);
        else
            return "";
    }

    private static Object getResponseHeaderValue(String key) {
        // The header name must match exactly, case included, as the response gave it.
        if (getResponseHeaders().containsKey(key))
            return getResponseHeaders().get(key);
        return "";
    }
}
