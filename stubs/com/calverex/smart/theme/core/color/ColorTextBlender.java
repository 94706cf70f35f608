// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.core.color;

import android.graphics.Color;

/**
 * Text colours shown on a background colour: n1 to n8 are black or white (whichever reads on the
 * background) at falling strength, and N1() to N8() blend each over the background for a nested
 * level.
 */
public class ColorTextBlender {
    private static final float[] LEVELS = {0.9f, 0.7f, 0.5f, 0.3f, 0.2f, 0.1f, 0.05f, 0.02f};

    private final int background;

    public ColorTextBlender(int background) {
        this.background = background;
    }

    private int level(int n) {
        int lum = (Color.red(background) * 30 + Color.green(background) * 59 + Color.blue(background) * 11) / 100;
        int text = lum > 150 ? 0 : 255;
        float a = LEVELS[n - 1];
        return Color.rgb(
                Math.round(text * a + Color.red(background) * (1 - a)),
                Math.round(text * a + Color.green(background) * (1 - a)),
                Math.round(text * a + Color.blue(background) * (1 - a)));
    }

    public int getN1() { return level(1); }
    public int getN2() { return level(2); }
    public int getN3() { return level(3); }
    public int getN4() { return level(4); }
    public int getN5() { return level(5); }
    public int getN6() { return level(6); }
    public int getN7() { return level(7); }
    public int getN8() { return level(8); }

    public ColorTextBlender N1() { return new ColorTextBlender(getN1()); }
    public ColorTextBlender N2() { return new ColorTextBlender(getN2()); }
    public ColorTextBlender N3() { return new ColorTextBlender(getN3()); }
    public ColorTextBlender N4() { return new ColorTextBlender(getN4()); }
    public ColorTextBlender N5() { return new ColorTextBlender(getN5()); }
    public ColorTextBlender N6() { return new ColorTextBlender(getN6()); }
    public ColorTextBlender N7() { return new ColorTextBlender(getN7()); }
    public ColorTextBlender N8() { return new ColorTextBlender(getN8()); }
}
