/*
 * Checks the data files made for this class. Constructing an ApiHelperTest is expected to append
 * one csv row per declared method, with the header once and first.
 * createMethodsResourcesFiles("yml") is expected to write one yml per method and keep a file that
 * already exists. readsFirstMatchingRow checks the end point read from the class csv for the
 * running method.
 */
package api;

import core.annotations.AttributesHandler;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Data files: the class csv in src/test/resources/api/api_helper_test.csv and the yml files.
 */
public class ApiHelperTest extends ApiTestCase {

    private static final String HEADER = "scenario_name,api_type,end_point,params,headers,body,pre_request,tests,authorization";
    private static final Path CSV = Path.of("src/test/resources/api/api_helper_test.csv");
    private static final Path YML_FOLDER = Path.of("src/test/resources/api/api_helper_test");

    @Test
    public void writesCsvRowPerMethod() throws Exception {
        // The line count taken first lets only the rows added by the constructor below be
        // compared.
        int before = Files.readAllLines(CSV).size();
        new ApiHelperTest();
        List<String> lines = Files.readAllLines(CSV);
        List<String> expected = new ArrayList<>();
        for (Method method : getClass().getDeclaredMethods())
            expected.add(core.handlers.StringHandler.convertUpperCaseToUnderScore(method.getName()) + ",,,{},{},,,{},");
        List<String> added = new ArrayList<>(lines.subList(before, lines.size()));
        // getDeclaredMethods returns no set order, so both lists are sorted before comparing.
        Collections.sort(expected);
        Collections.sort(added);
        Assert.assertEquals(added, expected);
        Assert.assertEquals(lines.get(0), HEADER);
        // A single header means appending rows never writes it again.
        Assert.assertEquals(Collections.frequency(lines, HEADER), 1);
    }

    @Test
    public void writesYmlFilePerMethod() throws Exception {
        // A one-key file for another method shows that generation leaves existing files untouched.
        Path kept = YML_FOLDER.resolve("writes_csv_row_per_method.yml");
        Files.createDirectories(YML_FOLDER);
        Files.writeString(kept, "api_type: GET\n");
        try {
            createMethodsResourcesFiles("yml");
            Assert.assertEquals(Files.readString(kept), "api_type: GET\n");
            Properties properties = new Properties();
            try (FileReader reader = new FileReader(YML_FOLDER.resolve("writes_yml_file_per_method.yml").toFile())) {
                properties.load(reader);
            }
            // Eight keys are the nine header columns without scenario_name.
            Assert.assertEquals(properties.size(), 8);
            Assert.assertEquals(properties.getProperty("params"), "{}");
            Assert.assertEquals(properties.getProperty("end_point"), "");
            Assert.assertEquals(YML_FOLDER.toFile().list().length, getClass().getDeclaredMethods().length);
        } finally {
            // File.delete removes only an empty folder, so the files go first, leaving no yml for
            // the next run.
            for (File file : YML_FOLDER.toFile().listFiles())
                file.delete();
            YML_FOLDER.toFile().delete();
        }
    }

    @Test
    public void readsFirstMatchingRow() throws Exception {
        // getMethodDataRow returns the first row named reads_first_matching_row, so later rows
        // with that name are ignored.
        Assert.assertEquals(ApiRequestHelper.getApiEndPoint(), "/first");
        // A method whose class has no data file gives an empty row, which keeps the data before it.
        setUpMethod(null, Object.class.getMethod("toString"));
        // For Object, getClassDataFile gives "java.lang.Object" minus "Object", dots to slashes,
        // plus "object.csv": src/test/resources/java/lang/object.csv, which is absent.
        Assert.assertEquals(AttributesHandler.getMethodDataRow(), "");
        Assert.assertEquals(ApiRequestHelper.getApiEndPoint(), "/first");
    }
}
