/*
 * Pairs an id with display text that starts with the id, so id 3 with "abc" gives "3abc".
 */
package com.dorsarel.model;

public class ListItem {
    public int id;
    public String text;

    public ListItem(int id, String text_) {
        this.id = id;
        this.text = id + text_;
    }

    public String toString() {
        return this.text;
    }
}
