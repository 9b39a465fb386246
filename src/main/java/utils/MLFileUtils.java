/*
 * Counts a text file's lines in one pass, and try-with-resources closes the reader even when
 * reading throws.
 */
package utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MLFileUtils {

    public static long getNumberOfLines(String fileName) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
            long nLines = 0;
            while (reader.readLine() != null) {
                nLines++;
            }
            return nLines;
        }
    }
}
