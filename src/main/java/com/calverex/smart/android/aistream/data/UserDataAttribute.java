/*
 * Holds one key/value attribute sent with events and sessions: an integer key, an integer tag for
 * the value's data type, and the value itself as a string.
 */
package com.calverex.smart.android.aistream.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class UserDataAttribute {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AttributeType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayloadDataType {
    }

    /**
     * The attribute key ({@link AttributeType}).
     */
    public int attributeType;

    /**
     * The type of data in the payload ({@link PayloadDataType}).
     */
    public int payloadType;

    /**
     * The string value of the attribute.
     */
    @NonNull
    public String payloadValue;

    public UserDataAttribute() {
    }

    @Override
    public String toString() {
        return "UserDataAttribute{" +
                "attributeType=" + attributeType +
                ", payloadType=" + payloadType +
                ", payloadValue='" + payloadValue + '\'' +
                '}';
    }

    /**
     * Example from ThingStreamManager.sendEventPayloadsEnd: data ID 7 becomes new
     * UserDataAttribute(1002, 2, "7") and is appended to a copy of the caller's list.
     */
    public UserDataAttribute(int attributeType, int payloadType, @NonNull String payloadValue) {
        this.attributeType = attributeType;
        this.payloadType = payloadType;
        this.payloadValue = payloadValue;
    }
}
