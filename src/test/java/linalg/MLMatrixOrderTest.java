/*
 * Checks that getOrder maps 0 to ORDER_BY_INDEX and 1 to ORDER_BY_DATE, and that it rejects 2 with
 * IllegalArgumentException.
 */
package linalg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MLMatrixOrderTest {

	@Test
	void getOrderByIndex() {
		assertEquals(MLMatrixOrder.ORDER_BY_INDEX, MLMatrixOrder.getOrder(0));
		assertEquals(MLMatrixOrder.ORDER_BY_DATE, MLMatrixOrder.getOrder(1));
		assertThrows(IllegalArgumentException.class, () -> MLMatrixOrder.getOrder(2));
	}
}
