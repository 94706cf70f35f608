/*
 * Builds and parses fixed-width hex strings for colors. convertHSVToHexAdjusted writes a 6-digit
 * RGB color followed by 4-, 2- and 2-digit fields, 14 characters in all, which
 * extractRGBFromDarkHex reads back from offsets 6 to 14; intsToHex4 writes three 4-digit fields,
 * the 12-character layout extractHSVFromLightHex parses.
 */
package colorutil;

import android.graphics.Color;

import app.keys.RegexUtil;
import app.keys.TextConcat;
import app.keys.TextJoiner;

public class HexColor {

    public static String convertHSVToHexAdjusted(float[] hsv, int[] rgb) {
        if (hsv.length < 3 || rgb.length < 3) {
            return "";
        }
        // Mutates the caller's array: value is lifted into 0.1..1.0, so 0.5 becomes 0.55 and 0
        // becomes 0.1.
        hsv[2] = (hsv[2] * 0.9f) + 0.1f;
        // Fields keep their width only while rgb[0] fits 0xffff and rgb[1], rgb[2] fit 0xff;
        // larger values widen a field and shift later offsets.
        return TextConcat.concat(colorToHex(Color.HSVToColor(hsv)), TextJoiner.join(toHex4(rgb[0]), toHex2(rgb[1]), toHex2(rgb[2])));
    }

    // Reads the 4-, 2- and 2-digit hex fields that follow the 6-digit color prefix.
    public static float[] extractRGBFromDarkHex(String hex) {
        // Too-short or non-hex input yields a zero-filled array, while a parse exception yields
        // null.
        if (hex.length() < 14 || !isHexString(hex)) {
            return new float[3];
        }
        try {
            return new float[]{(float) Integer.parseInt(hex.substring(6, 10), 16), (float) Integer.parseInt(hex.substring(10, 12), 16), (float) Integer.parseInt(hex.substring(12, 14), 16)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Reads three consecutive 4-digit hex fields from the start of the string.
    public static float[] extractHSVFromLightHex(String hex) {
        if (hex.length() < 12 || !isHexString(hex)) {
            return new float[3];
        }
        try {
            return new float[]{(float) Integer.parseInt(hex.substring(0, 4), 16), (float) Integer.parseInt(hex.substring(4, 8), 16), (float) Integer.parseInt(hex.substring(8, 12), 16)};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toHex2(int x) {
        // Pads to at least two lowercase digits, e.g. 10 becomes 0a.
        return String.format("%02x", new Object[]{Integer.valueOf(x)});
    }

    public static String toHex4(int x) {
        return String.format("%04x", new Object[]{Integer.valueOf(x)});
    }

    public static String hsvToHex(float[] hsv) {
        return colorToHex(Color.HSVToColor(hsv));
    }

    public static String colorToHex(int color) {
        return TextJoiner.join(toHex2(Color.red(color)), toHex2(Color.green(color)), toHex2(Color.blue(color)));
    }

    public static String intsToHex4(int[] rgbInts) {
        if (rgbInts.length < 3) {
            return "";
        }
        return TextJoiner.join(toHex4(rgbInts[0]), toHex4(rgbInts[1]), toHex4(rgbInts[2]));
    }

    public static boolean isHexString(String hexText) {
        return RegexUtil.matches("[0-9a-fA-F]+", hexText);
    }
}
