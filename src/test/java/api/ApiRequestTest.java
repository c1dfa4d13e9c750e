package api;

import core.annotations.ClassAttributes;

import io.restassured.builder.ResponseBuilder;

import org.testng.Assert;
import org.testng.Reporter;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Sends requests to the stand-in in stubs/, started here on a loopback port; the data is in
 * src/test/resources/api/api_request_test.csv and its folder.
 */
@ClassAttributes(baseURL = "localhost:" + ApiRequestTest.PORT)
public class ApiRequestTest extends ApiTestCase {

    /**
     * A String, since an annotation value must be a compile-time constant and "localhost:" + PORT
     * is one.
     */
    static final String PORT = "18089";
    private static final String DATA_FOLDER = "src/test/resources/api/api_request_test/";

    /**
     * A second bind to the same port in this JVM would fail, so this runs once per class.
     */
    @BeforeClass
    public void startEchoApi() throws Exception {
        // The stand-in is in the unnamed package, so it is reached by name.
        Class.forName("EchoApi").getMethod("main", String[].class).invoke(null, (Object) new String[]{PORT});
    }

    @Test
    public void sendsGetFromCsvRow() {
        executeApiTestCase();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("method"), "GET");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("path"), "/users");
        // EchoApi returns the raw query, so "page=2" stays unparsed.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("query"), "page=2");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("token"), "abc");
        // No request body reads as empty, and EchoApi returns it as "".
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("body"), "");
    }

    @Test
    public void sendsDeleteWithBody() {
        executeApiTestCase();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("method"), "DELETE");
        // EchoApi echoes any body, so this shows a DELETE still carries one.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("body"), "{\"reason\":\"left\"}");
    }

    /**
     * The message must name the type and the csv path; (?s) lets . match across lines.
     */
    @Test(expectedExceptions = AssertionError.class, expectedExceptionsMessageRegExp = "(?s).*API Type: patch.*api/api_request_test\\.csv.*")
    public void failsOnUnknownApiType() {
        executeApiTestCase();
    }

    @Test
    public void sendsRequestFromFile() {
        executeApiTestCase(DATA_FOLDER + "sends_request_from_file.yml");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("method"), "PUT");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("body"), "{\"job\":\"lead\"}");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("token"), "fromFile");
        // Requests are recorded under the camel-case method name, not the underscored scenario
        // name.
        Assert.assertEquals(ApiRequestHandler.getRequests().get("sendsRequestFromFile").get("end_point"), "/users/7");
    }

    /**
     * dependsOnMethods makes this run after sendsRequestFromFile, whose record it reads.
     */
    @Test(dependsOnMethods = "sendsRequestFromFile")
    public void keepsEachMethodsRequest() {
        executeApiTestCase(DATA_FOLDER + "keeps_each_methods_request.yml");
        // A later file load must not change the request already recorded.
        ApiRequestHelper.setRequestData(DATA_FOLDER + "sends_request_from_file.yml");
        Assert.assertEquals(ApiRequestHandler.getRequests().get("keepsEachMethodsRequest").get("end_point"), "/users/8");
        Assert.assertEquals(ApiRequestHandler.getRequests().get("sendsRequestFromFile").get("end_point"), "/users/7");
    }

    @Test
    public void buildsFullApiUrl() {
        Assert.assertEquals(ApiRequestHelper.getFullApiURL(false), "http://localhost:" + PORT + "/users");
        Assert.assertEquals(ApiRequestHelper.getFullApiURL(true), "https://localhost:" + PORT + "/users");
        String baseUrl = ApiRequestHandler.getBaseUrl();
        try {
            ApiRequestHandler.setBaseUrl("http://api.local");
            // A base URL that already has a scheme is kept, even when https is asked for.
            Assert.assertEquals(ApiRequestHelper.getFullApiURL(true), "http://api.local/users");
        } finally {
            // Restoring the shared base URL keeps later tests pointed at EchoApi.
            ApiRequestHandler.setBaseUrl(baseUrl);
        }
    }

    @Test
    public void readsResponseValues() {
        executeApiTestCase();
        String body = ApiResponseHandler.getResponse().get("readsResponseValues").asString();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("Method"), "POST");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("body"), "{\"name\":\"neo\"}");
        // EchoApi sets the length in bytes, which equals the ASCII body's character count.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsInteger("Content-length"), body.length());
        // A missing key gives 0, not an error.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsInteger("no_such_key"), 0);
    }

    @Test
    public void appliesResponseValueRules() {
        ApiResponseHandler.setResponse(new ResponseBuilder().setStatusCode(200).setContentType("application/json")
                .setHeader("Shared", "from header").setBody("{\"Shared\":\"from body\",\"ratio\":12.5}").build());
        // With "Shared" in both header and body, the lookup without a source returns the header.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("Shared"), "from header");
        Assert.assertEquals(ApiResponseHandler.getResponseValue("Body", "Shared"), "from body");
        Assert.assertEquals(ApiResponseHandler.getResponseValue("cookie", "Shared"), "");
        // A non-integer is reported to the TestNG report, gives 0 and lets the test go on.
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsInteger("ratio"), 0);
        Assert.assertTrue(Reporter.getOutput(Reporter.getCurrentTestResult()).get(0).contains("key=ratio"));
        // A JSON null reads as "". An empty body or an array at the root adds nothing, and the
        // test goes on.
        ApiResponseHandler.setResponse(new ResponseBuilder().setStatusCode(200).setContentType("application/json")
                .setBody("{\"gone\":null}").build());
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("gone"), "");
        ApiResponseHandler.setResponse(new ResponseBuilder().setStatusCode(204).setBody("").build());
        ApiResponseHandler.setResponse(new ResponseBuilder().setStatusCode(200).setContentType("application/json")
                .setBody("[1,2]").build());
        // The value still comes from the first response, so earlier values outlive later
        // setResponse calls.
        Assert.assertEquals(ApiResponseHandler.getResponseValue("body", "Shared"), "from body");
    }
}
