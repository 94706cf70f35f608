// Stand-in for the robot SDK's fixed sizes of the device screens, in pixels.
package com.dorsarel.display;

/**
 * Fixed sizes, in pixels, of the device screens.
 */
public final class Dimens {

    /** Device logo on the firmware screen: 80 dp. */
    public static final int logoSize = DimenUtil.dpToPx(80);

    private Dimens() {
    }
}
