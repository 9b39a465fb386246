package utils;

/**
 * IEEE 754 half precision (binary16): 1 sign bit, 5 exponent bits, 10 fraction bits.
 */
public class MLFP16 {

    public static float toFloat(short half) {
        int sign = (half & 0x8000) << 16;
        int exponent = (half >> 10) & 0x1F;
        int fraction = half & 0x03FF;
        if (exponent == 0x1F) {
            // infinity when the fraction is zero, NaN otherwise
            return Float.intBitsToFloat(sign | 0x7F800000 | (fraction << 13));
        }
        if (exponent == 0) {
            // zero or subnormal: fraction * 2^-24, keeping the sign of zero
            float value = fraction * 0x1p-24f;
            return sign == 0 ? value : -value;
        }
        // normal: the exponent bias moves from 15 to 127
        return Float.intBitsToFloat(sign | ((exponent + 112) << 23) | (fraction << 13));
    }
}
