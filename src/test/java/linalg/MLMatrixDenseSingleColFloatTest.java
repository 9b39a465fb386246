/*
 * Tests three things on the single-column float matrix. Save followed by load must round-trip the
 * values, NaN included. Load must reject a file with bytes after the rows. getRow and deepCopy
 * must return copies that can change without touching the source matrix.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MLMatrixDenseSingleColFloatTest {

	@TempDir
	Path dir;

	@Test
	void saveAndLoadRoundTrip() throws Exception {
		String file = dir.resolve("m.bin").toString();
		new MLMatrixDenseSingleColFloat(new float[]{1f, -2.5f, Float.NaN}).save(file);
		MLMatrixDenseSingleColFloat loaded = new MLMatrixDenseSingleColFloat();
		loaded.load(file);
		// assertArrayEquals counts NaN as equal to NaN, so the third row shows that NaN survives
		// the file.
		assertArrayEquals(new float[]{1f, -2.5f, Float.NaN}, loaded.values);
		assertEquals(3, loaded.getNRows());
	}

	@Test
	void dataAfterRowsThrows() throws Exception {
		String file = dir.resolve("m.bin").toString();
		new MLMatrixDenseSingleColFloat(new float[]{1f}).save(file);
		// One byte appended after the saved rows must make load throw, so load expects the file to
		// end right after the last row.
		Files.write(Path.of(file), new byte[]{0}, StandardOpenOption.APPEND);
		assertThrows(IllegalStateException.class, () -> new MLMatrixDenseSingleColFloat().load(file));
	}

	@Test
	void rowsAndDeepCopyAreCopies() {
		MLMatrixDenseSingleColFloat matrix = new MLMatrixDenseSingleColFloat(new float[]{1f, 2f});
		MLVectorDenseFloat row = matrix.getRow(1);
		assertArrayEquals(new float[]{2f}, row.values);
		// Writing 9 into the row and 7 into the copy leaves the matrix at {1, 2}, so neither
		// shares its array.
		row.values[0] = 9f;
		MLMatrixDenseSingleColFloat copy = matrix.deepCopy();
		copy.setRow(0, 7f);
		assertArrayEquals(new float[]{1f, 2f}, matrix.values);
	}
}
