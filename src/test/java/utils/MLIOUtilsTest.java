/*
 * Tests MLIOUtils. It round-trips serialized objects, both plain and gzipped. It round-trips 1-D
 * arrays of strings and numbers and 2-D arrays whose rows may be null. It checks that readers
 * throw IllegalStateException when data follows the last row. It checks that the byte converters
 * read big-endian.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import linalg.MLMatrixDenseSingleColFloat;
import linalg.MLMatrixOrder;
import linalg.MLVectorSparseDateFloat;

class MLIOUtilsTest {

    @TempDir
    Path dir;

    private String file(String name) {
        return dir.resolve(name).toString();
    }

    /**
     * Appends one byte past the data so that a reader must detect content after the last row.
     */
    private void appendByte(String file) throws Exception {
        Files.write(Path.of(file), new byte[]{1}, StandardOpenOption.APPEND);
    }

    @Test
    void objectFilesRoundTrip() throws Exception {
        MLVectorSparseDateFloat vector = new MLVectorSparseDateFloat(new int[]{2, 0}, new float[]{1.5f, 2f},
                new long[]{7L, 9L}, 3, MLMatrixOrder.ORDER_BY_DATE);
        // The round trip compares indexes, values, dates and order field by field.
        MLIOUtils.writeObjectToFile(vector, file("vector.obj"));
        MLVectorSparseDateFloat read = MLIOUtils.readObjectFromFile(file("vector.obj"), MLVectorSparseDateFloat.class);
        assertArrayEquals(vector.indexes, read.indexes);
        assertArrayEquals(vector.values, read.values);
        assertArrayEquals(vector.dates, read.dates);
        assertEquals(MLMatrixOrder.ORDER_BY_DATE, read.order);

        MLMatrixDenseSingleColFloat matrix = new MLMatrixDenseSingleColFloat(new float[]{1f, -2.5f});
        MLIOUtils.writeObjectToFileGZ(matrix, file("matrix.gz"));
        assertArrayEquals(matrix.values,
                MLIOUtils.readObjectFromFileGZ(file("matrix.gz"), MLMatrixDenseSingleColFloat.class).values);
    }

    @Test
    void oneDimensionalArraysRoundTrip() throws Exception {
        // A string with a space and an empty string must come back unchanged, along with the array
        // length.
        String[] strings = {"a b", "", "c"};
        MLIOUtils.write1DStringArray(strings, file("s.txt"));
        assertArrayEquals(strings, MLIOUtils.read1DStringArray(file("s.txt")));

        int[] ints = {1, -2, Integer.MAX_VALUE};
        MLIOUtils.write1DIntArray(ints, file("i.bin"));
        assertArrayEquals(ints, MLIOUtils.read1DIntArray(file("i.bin")));

        double[] doubles = {1.5, -0.25, Double.MAX_VALUE};
        MLIOUtils.write1DDoubleArray(doubles, file("d.bin"));
        assertArrayEquals(doubles, MLIOUtils.read1DDoubleArray(file("d.bin")));

        long[] longs = {Long.MIN_VALUE, 3L};
        MLIOUtils.write1DLongArray(longs, file("l.bin"));
        assertArrayEquals(longs, MLIOUtils.read1DLongArray(file("l.bin")));
    }

    @Test
    void dataAfterRowsThrows() throws Exception {
        MLIOUtils.write1DStringArray(new String[]{"a"}, file("s.txt"));
        // A line added after the written rows must make the reader throw instead of ignoring it.
        Files.writeString(Path.of(file("s.txt")), "extra\n", StandardOpenOption.APPEND);
        assertThrows(IllegalStateException.class, () -> MLIOUtils.read1DStringArray(file("s.txt")));

        MLIOUtils.write1DLongArray(new long[]{1L}, file("l.bin"));
        appendByte(file("l.bin"));
        assertThrows(IllegalStateException.class, () -> MLIOUtils.read1DLongArray(file("l.bin")));

        MLIOUtils.write2DIntArray(new int[][]{{1}}, file("i2.bin"));
        appendByte(file("i2.bin"));
        assertThrows(IllegalStateException.class, () -> MLIOUtils.read2DIntArray(file("i2.bin")));
    }

    @Test
    void twoDimensionalArraysRoundTripWithNullRow() throws Exception {
        // Null rows at the start, middle or end must read back as null, and the other rows must
        // keep their lengths.
        short[][] shorts = {{1, -2}, null, {Short.MAX_VALUE}};
        MLIOUtils.write2DShortArray(shorts, file("s2.bin"));
        assertArrayEquals(shorts, MLIOUtils.read2DShortArray(file("s2.bin")));

        int[][] ints = {null, {3, -4, 5}};
        MLIOUtils.write2DIntArray(ints, file("i2.bin"));
        assertArrayEquals(ints, MLIOUtils.read2DIntArray(file("i2.bin")));

        float[][] floats = {{1.5f}, null};
        MLIOUtils.write2DFloatArray(floats, file("f2.bin"));
        float[][] readFloats = MLIOUtils.read2DFloatArray(file("f2.bin"));
        assertArrayEquals(floats[0], readFloats[0]);
        assertNull(readFloats[1]);

        long[][] longs = {{Long.MAX_VALUE, -1L}, null};
        MLIOUtils.write2DLongArray(longs, file("l2.bin"));
        assertArrayEquals(longs, MLIOUtils.read2DLongArray(file("l2.bin")));
    }

    @Test
    void convertsBigEndianBytes() {
        // Bytes are read big-endian: 01 02 gives 0x0102, and FF FE gives -2 as a signed short.
        assertArrayEquals(new short[]{0x0102, -2}, MLIOUtils.convertToShort(new byte[]{1, 2, (byte) 0xFF, (byte) 0xFE}));
        assertArrayEquals(new int[]{0x01020304, -1},
                MLIOUtils.convertToInt(new byte[]{1, 2, 3, 4, -1, -1, -1, -1}));
        // The low byte 0x80 sets only the lowest byte, with no sign spreading into the higher
        // bytes.
        assertArrayEquals(new long[]{0x0102030405060780L},
                MLIOUtils.convertToLong(new byte[]{1, 2, 3, 4, 5, 6, 7, (byte) 0x80}));
        // 3F 80 00 00 are the IEEE 754 bits of 1.0f, and C0 followed by seven zero bytes are the
        // bits of -2.0 as a double.
        assertArrayEquals(new float[]{1f}, MLIOUtils.convertToFloat(new byte[]{0x3F, (byte) 0x80, 0, 0}));
        assertArrayEquals(new double[]{-2.0}, MLIOUtils.convertToDouble(new byte[]{(byte) 0xC0, 0, 0, 0, 0, 0, 0, 0}));
    }
}
