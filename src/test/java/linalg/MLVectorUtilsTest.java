/*
 * Tests how vectors are joined. Each vector's indexes are shifted by the total length of the
 * vectors before it, and the result's length is the sum of all lengths. The flag controls whether
 * zeros are dropped in the sparse join and what fills unstored positions in the dense join.
 * All-empty inputs produce null indexes.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class MLVectorUtilsTest {

	private final MLVectorSparseFloat sparse = new MLVectorSparseFloat(new int[]{1}, new float[]{2f}, 3);
	private final MLVectorDenseFloat dense = new MLVectorDenseFloat(new float[]{0f, 5f, Float.NaN});

	@Test
	void concatAsSparseFloat() {
		// The dense part starts at offset 3. Its zero (index 3) is dropped, its 5 lands at 4 and
		// its NaN at 5 is skipped, so the total length is 6.
		MLVectorSparseFloat dropped = MLVectorUtils.concatAsSparseFloat(new MLVector[]{sparse, dense}, true);
		assertArrayEquals(new int[]{1, 4}, dropped.indexes);
		assertArrayEquals(new float[]{2f, 5f}, dropped.values);
		assertEquals(6, dropped.length);

		MLVectorSparseFloat kept = MLVectorUtils.concatAsSparseFloat(Arrays.asList(sparse, dense), false);
		assertArrayEquals(new int[]{1, 3, 4}, kept.indexes);
		assertArrayEquals(new float[]{2f, 0f, 5f}, kept.values);
		assertEquals(6, kept.length);

		// When all inputs are empty, the result has null indexes but still the summed length of 3
		// + 2 = 5.
		MLVectorSparseFloat empty = MLVectorUtils.concatAsSparseFloat(
				new MLVector[]{MLVectorSparseFloat.emptyVector(3), MLVectorSparseFP16.emptyVector(2)}, true);
		assertNull(empty.indexes);
		assertEquals(5, empty.length);
		List<MLVector> emptyList = Arrays.asList(MLVectorSparseDateFloat.emptyVector(4, MLMatrixOrder.ORDER_BY_DATE));
		assertEquals(4, MLVectorUtils.concatAsSparseFloat(emptyList, true).length);
	}

	@Test
	void concatAsDenseFloat() {
		// With true, every position not filled by an entry is NaN. With false it is 0, which
		// includes the dense vector's NaN at position 5.
		assertArrayEquals(new float[]{Float.NaN, 2f, Float.NaN, 0f, 5f, Float.NaN},
				MLVectorUtils.concatAsDenseFloat(new MLVector[]{sparse, dense}, true).values);
		assertArrayEquals(new float[]{0f, 2f, 0f, 0f, 5f, 0f},
				MLVectorUtils.concatAsDenseFloat(Arrays.asList(sparse, dense), false).values);
	}

	@Test
	void toLibSVMShiftsByEarlierLengths() {
		// The offsets are 0, 3 and 6, so the third vector's index 1 prints as 7.
		assertEquals(" 1:2 3:0 4:5 7:1", MLVectorUtils.toLibSVM(Arrays.asList(sparse, dense,
				new MLVectorSparseFloat(new int[]{1}, new float[]{1f}, 2)), 2, false));
	}
}
