package core;

import java.lang.reflect.Method;

import org.testng.ITestContext;
import org.testng.ITestResult;

/**
 * Base lifecycle hooks. The TestNG annotations sit on the overrides in api.TestNGMethods.
 */
public class TestNGMethods {

    private static Method runningTestMethod;

    /**
     * The test method now running, set before each test in setUpMethod.
     */
    public static Method getRunningTestMethod() {
        return runningTestMethod;
    }

    public void setUpSuite(ITestContext testContext) {
    }

    public void tearDownSuite() {
    }

    public void setUpTest(ITestContext testContext) {
    }

    public void tearDownTest() {
    }

    public void setUpClass() {
    }

    public void tearDownClass() {
    }

    public void setUpMethod(ITestContext testContext, Method method) {
        runningTestMethod = method;
    }

    public void tearDownMethod(ITestResult testResult) {
    }
}
