package linalg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class MLVectorDenseFloatTest {

	/**
	 * The NaNs at positions 0 and 2 are missing values, which leaves 3 non-missing entries, the
	 * zero among them.
	 */
	private final MLVectorDenseFloat vector = new MLVectorDenseFloat(new float[]{Float.NaN, 1f, Float.NaN, 0f, 2.5f});

	@Test
	void iteratorPassesOverMissing() {
		assertEquals(5, vector.getLength());
		assertEquals(3, vector.getNNonMissing());
		Iterator<MLElementFloat> it = vector.getFloatIndexValueIterator();
		StringBuilder read = new StringBuilder();
		while(it.hasNext()) {
			MLElementFloat element = it.next();
			read.append(element.index).append("=").append(element.value).append(" ");
		}
		assertEquals("1=1.0 3=0.0 4=2.5 ", read.toString());
		assertFalse(new MLVectorDenseFloat(new float[]{Float.NaN}).getFloatIndexValueIterator().hasNext());
	}

	@Test
	void toLIBSVMString() {
		// Offset 1 moves indexes 1, 3 and 4 to 2, 4 and 5. The whole value 1 prints as an integer
		// and 2.5 prints with two decimals. dropZeros removes only 4:0.
		assertEquals(" 2:1 4:0 5:2.50", vector.toLIBSVMString(1, 2, false));
		assertEquals(" 2:1 5:2.50", vector.toLIBSVMString(1, 2, true));
	}
}
