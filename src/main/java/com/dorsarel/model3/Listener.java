/*
 * Callback that receives an item's index, x and y position and text.
 */
package com.dorsarel.model3;

public interface Listener {
    void onItem(int index, int x, int y, String text);
}
