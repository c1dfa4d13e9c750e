package core.files.reader;

import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ReadPropFile {

    /**
     * Reads the file as properties; "key: value" lines, as in the generated .yml files, qualify.
     * A missing key gives "".
     */
    public static String getProperty(String fileName, String key) {
        Properties properties = new Properties();
        try (FileReader reader = new FileReader(fileName)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties.getProperty(key, "");
    }
}
