// Stand-in for the device SDK's font helper: "size,style" (style 0 normal, 1 bold) to {size, style}.
package com.tuya.smart.utils;

public final class TYFontUtils {
    public static int[] getFont(String font) {
        int[] result = {14, 0};
        String[] parts = font.split("[^0-9]+");
        int i = 0;
        for (String part : parts) {
            if (!part.isEmpty() && i < 2) result[i++] = Integer.parseInt(part);
        }
        return result;
    }
}
