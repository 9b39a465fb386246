/*
 * Checks that the text "a\nb\n\nc" counts as 4 lines, which counts the empty line and the last
 * line with no newline, and that an empty file counts as 0.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MLFileUtilsTest {

    @Test
    void countsLines(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("lines.txt"), "a\nb\n\nc");
        assertEquals(4, MLFileUtils.getNumberOfLines(file.toString()));
        Path empty = Files.writeString(dir.resolve("empty.txt"), "");
        assertEquals(0, MLFileUtils.getNumberOfLines(empty.toString()));
    }
}
