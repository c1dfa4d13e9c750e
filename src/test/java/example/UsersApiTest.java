/*
 * Sends one request per test, each taken from the method's row in users_api_test.csv or from a yml
 * file. The checked values are the JSON fields and Method header that EchoApi returns. Responses
 * and requests are read back under the test method's name.
 */
package example;

import api.ApiRequestHandler;
import api.ApiResponseHandler;
import api.ApiTestCase;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Example test class: each method sends the request of its row in users_api_test.csv, or of a
 * .yml file, to the suite's baseUrl and checks the values that come back.
 */
public class UsersApiTest extends ApiTestCase {

    @Test
    public void getUsers() {
        // The row used is the one whose scenario_name is get_users.
        executeApiTestCase();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("Method"), "GET");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("query"), "page=2");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("token"), "abc");
    }

    @Test
    public void createUser() {
        executeApiTestCase();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("method"), "POST");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("body"), "{\"name\":\"neo\",\"job\":\"dev\"}");
        // The echoed body makes Content-length positive.
        Assert.assertTrue(ApiResponseHandler.getResponseValueAsInteger("Content-length") > 0);
    }

    @Test
    public void deleteUser() {
        executeApiTestCase();
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("method"), "DELETE");
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("path"), "/users/2");
    }

    @Test
    public void getUserFromFile() {
        // With a file path, the yml replaces the csv row.
        executeApiTestCase("src/test/resources/example/users_api_test/get_user_from_file.yml");
        Assert.assertEquals(ApiResponseHandler.getResponse().get("getUserFromFile").getStatusCode(), 200);
        Assert.assertEquals(ApiResponseHandler.getResponseValueAsString("path"), "/users/3");
        // The recorded request keeps the api_type read from the yml.
        Assert.assertEquals(ApiRequestHandler.getRequests().get("getUserFromFile").get("api_type"), "GET");
    }
}
