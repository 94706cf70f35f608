/*
 * Maps 1-based positions onto an integer range and back, truncating with integer division in one
 * direction and rounding in the other.
 */
package colorutil;

public final class ScaleMath {
    public static int scaleFromPercent(int xPercent, int minValue, int maxValue) {
        // Example: 51 percent over 0..200 gives 50*200/100 = 100.
        return ((xPercent - 1) * (maxValue - minValue) / 100) + minValue;
    }

    public static int scaleFrom99(int scale, int minValue, int maxValue) {
        return ((scale - 1) * (maxValue - minValue) / 99) + minValue;
    }

    public static int valueToPercent(int value, int minValue, int maxValue) {
        return Math.round((((float) (value - minValue)) * 100.0f) / ((float) (maxValue - minValue)));
    }

    public static int valueToScale99(int value, int minValue, int maxValue) {
        // Adding 1 maps min to 1 and max to 100.
        return Math.round((((float) (value - minValue)) * 99.0f) / ((float) (maxValue - minValue)) + 1.0f);
    }
}
