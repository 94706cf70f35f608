/*
 * Scanline flood fill on a row-major byte grid, changed in place. floodFill pops a seed from a
 * stack and fills the matching run left and right on the seed's row. scanLineSegments then pushes
 * one new seed per matching run on the rows above and below, limited to the columns just filled,
 * so only 4-connected pixels are reached.
 */
package com.dorsarel.division;

import android.graphics.Point;

import java.util.Stack;

public class FloodFill {
    /**
     * Scans row y from xLimitB down to xLimitA and pushes one seed point for every run of pixels equal to v.
     */
    public final void scanLineSegments(Stack<Point> s, byte[] data, byte v, int width, int y, int xLimitA, int xLimitB) {
        // Scans right to left, so each seed is the rightmost pixel of its run. With xLimitA 1,
        // xLimitB 8 and matches at x 2..4 and 7, it pushes (7, y) and then (4, y).
        boolean inSegment = false;
        // Both limits are inclusive columns on row y, turned into flat indexes as y * width + x.
        int start = (y * width) + xLimitA;
        int end = (y * width) + xLimitB;
        for (int i = end; i >= start; i--) {
            if (data[i] == v) {
                if (!inSegment) {
                    s.push(new Point(i % width, y));
                    inSegment = true;
                }
            } else if (inSegment) {
                inSegment = false;
            }
        }
    }

    /**
     * Scanline flood fill: replaces the connected area of value v around (x, y) with replace.
     */
    public void floodFill(byte[] data, int width, int height, byte v, byte replace, int x, int y) {
        Stack<Point> s = new Stack<>();
        s.push(new Point(x, y));
        while (!s.isEmpty()) {
            Point start = s.pop();
            int left = 0;
            int x2 = start.x;
            // Fills leftward from the seed pixel itself; left counts the pixels replaced. If the
            // seed was already filled, left stays 0.
            while (x2 >= 0 && data[(start.y * width) + x2] == v) {
                data[(start.y * width) + x2] = replace;
                left++;
                x2--;
            }
            // Leftmost filled column: a seed at x 5 with left 3 filled 5, 4 and 3, so leftA is 3.
            // With left 0 it is start.x + 1.
            int leftA = (start.x - left) + 1;
            int right = 0;
            int x3 = start.x + 1;
            while (x3 < width && data[(start.y * width) + x3] == v) {
                data[(start.y * width) + x3] = replace;
                right++;
                x3++;
            }
            // Rightmost filled column, or start.x when nothing to the right matched.
            int rightA = start.x + right;
            int y2 = start.y - 1;
            // The row checks keep scanLineSegments inside the grid's top and bottom rows.
            if (y2 >= 0) {
                scanLineSegments(s, data, v, width, y2, leftA, rightA);
            }
            int y3 = start.y + 1;
            if (y3 < height) {
                scanLineSegments(s, data, v, width, y3, leftA, rightA);
            }
        }
    }
}
