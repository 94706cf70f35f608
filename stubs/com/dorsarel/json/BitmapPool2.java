// Stand-in for the robot SDK's second bitmap pool, the one of the map tiles; it works as BitmapPool with its own bitmaps.
package com.dorsarel.json;

public class BitmapPool2 extends BitmapPool {

    private static final BitmapPool2 INSTANCE = new BitmapPool2();

    public static BitmapPool2 getInstance() {
        return INSTANCE;
    }
}
