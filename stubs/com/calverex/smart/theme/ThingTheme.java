// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme;

import android.graphics.Color;

/** Fixed theme colours: there is no theme service here. */
public final class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();

    /** One colour with its lighter tones. */
    public static final class Tone {
        private final int color;

        Tone(int color) { this.color = color; }

        public int getN1() { return color; }

        public int getN5() { return Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color)); }

        public Tone N5() { return new Tone(getN5()); }
    }

    private ThingTheme() { }

    public Tone B1() { return new Tone(0xFF1F6FEB); }

    public int getB6() { return 0xFF5F6368; }

    public int greyColor(int color) {
        int g = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
        return Color.argb(Color.alpha(color), g, g, g);
    }
}
