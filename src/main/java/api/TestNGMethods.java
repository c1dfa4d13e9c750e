/*
 * Adds API setup to the core TestNG lifecycle: the base URL comes from the suite parameter before
 * each test tag, or from the class annotation when still empty, and the request data is reloaded
 * from the data row before each method. The remaining hooks only call the parent.
 */
package api;

import core.annotations.AttributesConfig;
import core.annotations.ClassAttributes;

import java.lang.reflect.Method;

import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.BeforeTest;

public class TestNGMethods extends core.TestNGMethods {

    AttributesConfig attributesConfig = new AttributesConfig();

    @BeforeSuite(alwaysRun = true)
    @Override
    public void setUpSuite(ITestContext testContext) {
        super.setUpSuite(testContext);
    }

    @AfterSuite(alwaysRun = true)
    @Override
    public void tearDownSuite() {
        super.tearDownSuite();
    }

    @BeforeTest(alwaysRun = true)
    @Override
    public void setUpTest(ITestContext testContext) {
        super.setUpTest(testContext);
        // The suite parameter, when present, replaces any base URL set earlier.
        if (testContext.getSuite().getParameter(ApiRequestHandler.baseUrlParam) != null)
            ApiRequestHandler.setBaseUrl(testContext.getSuite().getParameter(ApiRequestHandler.baseUrlParam));
    }

    @AfterTest(alwaysRun = true)
    @Override
    public void tearDownTest() {
        super.tearDownTest();
    }

    @BeforeClass(alwaysRun = true)
    @Override
    public void setUpClass() {
        super.setUpClass();
        String baseURL = "";
        ClassAttributes classAttributes = null;
        if (this.getClass().getAnnotation(ClassAttributes.class) != null)
            classAttributes = this.getClass().getAnnotation(ClassAttributes.class);

        if (classAttributes != null)
            baseURL = attributesConfig.getBaseURL(classAttributes);

        // Because the base URL is static and only filled here when empty, the first annotated
        // class's URL stays for later classes until a suite parameter replaces it.
        if (ApiRequestHandler.getBaseUrl().isEmpty() && !baseURL.isEmpty())
            ApiRequestHandler.setBaseUrl(baseURL);
    }

    @AfterClass(alwaysRun = true)
    @Override
    public void tearDownClass() {
        super.tearDownClass();
    }

    @BeforeMethod(alwaysRun = true)
    @Override
    public void setUpMethod(ITestContext testContext, Method method) {
        super.setUpMethod(testContext, method);
        // The row is read here before the test body runs; runApiTestCaseRequest() reads it again
        // when called.
        ApiRequestHelper.setRequestData();
    }

    @AfterMethod(alwaysRun = true)
    @Override
    public void tearDownMethod(ITestResult testResult) {
        super.tearDownMethod(testResult);
    }
}
