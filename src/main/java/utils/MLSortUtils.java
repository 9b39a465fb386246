package utils;

/**
 * This class contains various methods for sorting
 */
public class MLSortUtils {

    /**
     * Sorts keys in place and returns a permutation: result[k] is the original index of the key
     * now at position k. Example: {30,10,20} ascending becomes {10,20,30} and returns {1,2,0}.
     * Equal keys may come out in any order.
     */
    public static int[] sort(int[] keys, boolean ascending) {
        int[] indexes = new int[keys.length];

        // Starting from the identity lets each index ride along with its key through every swap.
        for (int i = 0; i < keys.length; i++) {
            indexes[i] = i;
        }

        // For an empty array right is -1, so quicksort returns at once and an empty result comes
        // back.
        quicksort(keys, indexes, 0, keys.length - 1, ascending);

        return indexes;
    }

    /**
     * Same contract as sort(int[], boolean). Keys compare with < and >, so -0.0f and 0.0f count as
     * equal and may end up in either order.
     */
    public static int[] sort(float[] keys, boolean ascending) {
        int[] indexes = new int[keys.length];

        for (int i = 0; i < keys.length; i++) {
            indexes[i] = i;
        }

        quicksort(keys, indexes, 0, keys.length - 1, ascending);

        return indexes;
    }

    /**
     * Same contract as sort(int[], boolean) for double keys. The keys array is reordered too, and
     * -0.0 and 0.0 count as equal.
     */
    public static int[] sort(double[] keys, boolean ascending) {
        int[] indexes = new int[keys.length];

        for (int i = 0; i < keys.length; i++) {
            indexes[i] = i;
        }

        quicksort(keys, indexes, 0, keys.length - 1, ascending);

        return indexes;
    }

