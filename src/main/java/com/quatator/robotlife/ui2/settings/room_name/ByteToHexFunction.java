/*
 * Kotlin one-argument function that turns a boxed byte into text through
 * StringHexConverter.formatHexByte; both constructors do nothing.
 */
package com.quatator.robotlife.ui2.settings.room_name;

import kotlin.jvm.functions.Function1;

public final class ByteToHexFunction implements Function1<Byte, String> {
    public ByteToHexFunction() {}

    @Override
    public final String invoke( Byte b) {
        return StringHexConverter.formatHexByte(b);
    }

    public ByteToHexFunction(int i) {}
}
