/*
 * Tests the sparse vector that carries a date per entry. Its iterator goes in index order without
 * reordering the stored arrays. makeConsistent sorts by date or by index, as the vector's order
 * says, and moves the three arrays together. A null values array reads as all zeros. deepCopy
 * copies every array that is present and keeps a null dates array null.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class MLVectorSparseDateFloatTest {

	private static MLVectorSparseDateFloat vector(MLMatrixOrder order) {
		return new MLVectorSparseDateFloat(new int[]{3, 0, 2}, new float[]{3f, 0.5f, 2f}, new long[]{30L, 10L, 20L}, 4, order);
	}

	@Test
	void iteratesByIndexWhileStoredByDate() {
		// The dates are already ascending, so the stored arrays stay in their given index order 3,
		// 0, 2 while the iterator still returns 0, 2, 3.
		MLVectorSparseDateFloat vector = new MLVectorSparseDateFloat(new int[]{3, 0, 2}, new float[]{3f, 0.5f, 2f},
				new long[]{10L, 20L, 30L}, 4, MLMatrixOrder.ORDER_BY_DATE);
		StringBuilder read = new StringBuilder();
		Iterator<MLElementFloat> it = vector.getFloatIndexValueIterator();
		while(it.hasNext()) {
			MLElementFloat element = it.next();
			read.append(element.index).append("=").append(element.value).append(" ");
		}
		assertEquals("0=0.5 2=2.0 3=3.0 ", read.toString());
		assertArrayEquals(new int[]{3, 0, 2}, vector.indexes);
		assertArrayEquals(new float[]{3f, 0.5f, 2f}, vector.values);
	}

	@Test
	void makeConsistentKeepsEntriesTogether() {
		MLVectorSparseDateFloat byDate = vector(MLMatrixOrder.ORDER_BY_DATE);
		// Replacing the dates with 10, 30, 20 forces a reorder. Sorted by date, the entry dated 20
		// (index 2, value 2) comes before the one dated 30 (index 0, value 0.5).
		byDate.dates = new long[]{10L, 30L, 20L};
		byDate.makeConsistent();
		assertArrayEquals(new long[]{10L, 20L, 30L}, byDate.dates);
		assertArrayEquals(new int[]{3, 2, 0}, byDate.indexes);
		assertArrayEquals(new float[]{3f, 2f, 0.5f}, byDate.values);

		MLVectorSparseDateFloat byIndex = vector(MLMatrixOrder.ORDER_BY_INDEX);
		// Sorting by index carries each date with its entry: index 0 keeps date 10, index 2 keeps
		// 20 and index 3 keeps 30.
		byIndex.makeConsistent();
		assertArrayEquals(new int[]{0, 2, 3}, byIndex.indexes);
		assertArrayEquals(new float[]{0.5f, 2f, 3f}, byIndex.values);
		assertArrayEquals(new long[]{10L, 20L, 30L}, byIndex.dates);
	}

	@Test
	void withoutValuesEveryEntryIsZero() {
		// With values null, every stored index is printed as 0 in index order, and dropZeros
		// removes all of them, which leaves an empty string.
		MLVectorSparseDateFloat vector = new MLVectorSparseDateFloat(new int[]{2, 0}, null, new long[]{1L, 2L}, 3, MLMatrixOrder.ORDER_BY_DATE);
		assertEquals(" 0:0 2:0", vector.toLIBSVMString(0, 2, false));
		assertEquals("", vector.toLIBSVMString(0, 2, true));
	}

	@Test
	void deepCopyWithAndWithoutDates() {
		MLVectorSparseDateFloat dated = vector(MLMatrixOrder.ORDER_BY_DATE);
		MLVectorSparseDateFloat copy = dated.deepCopy();
		// Changing all three arrays of the copy leaves the source unchanged, so the copy shares
		// none of them.
		copy.indexes[0] = 1;
		copy.values[0] = 9f;
		copy.dates[0] = 99L;
		assertArrayEquals(new int[]{3, 0, 2}, dated.indexes);
		assertArrayEquals(new float[]{3f, 0.5f, 2f}, dated.values);
		assertArrayEquals(new long[]{30L, 10L, 20L}, dated.dates);
		assertEquals(99L, copy.dates[0]);

		// A vector without dates still copies its indexes and values, and its copy has no dates.
		MLVectorSparseDateFloat undated = new MLVectorSparseDateFloat(new int[]{4, 2}, new float[]{1f, 2f}, null, 5, MLMatrixOrder.ORDER_BY_INDEX);
		MLVectorSparseDateFloat undatedCopy = undated.deepCopy();
		assertNull(undatedCopy.dates);
		assertArrayEquals(new int[]{4, 2}, undatedCopy.indexes);
		assertArrayEquals(new float[]{1f, 2f}, undatedCopy.values);
		undatedCopy.values[0] = 9f;
		assertEquals(1f, undated.values[0]);

		// The last case has neither values nor dates.
		MLVectorSparseDateFloat bare = new MLVectorSparseDateFloat(new int[]{1}, null, null, 2, MLMatrixOrder.ORDER_BY_INDEX);
		assertNull(bare.deepCopy().dates);
	}
}