    /**
     * Sorts keys in place and repeats every swap on the companion, so correspondingArray[k] stays
     * paired with keys[k]. A length mismatch throws before anything moves.
     */
    public static void coSort(int[] keys, int[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Same pairing rule as coSort(int[], int[], boolean), here with float companion values.
     */
    public static void coSort(int[] keys, float[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Same pairing rule, here with double companion values.
     */
    public static void coSort(int[] keys, double[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Float keys with int companions. Because -0.0f and 0.0f count as equal keys, their companions
     * may appear in either order.
     */
    public static void coSort(float[] keys, int[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Float keys with float companions, paired position by position.
     */
    public static void coSort(float[] keys, float[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Double keys with int companions. The length check runs before any element moves.
     */
    public static void coSort(double[] keys, int[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Long keys with int companions; the pivot is held as a long, so no key is narrowed.
     */
    public static void coSort(long[] keys, int[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Only the String references move; the strings themselves are not changed.
     */
    public static void coSort(int[] keys, String[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Keys are ordered by String.compareTo, which compares UTF-16 code units, so ASCII uppercase
     * letters sort before lowercase. No key may be null, since compareTo is called on each one.
     */
    public static void coSort(String[] keys, int[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * String keys ordered by compareTo, with float companions. No key may be null.
     */
    public static void coSort(String[] keys, float[] correspondingArray, boolean ascending) {
        if (keys.length != correspondingArray.length) {
            throw new IllegalArgumentException("arrays must have the same length");
        }
        quicksort(keys, correspondingArray, 0, keys.length - 1, ascending);
    }

    /**
     * Both companions follow every key swap and must be at least as long as keys. Either one may
     * be null and is then left untouched.
     */
    public static void coSort(int[] keys, float[] correspondingArray1, long[] correspondingArray2, boolean ascending) {
        quicksort(keys, correspondingArray1, correspondingArray2, 0, keys.length - 1, ascending);
    }

    /**
     * Same rules as the other two-companion coSort: both companions must be at least as long as
     * keys, and either may be null.
     */
    public static void coSort(int[] keys, byte[] correspondingArray1, int[] correspondingArray2, boolean ascending) {
        quicksort(keys, correspondingArray1, correspondingArray2, 0, keys.length - 1, ascending);
    }

    /**
     * Long keys carrying an int and a float companion; either companion may be null.
     */
    public static void coSort(long[] keys, int[] correspondingArray1, float[] correspondingArray2, boolean ascending) {
        quicksort(keys, correspondingArray1, correspondingArray2, 0, keys.length - 1, ascending);
    }

    /**
     * Float keys carrying two int companions; -0.0f and 0.0f count as equal keys.
     */
    public static void coSort(float[] keys, int[] correspondingArray1, int[] correspondingArray2, boolean ascending) {
        quicksort(keys, correspondingArray1, correspondingArray2, 0, keys.length - 1, ascending);
    }

    /**
     * Float keys carrying a float and an int companion; either companion may be null.
     */
    public static void coSort(float[] keys, float[] correspondingArray1, int[] correspondingArray2, boolean ascending) {
        quicksort(keys, correspondingArray1, correspondingArray2, 0, keys.length - 1, ascending);
    }

    /**
     * Sorts the inclusive range [left, right]; zero or one element needs no work. The pivot's
     * index is left out of both recursive calls, so each call gets a strictly smaller range.
     */
    private static void quicksort(int[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Places the pivot, the middle key of the range, at its final index j and returns j. Afterwards
     * [left, j-1] holds no key that sorts after the pivot, and [j+1, right] holds none that sorts
     * before it. Example, ascending: {5,8,2,9,1} over 0..4 becomes {1,2,5,9,8}, and 1 is returned.
     */
    private static int partition(int[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        // j starts one past right and i starts at left because both scans step before they read.
        int j = right + 1;
        // The middle key is moved to left and taken as the pivot, so keys already in order,
        // either way, still split near the middle.
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        int v = keys[left];

        // The i != right test stops the left scan at the range end when every key sorts before the
        // pivot. The right scan halts at left at the latest, because the pivot itself sits there
        // until the final swap.
        while (true) {

            // Both scans stop on a key equal to the pivot, so runs of equal keys are swapped
            // across and split between the two sides. Descending flips only the comparisons;
            // bounds and swaps stay the same.
            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                // Once the scans meet or cross, keys[j] does not sort after the pivot and nothing
                // right of j sorts before it, so swapping the pivot into j finishes the split.
                break;
            }

            // The keys at i and j each sit on the wrong side. The companion takes the same swap so
            // each pair stays aligned.
            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        // The pivot's companion entry moves with it to j.
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    /**
     * Same range rules as quicksort(int[], int[], ...), here for long keys.
     */
    private static void quicksort(long[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Same scheme as partition(int[], int[], ...).
     */
    private static int partition(long[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        long v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(float[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Same scheme for float keys. A key equal to the pivot, including -0.0f against 0.0f, stops
     * both scans.
     */
    private static int partition(float[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        float v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }
        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(float[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Float keys with a float companion. Each swap on keys is mirrored on the companion at the
     * same indexes.
     */
    private static int partition(float[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        float v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }
        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(double[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Same scheme for double keys with an int companion.
     */
    private static int partition(double[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        double v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(int[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Int keys with a float companion; the companion type only changes which swap overload runs.
     */
    private static int partition(int[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        int v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(int[] keys, double[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Int keys with a double companion; ordering depends on keys alone.
     */
    private static int partition(int[] keys, double[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        int v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(int[] keys, String[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * Int keys with a String companion. Only the references are reordered.
     */
    private static int partition(int[] keys, String[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        int v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(String[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * compareTo takes the place of < and >: keys[i].compareTo(v) < 0 means keys[i] sorts before
     * the pivot.
     */
    private static int partition(String[] keys, int[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        String v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i].compareTo(v) < 0 && i != right) ;

                // find item on right to swap
                while (v.compareTo(keys[--j]) < 0 && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i].compareTo(v) > 0 && i != right) ;

                // find item on right to swap
                while (v.compareTo(keys[--j]) > 0 && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(String[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray, left, right, ascending);
        quicksort(keys, correspondingArray, left, i - 1, ascending);
        quicksort(keys, correspondingArray, i + 1, right, ascending);
    }

    /**
     * String keys with a float companion, ordered by compareTo as in partition(String[], int[],
     * ...).
     */
    private static int partition(String[] keys, float[] correspondingArray, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray != null) {
            swap(correspondingArray, left, (left + right) >>> 1);
        }
        String v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i].compareTo(v) < 0 && i != right) ;

                // find item on right to swap
                while (v.compareTo(keys[--j]) < 0 && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i].compareTo(v) > 0 && i != right) ;

                // find item on right to swap
                while (v.compareTo(keys[--j]) > 0 && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray != null) {
                swap(correspondingArray, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray != null) {
            swap(correspondingArray, left, j);
        }
        // return index of item now known to be in place
        return j;
    }

    /**
     * Same recursion as the two-array version, with both companions passed down unchanged.
     */
    private static void quicksort(int[] keys, float[] correspondingArray1, long[] correspondingArray2, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray1, correspondingArray2, left, right, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, left, i - 1, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, i + 1, right, ascending);
    }

    /**
     * Each key swap is repeated on both companions, and any companion that is null is skipped.
     */
    private static int partition(int[] keys, float[] correspondingArray1, long[] correspondingArray2, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, (left + right) >>> 1);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, (left + right) >>> 1);
        }
        int v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            // Companions are swapped one after the other; a null one is skipped without affecting
            // the other.
            swap(keys, i, j);
            if (correspondingArray1 != null) {
                swap(correspondingArray1, i, j);
            }
            if (correspondingArray2 != null) {
                swap(correspondingArray2, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        // Both companion entries of the pivot move with it to j.
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, j);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(int[] keys, byte[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray1, correspondingArray2, left, right, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, left, i - 1, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, i + 1, right, ascending);
    }

    /**
     * Int keys with a byte and an int companion; same scheme as partition(int[], int[], ...).
     */
    private static int partition(int[] keys, byte[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, (left + right) >>> 1);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, (left + right) >>> 1);
        }
        int v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray1 != null) {
                swap(correspondingArray1, i, j);
            }
            if (correspondingArray2 != null) {
                swap(correspondingArray2, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, j);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(long[] keys, int[] correspondingArray1, float[] correspondingArray2, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }

        int i = partition(keys, correspondingArray1, correspondingArray2, left, right, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, left, i - 1, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, i + 1, right, ascending);
    }

    /**
     * Long keys with an int and a float companion. The pivot is held as a long.
     */
    private static int partition(long[] keys, int[] correspondingArray1, float[] correspondingArray2, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, (left + right) >>> 1);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, (left + right) >>> 1);
        }
        long v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray1 != null) {
                swap(correspondingArray1, i, j);
            }
            if (correspondingArray2 != null) {
                swap(correspondingArray2, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, j);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, j);
        }
        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(float[] keys, int[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray1, correspondingArray2, left, right, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, left, i - 1, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, i + 1, right, ascending);
    }

    /**
     * Float keys with two int companions; equal keys, including -0.0f and 0.0f, stop both scans.
     */
    private static int partition(float[] keys, int[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, (left + right) >>> 1);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, (left + right) >>> 1);
        }
        float v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray1 != null) {
                swap(correspondingArray1, i, j);
            }
            if (correspondingArray2 != null) {
                swap(correspondingArray2, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, j);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    private static void quicksort(float[] keys, float[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        if (right <= left) {
            return;
        }
        int i = partition(keys, correspondingArray1, correspondingArray2, left, right, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, left, i - 1, ascending);
        quicksort(keys, correspondingArray1, correspondingArray2, i + 1, right, ascending);
    }

    /**
     * Float keys with a float and an int companion; ordering depends on keys alone.
     */
    private static int partition(float[] keys, float[] correspondingArray1, int[] correspondingArray2, int left, int right, boolean ascending) {
        int i = left;
        int j = right + 1;
        swap(keys, left, (left + right) >>> 1);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, (left + right) >>> 1);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, (left + right) >>> 1);
        }
        float v = keys[left];

        while (true) {

            if (ascending) {
                // find item on left to swap
                while (keys[++i] < v && i != right) ;

                // find item on right to swap
                while (v < keys[--j] && j != left) ;
            } else {
                // find item on left to swap
                while (keys[++i] > v && i != right) ;

                // find item on right to swap
                while (v > keys[--j] && j != left) ;
            }

            // check if pointers cross
            if (i >= j) {
                break;
            }

            swap(keys, i, j);
            if (correspondingArray1 != null) {
                swap(correspondingArray1, i, j);
            }
            if (correspondingArray2 != null) {
                swap(correspondingArray2, i, j);
            }
        }

        // swap with partioning item
        swap(keys, left, j);
        if (correspondingArray1 != null) {
            swap(correspondingArray1, left, j);
        }
        if (correspondingArray2 != null) {
            swap(correspondingArray2, left, j);
        }

        // return index of item now known to be in place
        return j;
    }

    /**
     * There is one overload per element type, so every key and companion array shares the same
     * swap call.
     */
    private static void swap(byte[] array, int i, int j) {
        byte temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(short[] array, int i, int j) {
        short temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(int[] array, int i, int j) {
        int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(long[] array, int i, int j) {
        long temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(float[] array, int i, int j) {
        float temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(double[] array, int i, int j) {
        double temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    private static void swap(String[] array, int i, int j) {
        String temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }
}
