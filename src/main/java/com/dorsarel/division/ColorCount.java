/*
 * Pairs a color id with a counter. ORDER sorts by ascending count and breaks ties by ascending
 * color id, and resetAndSort zeroes every count in a list and then sorts it.
 */
package com.dorsarel.division;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ColorCount {
    public static Comparator<ColorCount> ORDER = new Comparator<ColorCount>() {
        @Override
        public int compare(ColorCount r, ColorCount r1) {
            // Example: count 3 sorts before count 5; for equal counts, color id 2 sorts before
            // color id 7.
            return r.count == r1.count ? r.colorId - r1.colorId : r.count - r1.count;
        }
    };
    public int colorId;
    public int count;

    public ColorCount(int colorId) {
        this.colorId = colorId;
    }

    public static void resetAndSort(List<ColorCount> rl) {
        for (ColorCount r : rl) {
            r.count = 0;
        }
        // With every count now 0, the sort reduces to ascending color id, e.g. ids [5, 2] become
        // [2, 5].
        Collections.sort(rl, ORDER);
    }

    @Override
    public String toString() {
        return "ColorCount{cid=" + this.colorId + ", count=" + this.count + '}';
    }
}
