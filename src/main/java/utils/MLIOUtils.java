/*
 * Saves arrays and objects to files and loads them back, in three formats: Java serialization
 * (optionally gzipped), a line-based text format for string arrays, and a binary format for 1D and
 * 2D primitive arrays. The binary writers go through DataOutputStream, which writes a four-byte
 * big-endian count and then big-endian values. Most binary readers pull the payload in as one
 * block of bytes and decode it with the convertTo helpers, which assume the same big-endian
 * layout. The 2D formats store a row count, then for each row its length followed by its values.
 * Readers that check for trailing data throw IllegalStateException when bytes remain. Each file
 * method opens and closes its own streams, so calls share no state.
 */
package utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Util methods for IO
 *
 */

public class MLIOUtils {

    /**
     * Object stream that first resolves each class named in the serialized data through the class
     * loader given at construction, and uses the default ObjectInputStream lookup only when that
     * loader cannot find the class.
     */
    private static class MLObjectInputStream extends ObjectInputStream {

        /**
         * Loader tried first in resolveClass; when it is null, Class.forName searches the
         * bootstrap loader.
         */
        private final ClassLoader classLoader;

        public MLObjectInputStream(InputStream in, ClassLoader classLoader)
                throws IOException {
            // The superclass constructor reads and checks the serialization stream header
            // immediately, so a file that is not a serialization stream fails here with an
            // IOException before any object is read.
            super(in);
            this.classLoader = classLoader;
        }

        @Override
        protected Class<?> resolveClass(final ObjectStreamClass desc)
                throws ClassNotFoundException, IOException {
            try {
                // Passing false looks the class up without running its static initializers; they
                // run later, when the class is first used.
                return Class.forName(desc.getName(), false, classLoader);
            } catch (ClassNotFoundException ex) {
                // If the chosen loader cannot find the class, the default lookup gets a second
                // chance; if that also fails, ClassNotFoundException reaches the caller of
                // readObject.
                return super.resolveClass(desc);
            }
        }
    }

    /**
     * Public static Method that reads any type of Object from a file
     *
     * @param clazz class type of the stored object
     ***/
    public static <T extends Serializable> T readObjectFromFile(
            final String file, final Class<T> clazz) throws IOException,
            ClassNotFoundException {
        // Holds the result of a single readObject call, so only the first object in the file is
        // read and anything after it is ignored.
        T object;
        try (final BufferedInputStream fileInputStream = new BufferedInputStream(new FileInputStream(file))) {
            // Classes are resolved first through the loader of clazz, so classes visible to that
            // loader are found before the default lookup is tried.
            try (final ObjectInputStream objectInputStream = new MLObjectInputStream(
                    fileInputStream, clazz.getClassLoader())) {
                // clazz.cast throws ClassCastException when the stored object is of another type,
                // and passes a stored null through as null.
                object = clazz.cast(objectInputStream.readObject());
            }
        }
        return object;
    }

    /**
     * Public static Method that reads any gzipped type of Object from a file
     *
     * @param clazz class type of the stored object
     ***/
    public static <T extends Serializable> T readObjectFromFileGZ(
            final String file, final Class<T> clazz) throws IOException,
            ClassNotFoundException {
        T object;
        try (final BufferedInputStream fileInputStream = new BufferedInputStream(new FileInputStream(file))) {
            // The gzip layer sits between the file and the object stream; its constructor reads
            // the gzip header, so a plain uncompressed file fails here with a ZipException.
            try (final GZIPInputStream gzInputStream = new GZIPInputStream(fileInputStream)) {
                try (final ObjectInputStream objectInputStream = new MLObjectInputStream(
                        gzInputStream, clazz.getClassLoader())) {
                    // Same type check as the uncompressed reader: a stored object of another type
                    // throws ClassCastException.
                    object = clazz.cast(objectInputStream.readObject());
                }
            }
        }
        return object;
    }

