/*
 * Mutable pair of a TranslationType and an int position, with plain getters and setters and no
 * checks on either value.
 */
package com.quatator.robotlife.ui2.detail.bean;

import com.quatator.robotlife.ui2.map.TranslationType;

public class TranslateBean {
    public TranslationType type;
    public int position;

    public TranslateBean(TranslationType type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public TranslationType getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(TranslationType type) {
        this.type = type;
    }
}
