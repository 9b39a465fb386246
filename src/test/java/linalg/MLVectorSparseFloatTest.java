/*
 * Tests the sparse float vector. The iterator must return entries in stored order. deepCopy must
 * be independent of the source. LIBSVM output must skip NaN, drop zeros on request and give an
 * empty string for an empty vector. The constructor must reject a values array that is null or of
 * the wrong length.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class MLVectorSparseFloatTest {

	@Test
	void iteratesInStoredOrder() {
		// The indexes 5 and 1 are out of order and come back unsorted, so the iterator does no
		// sorting.
		Iterator<MLElementFloat> it = new MLVectorSparseFloat(new int[]{5, 1}, new float[]{2f, 3f}, 6).getFloatIndexValueIterator();
		MLElementFloat first = it.next();
		MLElementFloat second = it.next();
		assertEquals(5, first.index);
		assertEquals(2f, first.value);
		assertEquals(1, second.index);
		assertEquals(3f, second.value);
		assertFalse(it.hasNext());
	}

	@Test
	void deepCopyIsIndependent() {
		MLVectorSparseFloat vector = new MLVectorSparseFloat(new int[]{0}, new float[]{1f}, 2);
		MLVectorSparseFloat copy = vector.deepCopy();
		copy.indexes[0] = 1;
		copy.values[0] = 9f;
		assertEquals(0, vector.indexes[0]);
		assertEquals(1f, vector.values[0]);
		assertEquals(2, copy.length);
	}

	@Test
	void toLIBSVMString() {
		// Offset 7 gives 7:4 and 8:2.50. The NaN at index 2 never prints, so there is no 9. The
		// zero at index 3 prints as 10:0 only when zeros are kept.
		MLVectorSparseFloat vector = new MLVectorSparseFloat(new int[]{0, 1, 2, 3}, new float[]{4f, 2.5f, Float.NaN, 0f}, 4);
		assertEquals(" 7:4 8:2.50 10:0", vector.toLIBSVMString(7, 2, false));
		assertEquals(" 7:4 8:2.50", vector.toLIBSVMString(7, 2, true));
		assertEquals("", MLVectorSparseFloat.emptyVector(3).toLIBSVMString(0, 2, false));
	}

	@Test
	void indexesWithoutValuesThrow() {
		// Both a null values array and one of length 2 against a single index are rejected with
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new MLVectorSparseFloat(new int[]{1}, null, 2));
		assertThrows(IllegalArgumentException.class, () -> new MLVectorSparseFloat(new int[]{1}, new float[]{1f, 2f}, 2));
	}
}
