package com.brirolin.core.camera.base.tookit;

import androidx.collection.l_2;

public abstract class StringInsertHelper {

    public static String insertAt(String text, int offset, String insertion) {
        return l_2.a(text, offset, insertion);
    }
}
