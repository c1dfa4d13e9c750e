package core.reports;

import org.testng.Assert;
import org.testng.Reporter;

public class TestReporter {

    /**
     * Writes the message to the TestNG report and the console; fail = true fails the running test.
     */
    public static void error(String message, boolean fail) {
        Reporter.log(message, true);
        if (fail)
            Assert.fail(message);
    }
}
