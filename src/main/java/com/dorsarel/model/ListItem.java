package com.dorsarel.model;

import androidx.core.content.t_2;

/**
 * Wheel entry pairing an id with its display text, which toString returns.
 */
public class ListItem {
    public int id;
    public String text;

    public ListItem(int id, String text_) {
        this.id = id;
        this.text = t_2.a(id, text_);
    }

    public String toString() {
        return this.text;
    }
}
