/*
 * Holds one zone's id, display name, raw UTC offset in milliseconds and GMT label, as
 * TimeZoneManager builds it.
 */
package com.dorsarel.timezone;

import java.util.Objects;

public class TimeZoneItem {
    public String id;
    public String name;
    public int offset;
    public String offsetName;

    @Override
    public String toString() {
        return "TimeZoneItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", offset=" + offset +
                ", offsetName='" + offsetName + '\'' +
                '}';
    }

    public TimeZoneItem(String id, String name, int offset, String offsetName) {
        this.id = id;
        this.name = name;
        this.offset = offset;
        this.offsetName = offsetName;
    }

    /**
     * True when both the id and the raw offset match; name and label are ignored. A null other
     * throws NullPointerException.
     */
    public boolean isSameZone(TimeZoneItem other) {
        return Objects.equals(this.id, other.id) && this.offset == other.offset;
    }
}
