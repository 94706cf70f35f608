package com.quatator.robotlife.bean;

/**
 * What a touch on the map hit: the kind of handle (type) and the index of the shape.
 */
public class TranslateBean {
    private final int type;
    private final int position;

    public TranslateBean(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