    /**
     * Public static Method that writes any type of Object to a file
     *
     * @throws IOException
     */
    public static void writeObjectToFile(final Object object, final String file) throws IOException {
        // FileOutputStream creates the file or truncates an existing one, so a failed write leaves
        // a partial or empty file in place of the old contents.
        try (final BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            // Streams close innermost first: the object stream flushes its buffered block data
            // into the buffered stream, which writes it to the file when it closes. writeObject
            // throws NotSerializableException if the graph holds an object whose class is not
            // Serializable.
            try (final ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    fileOutputStream)) {
                objectOutputStream.writeObject(object);
            }
        }
    }

    /**
     * Public static Method that writes any type of Object to a gzipped file
     *
     * @throws IOException
     */
    public static void writeObjectToFileGZ(final Object object, final String file) throws IOException {
        try (final BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            // When the object stream closes, it flushes into the gzip stream. The gzip stream's
            // close then writes the trailer that GZIPInputStream in readObjectFromFileGZ expects
            // at the end of the file.
            try (final GZIPOutputStream gzOutputStream = new GZIPOutputStream(
                    fileOutputStream)) {
                try (final ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                        gzOutputStream)) {
                    objectOutputStream.writeObject(object);
                }
            }
        }
    }

    /***
     * Convert bytes to short type
     */
    public static short[] convertToShort(final byte[] byteArr) {
        // Each short takes two bytes, so an odd trailing byte is ignored; an empty input gives an
        // empty result.
        final short[] shortArr = new short[byteArr.length / 2];

        int offset = 0;
        for (int i = 0; i < shortArr.length; i++) {
            // Big-endian, with the first byte as the high half. Masking with 0xFF stops a negative
            // byte from sign-extending. For example, bytes 0x01, 0x02 give 0x0102 = 258, and bytes
            // 0xFF, 0xFE give 0xFFFE, which the cast turns into -2.
            shortArr[i] = (short) (((byteArr[offset] & 0xFF) << 8)
                    | (byteArr[offset + 1] & 0xFF));
            offset += 2;
        }
        return shortArr;
    }

    /***
     * Convert bytes to int type
     */
    public static int[] convertToInt(final byte[] byteArr) {
        // Any one to three bytes left after the last full group of four are ignored.
        final int[] intArr = new int[byteArr.length / 4];

        int offset = 0;
        for (int i = 0; i < intArr.length; i++) {
            // Four bytes, most significant first, the order DataOutputStream.writeInt uses; for
            // example, 0x00, 0x00, 0x01, 0x00 give 256. Without the masks, a byte such as 0x80
            // would widen to 0xFFFFFF80 and overwrite the higher bytes.
            intArr[i] = ((byteArr[offset] & 0xFF) << 24)
                    | ((byteArr[offset + 1] & 0xFF) << 16)
                    | ((byteArr[offset + 2] & 0xFF) << 8)
                    | ((byteArr[offset + 3] & 0xFF));
            offset += 4;
        }
        return intArr;
    }

    /***
     * Convert bytes to long type
     */
    public static long[] convertToLong(final byte[] byteArr) {
        // Eight bytes per long; up to seven trailing bytes are ignored.
        final long[] longArr = new long[byteArr.length / 8];

        int offset = 0;
        for (int i = 0; i < longArr.length; i++) {
            // The 0xFFL masks widen each byte to long before shifting. With an int mask, a shift
            // of 32 or more would be taken modulo 32, and the high bytes would land in the wrong
            // place.
            longArr[i] = ((byteArr[offset] & 0xFFL) << 56)
                    | ((byteArr[offset + 1] & 0xFFL) << 48)
                    | ((byteArr[offset + 2] & 0xFFL) << 40)
                    | ((byteArr[offset + 3] & 0xFFL) << 32)
                    | ((byteArr[offset + 4] & 0xFFL) << 24)
                    | ((byteArr[offset + 5] & 0xFFL) << 16)
                    | ((byteArr[offset + 6] & 0xFFL) << 8)
                    | ((byteArr[offset + 7] & 0xFFL));
            offset += 8;
        }
        return longArr;
    }

    /***
     * Convert bytes to float type
     */
    public static float[] convertToFloat(final byte[] byteArr) {
        final float[] floatArr = new float[byteArr.length / 4];

        int offset = 0;
        for (int i = 0; i < floatArr.length; i++) {
            // The four bytes are assembled as an int exactly as in convertToInt, then
            // reinterpreted as IEEE 754 bits, so 0x3F, 0x80, 0x00, 0x00 decode to 1.0f. This
            // matches the layout DataOutputStream.writeFloat produces.
            final int value = ((byteArr[offset] & 0xFF) << 24)
                    | ((byteArr[offset + 1] & 0xFF) << 16)
                    | ((byteArr[offset + 2] & 0xFF) << 8)
                    | ((byteArr[offset + 3] & 0xFF));
            floatArr[i] = Float.intBitsToFloat(value);
            offset += 4;
        }
        return floatArr;
    }

    /**
     * Convert bytes to double type
     */
    public static double[] convertToDouble(final byte[] byteArr) {
        final double[] doubleArr = new double[byteArr.length / 8];

        int offset = 0;
        for (int i = 0; i < doubleArr.length; i++) {
            // Assembled the same way as in convertToLong, then reinterpreted with
            // Double.longBitsToDouble, which reverses the bit layout DataOutputStream.writeDouble
            // produces.
            final long value = ((byteArr[offset] & 0xFFL) << 56)
                    | ((byteArr[offset + 1] & 0xFFL) << 48)
                    | ((byteArr[offset + 2] & 0xFFL) << 40)
                    | ((byteArr[offset + 3] & 0xFFL) << 32)
                    | ((byteArr[offset + 4] & 0xFFL) << 24)
                    | ((byteArr[offset + 5] & 0xFFL) << 16)
                    | ((byteArr[offset + 6] & 0xFFL) << 8)
                    | ((byteArr[offset + 7] & 0xFFL));
            doubleArr[i] = Double.longBitsToDouble(value);
            offset += 8;
        }
        return doubleArr;
    }

    /**
     * Text format: the first line holds the element count, and each following line holds one
     * element. Elements must not contain line breaks, since read1DStringArray takes each line as
     * one element. A null element is written as the text null and reads back as that four-letter
     * string.
     */
    public static void write1DStringArray(final String[] array,
                                          final String file) throws IOException {
        try (final BufferedWriter writer = new BufferedWriter(new FileWriter(
                file))) {
            writer.write(array.length + "\n");

            for (String element : array) {
                writer.write(element + "\n");
            }
        }
    }

    public static String[] read1DStringArray(final String file)
            throws IOException {
        try (final BufferedReader reader = new BufferedReader(new FileReader(
                file))) {

            // The count line decides how many lines are read. A non-numeric first line, or an
            // empty file where readLine returns null, makes parseInt throw NumberFormatException,
            // and a negative count fails the array allocation.
            final int nRows = Integer.parseInt(reader.readLine());
            final String[] array = new String[nRows];

            for (int row = 0; row < nRows; row++) {
                // If the file ends early, readLine returns null, so the remaining entries stay
                // null rather than raising an error.
                array[row] = reader.readLine();
            }

            // The writer ends the last element with a newline, so a matching file has no further
            // line here. Any extra line, even an empty one, counts as leftover data.
            String line = reader.readLine();

            if (line != null) {
                throw new IllegalStateException(
                        "data left over after reading all rows");
            }

            return array;
        }
    }

    /**
     * Binary format: a four-byte big-endian count, then eight bytes per value, which
     * read1DDoubleArray reads back.
     */
    public static void write1DDoubleArray(final double[] array,
                                          final String file) throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {
                    dos.writeInt(array.length);
                    for (double element : array) {
                        dos.writeDouble(element);
                    }
                }
            }
        }
    }

    public static double[] read1DDoubleArray(final String file)
            throws IOException {
        try (final FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int nRows = dis.readInt();
                    // Beyond about 268 million values, nRows * 8 overflows int, so larger counts
                    // are read in pieces. At the threshold, 200,000,000 * 8 = 1,600,000,000 bytes
                    // still fits in one array.
                    if (nRows > 200000000) {
                        // large arrays are read in chunks so the byte buffer stays addressable
                        final int CHUNK_SIZE = 100000000;
                        // Example: nRows = 250,000,000 gives ceil(2.5) = 3 chunks of 100,000,000,
                        // 100,000,000 and 50,000,000 values.
                        final int nChunks = (int) Math.ceil(nRows / ((double) CHUNK_SIZE));
                        final double[] array = new double[nRows];
                        int cur = 0;

                        for (int i = 0; i < nChunks; i++) {
                            // Each chunk is at most 800,000,000 bytes; the last one takes only the
                            // values still missing, so cur ends exactly at nRows.
                            final byte[] buffer = new byte[Math.min(nRows - cur, CHUNK_SIZE) * 8];
                            // readFully throws EOFException if the file holds fewer values than
                            // the count promised.
                            dis.readFully(buffer);
                            final double[] chunk = convertToDouble(buffer);
                            // Each decoded chunk is copied into the result at offset cur, and a
                            // fresh buffer is allocated on the next pass.
                            System.arraycopy(chunk, 0, array, cur, chunk.length);
                            cur += chunk.length;
                        }

                        // available() reports bytes still readable without blocking; any remaining
                        // here means the file held more than nRows values.
                        if (dis.available() > 0) {
                            throw new IllegalStateException(
                                    "data left over after reading all rows");
                        }

                        return array;
                    } else {
                        // Smaller arrays are read in one block and decoded in one call; a negative
                        // count makes this allocation throw NegativeArraySizeException.
                        final byte[] buffer = new byte[nRows * 8];
                        dis.readFully(buffer);
                        return convertToDouble(buffer);
                    }

                }
            }
        }
    }

    /**
     * Same layout as write1DDoubleArray, with four bytes per value.
     */
    public static void write1DIntArray(final int[] array, final String file)
            throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {

                    dos.writeInt(array.length);
                    for (int element : array) {
                        dos.writeInt(element);
                    }
                }
            }
        }
    }

    public static int[] read1DIntArray(final String file) throws IOException {
        try (final FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int nRows = dis.readInt();

                    // Ints take four bytes, so the single-buffer limit is higher: 500,000,000 * 4
                    // = 2,000,000,000 bytes still fits in one array.
                    if (nRows > 500000000) {
                        // large arrays are read in chunks so the byte buffer stays addressable
                        final int CHUNK_SIZE = 100000000;
                        // Example: nRows = 512,000,000 gives ceil(5.12) = 6 chunks, five of
                        // 100,000,000 values and a last one of 12,000,000.
                        final int nChunks = (int) Math.ceil(nRows / ((double) CHUNK_SIZE));
                        final int[] array = new int[nRows];
                        int cur = 0;

                        for (int i = 0; i < nChunks; i++) {
                            // Each full chunk is 400,000,000 bytes, and the last takes only what
                            // remains, as in read1DDoubleArray.
                            final byte[] buffer = new byte[Math.min(nRows - cur, CHUNK_SIZE) * 4];
                            dis.readFully(buffer);
                            final int[] chunk = convertToInt(buffer);
                            System.arraycopy(chunk, 0, array, cur, chunk.length);
                            cur += chunk.length;
                        }

                        if (dis.available() > 0) {
                            throw new IllegalStateException(
                                    "data left over after reading all rows");
                        }

                        return array;
                    } else {
                        final byte[] buffer = new byte[nRows * 4];
                        // readFully throws EOFException when the file holds less than nRows * 4
                        // bytes of payload.
                        dis.readFully(buffer);
                        return convertToInt(buffer);
                    }
                }
            }
        }
    }

    /**
     * Each row's length is written before its values. A null row is stored as length 0, so after
     * read2DShortArray both a null row and an empty row come back as null.
     */
    public static void write2DShortArray(final short[][] array,
                                         final String file) throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {

                    dos.writeInt(array.length);
                    for (short[] row : array) {
                        if (row == null) {
                            dos.writeInt(0);
                        } else {
                            dos.writeInt(row.length);
                            for (short element : row) {
                                dos.writeShort(element);
                            }
                        }
                    }
                }
            }
        }
    }

    public static short[][] read2DShortArray(final String file)
            throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    // The row count fixes the outer array size; a negative count throws
                    // NegativeArraySizeException.
                    final int nRows = dis.readInt();
                    final short[][] array = new short[nRows][];

                    // Each row's length is read just before its values, so rows are decoded in the
                    // order they were written.
                    for (int row = 0; row < nRows; row++) {
                        final int rowLength = dis.readInt();
                        // Rows of length 0 stay null in the result instead of being set to an
                        // empty array.
                        if (rowLength != 0) {
                            // Two bytes per short, decoded big-endian by convertToShort to match
                            // writeShort.
                            final byte[] bytes = new byte[2 * rowLength];
                            dis.readFully(bytes);
                            array[row] = convertToShort(bytes);
                        }
                    }

                    // Leftover bytes after the last row mean the row lengths and the file
                    // disagree.
                    if (dis.available() > 0) {
                        throw new IllegalStateException(
                                "data left over after reading all rows");
                    }

                    return array;
                }
            }
        }
    }

    /**
     * Same layout as write2DShortArray, with four-byte ints: a row count, then for each row its
     * length and its values, with a null row stored as length 0.
     */
    public static void write2DIntArray(final int[][] array, final String file)
            throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {

                    dos.writeInt(array.length);
                    for (int[] row : array) {
                        if (row == null) {
                            dos.writeInt(0);
                        } else {
                            dos.writeInt(row.length);
                            for (int element : row) {
                                dos.writeInt(element);
                            }
                        }
                    }
                }
            }
        }
    }

    public static int[][] read2DIntArray(final String file)
            throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int nRows = dis.readInt();
                    final int[][] array = new int[nRows][];

                    for (int row = 0; row < nRows; row++) {
                        final int rowLength = dis.readInt();
                        if (rowLength != 0) {
                            // Four bytes per int; readFully throws EOFException if a row is
                            // shorter in the file than its stored length.
                            final byte[] bytes = new byte[4 * rowLength];
                            dis.readFully(bytes);
                            array[row] = convertToInt(bytes);
                        }
                    }

                    if (dis.available() > 0) {
                        throw new IllegalStateException(
                                "data left over after reading all rows");
                    }

                    return array;
                }
            }
        }
    }

    /**
     * Same row layout as the other 2D writers, with each float stored through writeFloat as its
     * four-byte IEEE 754 bits.
     */
    public static void write2DFloatArray(final float[][] array,
                                         final String file) throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {

                    dos.writeInt(array.length);
                    for (float[] row : array) {
                        if (row == null) {
                            dos.writeInt(0);
                        } else {
                            dos.writeInt(row.length);
                            for (float element : row) {
                                dos.writeFloat(element);
                            }
                        }
                    }
                }
            }
        }
    }

    public static float[][] read2DFloatArray(final String file)
            throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int nRows = dis.readInt();
                    final float[][] array = new float[nRows][];

                    for (int row = 0; row < nRows; row++) {
                        final int rowLength = dis.readInt();
                        if (rowLength != 0) {
                            // Four bytes per float; convertToFloat rebuilds each value from the
                            // bits writeFloat stored.
                            final byte[] bytes = new byte[4 * rowLength];
                            dis.readFully(bytes);
                            array[row] = convertToFloat(bytes);
                        }
                    }

                    if (dis.available() > 0) {
                        throw new IllegalStateException(
                                "data left over after reading all rows");
                    }

                    return array;
                }
            }
        }
    }

    /**
     * Same layout as write1DDoubleArray: a four-byte count, then eight bytes per long.
     */
    public static void write1DLongArray(final long[] array, final String file)
            throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {
                    dos.writeInt(array.length);
                    for (long element : array) {
                        dos.writeLong(element);
                    }
                }
            }
        }
    }

    public static long[] read1DLongArray(final String file)
            throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int length = dis.readInt();
                    // A negative stored length makes this allocation throw
                    // NegativeArraySizeException.
                    final long[] array = new long[length];

                    for (int i = 0; i < length; i++) {
                        // Unlike the other binary readers, values are read one at a time with
                        // readLong, which throws EOFException if the file is shorter than the
                        // count says.
                        array[i] = dis.readLong();
                    }

                    if (dis.available() > 0) {
                        throw new IllegalStateException(
                                "data left over after reading all rows");
                    }

                    return array;
                }
            }
        }
    }

    /**
     * Same row layout as the other 2D writers, with eight bytes per value and a null row stored as
     * length 0.
     */
    public static void write2DLongArray(final long[][] array,
                                        final String file) throws IOException {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            try (final BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                try (final DataOutputStream dos = new DataOutputStream(bos)) {

                    dos.writeInt(array.length);
                    for (long[] row : array) {
                        if (row == null) {
                            dos.writeInt(0);
                        } else {
                            dos.writeInt(row.length);
                            for (long element : row) {
                                dos.writeLong(element);
                            }
                        }
                    }
                }
            }
        }
    }

    public static long[][] read2DLongArray(final String file)
            throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            try (final BufferedInputStream bis = new BufferedInputStream(fis)) {
                try (final DataInputStream dis = new DataInputStream(bis)) {

                    final int nRows = dis.readInt();
                    final long[][] array = new long[nRows][];

                    for (int row = 0; row < nRows; row++) {
                        final int rowLength = dis.readInt();
                        if (rowLength != 0) {
                            // Eight bytes per long, decoded big-endian by convertToLong to match
                            // writeLong; a row of length 0 is left null.
                            final byte[] bytes = new byte[8 * rowLength];
                            dis.readFully(bytes);
                            array[row] = convertToLong(bytes);
                        }
                    }

                    // Leftover bytes after the last row mean the file held more data than its row
                    // lengths describe.
                    if (dis.available() > 0) {
                        throw new IllegalStateException(
                                "data left over after reading all rows");
                    }

                    return array;
                }
            }
        }
    }

}
