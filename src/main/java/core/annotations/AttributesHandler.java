package core.annotations;

import core.files.validator.FileStatusValidator;
import core.handlers.StringHandler;
import core.internal.EnvironmentInterface;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Finds the data of the running test method in its class's csv.
 */
public class AttributesHandler {

    /**
     * The same path that api.ApiHelper writes: package path, then the class name in underscores.
     */
    public static String getClassDataFile() {
        Class<?> clazz = core.TestNGMethods.getRunningTestMethod().getDeclaringClass();
        return EnvironmentInterface.RESOURCES_TEST_PATH + clazz.getName().replace(clazz.getSimpleName(), "").replace(".", "/") +
                StringHandler.convertUpperCaseToUnderScore(clazz.getSimpleName()) + ".csv";
    }

    /**
     * The first row whose scenario_name is the method name in underscores, as "column=value"
     * pairs joined by ","; "" when the file or the row is missing.
     */
    public static String getMethodDataRow() {
        String filePath = getClassDataFile();
        if (!FileStatusValidator.isFileExist(filePath))
            return "";
        List<String> lines;
        try {
            lines = Files.readAllLines(Path.of(filePath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String> columns = StringHandler.splitOutsideBrackets(lines.get(0));
        String scenarioName = StringHandler.convertUpperCaseToUnderScore(core.TestNGMethods.getRunningTestMethod().getName());
        for (String line : lines.subList(1, lines.size())) {
            List<String> values = StringHandler.splitOutsideBrackets(line);
            if (!values.get(0).trim().equals(scenarioName))
                continue;
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < columns.size() && i < values.size(); i++)
                row.append(i == 0 ? "" : ",").append(columns.get(i).trim()).append("=").append(values.get(i));
            return row.toString();
        }
        return "";
    }
}
