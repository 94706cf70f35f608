// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme;

import android.graphics.Color;

import com.calverex.smart.theme.core.color.ColorTextBlender;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixed light theme colours, as no theme service is here: b1 to b6 are the background tones, m1
 * to m5 the main colours, and the _1/_2 variants their pressed and disabled tones. Each colour
 * also comes as a ColorTextBlender for the text colours shown on it.
 */
public final class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();

    public static final int b1 = 0xFFF5F6F7;
    public static final int b2 = 0xFFFFFFFF;
    public static final int b3 = 0xFFFFFFFF;
    public static final int b4 = 0xFFFFFFFF;
    public static final int b5 = 0xFFEEEEEE;
    public static final int b6 = 0xFF5F6368;
    public static final int m1 = 0xFF1F6FEB;
    public static final int m2 = 0xFFFF4444;
    public static final int m3 = 0xFFFFA000;
    public static final int m4 = 0xFF00C853;
    public static final int m5 = 0xFF7C4DFF;
    public static final int b1_2 = darker(b1);
    public static final int b2_2 = darker(b2);
    public static final int b3_2 = darker(b3);
    public static final int b4_2 = darker(b4);
    public static final int b5_2 = darker(b5);
    public static final int b6_2 = darker(b6);
    public static final int m1_1 = darker(m1);
    public static final int m1_2 = faded(m1);
    public static final int m2_1 = darker(m2);
    public static final int m2_2 = faded(m2);
    public static final int m3_1 = darker(m3);
    public static final int m3_2 = faded(m3);
    public static final int m4_1 = darker(m4);
    public static final int m4_2 = faded(m4);
    public static final int m5_1 = darker(m5);
    public static final int m5_2 = faded(m5);

    /** Colours that an app registers under its own b_ keys; none are registered here. */
    private static final Map<String, Integer> CUSTOM_COLORS = new HashMap<>();

    private ThingTheme() { }

    /** The pressed tone: ten percent darker. */
    private static int darker(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 9 / 10, Color.green(color) * 9 / 10, Color.blue(color) * 9 / 10);
    }

    /** The disabled tone: half transparent. */
    private static int faded(int color) {
        return Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static ColorTextBlender B1() { return new ColorTextBlender(b1); }
    public static ColorTextBlender B2() { return new ColorTextBlender(b2); }
    public static ColorTextBlender B3() { return new ColorTextBlender(b3); }
    public static ColorTextBlender B4() { return new ColorTextBlender(b4); }
    public static ColorTextBlender B5() { return new ColorTextBlender(b5); }
    public static ColorTextBlender B6() { return new ColorTextBlender(b6); }
    public static ColorTextBlender M1() { return new ColorTextBlender(m1); }
    public static ColorTextBlender M2() { return new ColorTextBlender(m2); }
    public static ColorTextBlender M3() { return new ColorTextBlender(m3); }
    public static ColorTextBlender M4() { return new ColorTextBlender(m4); }
    public static ColorTextBlender M5() { return new ColorTextBlender(m5); }
    public static ColorTextBlender B1_2() { return new ColorTextBlender(b1_2); }
    public static ColorTextBlender B2_2() { return new ColorTextBlender(b2_2); }
    public static ColorTextBlender B3_2() { return new ColorTextBlender(b3_2); }
    public static ColorTextBlender B4_2() { return new ColorTextBlender(b4_2); }
    public static ColorTextBlender B5_2() { return new ColorTextBlender(b5_2); }
    public static ColorTextBlender B6_2() { return new ColorTextBlender(b6_2); }
    public static ColorTextBlender M1_1() { return new ColorTextBlender(m1_1); }
    public static ColorTextBlender M1_2() { return new ColorTextBlender(m1_2); }
    public static ColorTextBlender M2_1() { return new ColorTextBlender(m2_1); }
    public static ColorTextBlender M2_2() { return new ColorTextBlender(m2_2); }
    public static ColorTextBlender M3_1() { return new ColorTextBlender(m3_1); }
    public static ColorTextBlender M3_2() { return new ColorTextBlender(m3_2); }
    public static ColorTextBlender M4_1() { return new ColorTextBlender(m4_1); }
    public static ColorTextBlender M4_2() { return new ColorTextBlender(m4_2); }
    public static ColorTextBlender M5_1() { return new ColorTextBlender(m5_1); }
    public static ColorTextBlender M5_2() { return new ColorTextBlender(m5_2); }

    public static Map<String, Integer> AllCustomColorUseColorInt() {
        return Collections.unmodifiableMap(CUSTOM_COLORS);
    }

    public static int GetCustomColorByKeyColor(String key) {
        Integer color = CUSTOM_COLORS.get(key);
        return color != null ? color : 0;
    }

    public static ColorTextBlender CustomColorByKey(String key) {
        return new ColorTextBlender(GetCustomColorByKeyColor(key));
    }

    public int getB6() { return b6; }

    public int greyColor(int color) {
        int g = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
        return Color.argb(Color.alpha(color), g, g, g);
    }
}
