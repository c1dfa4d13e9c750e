package core.files.writer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class WriteTXTFile {

    /**
     * Appends the content as a line, creating the file and its folders when missing.
     */
    public static void writeTxtFile(String path, String content) {
        try {
            Path file = Path.of(path);
            Files.createDirectories(file.getParent());
            Files.writeString(file, content + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
