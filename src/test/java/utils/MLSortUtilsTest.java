/*
 * Tests MLSortUtils. sort orders keys in place and returns where each sorted key came from. coSort
 * moves one or two companion arrays with their keys. The tests cover both directions, ties, empty
 * input, long presorted input, String keys, a null companion, and a length mismatch that throws
 * without changing anything.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MLSortUtilsTest {

    @Test
    void sortReturnsPermutation() {
        int[] keys = {30, 10, 20};
        // perm[k] is the original position of the k-th sorted key: 10 was at 1, 20 at 2 and 30 at
        // 0.
        assertArrayEquals(new int[]{1, 2, 0}, MLSortUtils.sort(keys, true));
        assertArrayEquals(new int[]{10, 20, 30}, keys);

        // With duplicates, the order among ties is not fixed, so each sorted key is checked
        // against original[perm[k]].
        int[] original = {2, 5, 2, 9, 5};
        int[] desc = original.clone();
        int[] perm = MLSortUtils.sort(desc, false);
        assertArrayEquals(new int[]{9, 5, 5, 2, 2}, desc);
        for (int k = 0; k < desc.length; k++) {
            assertEquals(desc[k], original[perm[k]]);
        }

        assertEquals(0, MLSortUtils.sort(new int[0], true).length);
    }

    @Test
    void sortKeysAlreadyInOrder() {
        // Sorting 100000 ascending keys in descending order must give perm[k] = n - 1 - k.
        int n = 100000;
        int[] keys = new int[n];
        for (int k = 0; k < n; k++) {
            keys[k] = k;
        }
        int[] perm = MLSortUtils.sort(keys, false);
        float[] values = new float[n];
        long[] dates = new long[n];
        for (int k = 0; k < n; k++) {
            values[k] = keys[k];
            dates[k] = keys[k];
        }
        // keys, values and dates all run from n - 1 down to 0 here, so an ascending coSort must
        // bring each back to k.
        MLSortUtils.coSort(keys, values, dates, true);
        for (int k = 0; k < n; k++) {
            assertEquals(n - 1 - k, perm[k]);
            assertEquals(k, keys[k]);
            assertEquals(k, values[k]);
            assertEquals(k, dates[k]);
        }
    }

    @Test
    void coSortCompanionFollowsKey() {
        int[] keys = {3, 1, 2};
        String[] names = {"c", "a", "b"};
        MLSortUtils.coSort(keys, names, true);
        assertArrayEquals(new int[]{1, 2, 3}, keys);
        assertArrayEquals(new String[]{"a", "b", "c"}, names);

        // String keys sort by compareTo, so uppercase B comes before lowercase a and b, and the
        // ids follow as 1, 2, 0.
        String[] words = {"b", "B", "a"};
        int[] ids = {0, 1, 2};
        MLSortUtils.coSort(words, ids, true);
        assertArrayEquals(new String[]{"B", "a", "b"}, words);
        assertArrayEquals(new int[]{1, 2, 0}, ids);
    }

    @Test
    void coSortLengthMismatchLeavesArrays() {
        int[] keys = {2, 1};
        int[] companion = {1, 2, 3};
        // A companion of length 3 against 2 keys throws before any element moves.
        assertThrows(IllegalArgumentException.class, () -> MLSortUtils.coSort(keys, companion, true));
        assertArrayEquals(new int[]{2, 1}, keys);
        assertArrayEquals(new int[]{1, 2, 3}, companion);
    }

    @Test
    void coSortTwoCompanions() {
        int[] keys = {2, 3, 1};
        float[] values = {20f, 30f, 10f};
        long[] dates = {200L, 300L, 100L};
        MLSortUtils.coSort(keys, values, dates, false);
        assertArrayEquals(new int[]{3, 2, 1}, keys);
        assertArrayEquals(new float[]{30f, 20f, 10f}, values);
        assertArrayEquals(new long[]{300L, 200L, 100L}, dates);

        long[] longKeys = {5L, 4L};
        int[] indexes = {1, 0};
        // The cast selects the long-key overload with a null float companion, and only the int
        // companion is moved.
        MLSortUtils.coSort(longKeys, indexes, (float[]) null, true);
        assertArrayEquals(new long[]{4L, 5L}, longKeys);
        assertArrayEquals(new int[]{0, 1}, indexes);
    }
}
