/*
 * Tests the half-precision sparse vector. The iterator must turn each pattern into the matching
 * float: normal, negative, subnormal, infinity, negative zero, NaN and zero. LIBSVM output must
 * skip NaN and drop only the all-zero pattern when asked.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class MLVectorSparseFP16Test {

	// 1.0, 2.5, -2, the smallest subnormal, +infinity, -0, NaN, 0
	private final MLVectorSparseFP16 vector = new MLVectorSparseFP16(new int[]{0, 1, 2, 3, 4, 5, 6, 7},
			new short[]{0x3C00, 0x4100, (short) 0xC000, 0x0001, 0x7C00, (short) 0x8000, 0x7E01, 0x0000}, 8);

	@Test
	void readsHalfPrecisionAsFloat() {
		// Values are placed by their index, so the comparison does not depend on iteration order.
		float[] read = new float[8];
		Iterator<MLElementFloat> it = vector.getFloatIndexValueIterator();
		while(it.hasNext()) {
			MLElementFloat element = it.next();
			read[element.index] = element.value;
		}
		assertArrayEquals(new float[]{1f, 2.5f, -2f, 0x1p-24f, Float.POSITIVE_INFINITY, -0f, Float.NaN, 0f}, read);
	}

	@Test
	void toLIBSVMStringSkipsNaNAndZeroPattern() {
		// the -0 pattern is not all zero bits, so dropZeros keeps it
		assertEquals(" 1:1 2:2.5 3:-2 4:0.0 5:Infinity 6:0", vector.toLIBSVMString(1, 1, true));
		// At precision 1, the subnormal 2^-24 is not whole and prints as 0.0. The NaN at index 6
		// is skipped in both calls. Keeping zeros adds only 8:0, from index 7 shifted by the
		// offset of 1.
		assertEquals(" 1:1 2:2.5 3:-2 4:0.0 5:Infinity 6:0 8:0", vector.toLIBSVMString(1, 1, false));
	}
}
