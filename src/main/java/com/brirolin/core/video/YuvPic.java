/*
 * Converts an ARGB Bitmap into a planar YUV 4:2:0 picture made of one full-size luma plane and two
 * quarter-size chroma planes. bitmapToYuvPic reads pixels row by row, computes Y, U and V with
 * fixed-point integer weights, and clamps each to 0..255 before storing it as a byte.
 */
package com.brirolin.core.video;

import android.graphics.Bitmap;
import android.graphics.Color;

public class YuvPic {
    public int fmt;
    public int width;
    public int height;
    public int bufferSize;
    public short uYStride;
    public short uUVStride;
    public byte[] pY;
    public byte[] pU;
    public byte[] pV;

    public static YuvPic bitmapToYuvPic(Bitmap bitmap) {
        int mBitmapWidth = bitmap.getWidth();
        int mBitmapHeight = bitmap.getHeight();

        YuvPic mYuvPic = new YuvPic();
        mYuvPic.width = mBitmapWidth;
        mYuvPic.height = mBitmapHeight;
        mYuvPic.uYStride = (short) mBitmapWidth;
        mYuvPic.uUVStride = (short) (mBitmapWidth / 2);
        mYuvPic.bufferSize = mBitmapWidth * mBitmapHeight;
        mYuvPic.pY = new byte[mYuvPic.bufferSize];
        // Each chroma plane is a quarter of the luma size; a 640x480 bitmap gives 307200 Y bytes
        // and 76800 bytes each for U and V.
        mYuvPic.pU = new byte[mYuvPic.bufferSize / 4];
        mYuvPic.pV = new byte[mYuvPic.bufferSize / 4];
        int YIndex = 0;
        int UIndex = 0;
        int VIndex = 0;

        for (int i = 0; i < mBitmapHeight; i++) {
            for (int j = 0; j < mBitmapWidth; j++) {
                int color = bitmap.getPixel(j, i);

                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                // Weights are scaled by 256, and the +128 rounds before the shift. Example: white
                // (255,255,255) gives (220*255+128)>>8 = 219, plus 16 = 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                mYuvPic.pY[YIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255
                        : y));
                // Only pixels on even rows and even columns feed U and V, so each 2x2 block
                // contributes one chroma sample, taken from its top-left pixel without averaging.
                if (i % 2 == 0 && j % 2 == 0) {
                    mYuvPic.pU[UIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255
                            : u));
                    mYuvPic.pV[VIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255
                            : v));
                }
            }
        }

        return mYuvPic;
    }
}
