/*
 * Builds the Cartesian product of int arrays, with one row for each combination.
 */
package utils;

/**
 *
 * @TODO check java reference types like BitSet;
 */
public class MLArrayUtils {

    public static int[][] cartesianProduct(int[][] arrays) {
        int nArrays = arrays.length;
        int[] lengths = new int[nArrays];
        // This is the product of the input lengths, so any empty input array makes it 0 and the
        // result empty.
        int nCombinations = 1;
        for (int i = 0; i < arrays.length; i++) {
            nCombinations *= arrays[i].length;
            lengths[i] = arrays[i].length;
        }
        int[][] combinations = new int[nCombinations][];

        int[] indexes = new int[nArrays];
        for (int i = 0; i < nCombinations; i++) {
            int[] combination = new int[nArrays];
            for (int j = 0; j < nArrays; j++) {
                combination[j] = arrays[j][indexes[j]];
            }
            combinations[i] = combination;
            // Odometer step: index 0 moves fastest, and an index that reaches its length resets to
            // 0 and carries into the next one. For example, {{1,2},{3,4}} gives
            // {1,3},{2,3},{1,4},{2,4}.
            indexes[0]++;
            for (int v = 0; v < arrays.length; v++) {
                if (indexes[v] == lengths[v]) {
                    indexes[v] = 0;
                    if (v + 1 < arrays.length) {
                        indexes[v + 1]++;
                    }
                }
            }
        }
        return combinations;
    }

}
