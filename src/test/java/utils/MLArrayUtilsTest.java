/*
 * Checks that cartesianProduct lists combinations with the first array varying fastest, like an
 * odometer, and that an empty array gives zero combinations.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MLArrayUtilsTest {

    @Test
    void cartesianProductCountsLikeOdometer() {
        int[][] expected = {{1, 3}, {2, 3}, {1, 4}, {2, 4}, {1, 5}, {2, 5}};
        assertArrayEquals(expected, MLArrayUtils.cartesianProduct(new int[][]{{1, 2}, {3, 4, 5}}));
        assertEquals(0, MLArrayUtils.cartesianProduct(new int[][]{{1, 2}, {}}).length);
    }
}
