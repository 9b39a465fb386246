package linalg;

/**
 * A missing value is NaN, as a float or as a half-precision bit pattern.
 */
public class MLIndexValueUtils {

	public static boolean isMissing(float value) {
		return Float.isNaN(value);
	}

	/**
	 * An FP16 NaN has all exponent bits set and a fraction that is not zero.
	 */
	public static boolean isMissing(short value) {
		return (value & 0x7C00) == 0x7C00 && (value & 0x03FF) != 0;
	}
}
