/*
 * Immutable record of a frame's timestamp, receive time and sort number, with value-based equality
 * over all three fields.
 */
package com.brirolin.core.buffering;

public final class FrameRecord {
    public final long timestamp;
    public final long receiveTime;
    public final int sortNo;

    public FrameRecord(long timestamp, long receiveTime, int sortNo) {
        this.timestamp = timestamp;
        this.receiveTime = receiveTime;
        this.sortNo = sortNo;
    }

    @Override
    public final int hashCode() {
        // Computes (hash(timestamp) * 31 + hash(receiveTime)) * 31 + sortNo. For example,
        // timestamp 1, receiveTime 2 and sortNo 3 give (31 + 2) * 31 + 3 = 1026. Equal records
        // always get equal hashes.
        return Integer.hashCode(this.sortNo) + (Long.hashCode(this.timestamp) * 31 + Long.hashCode(this.receiveTime)) * 31;
    }

    @Override
    public final boolean equals(Object other) {
        FrameRecord other1 = this;
        if (other1 == other) {
            return true;
        }

        // Also rejects null, since null is never an instance.
        if (!(other instanceof FrameRecord)) {
            return false;
        }

        FrameRecord other2 = (FrameRecord)other;

        if (!(other1.timestamp == other2.timestamp)) {
            return false;
        }

        if (!(other1.receiveTime == other2.receiveTime)) {
            return false;
        }

        if (!(other1.sortNo == other2.sortNo)) {
            return false;
        }

        return true;
    }

    @Override
    public final String toString() {
        return "FrameRecord(timestamp=" + this.timestamp + ", receiveTime=" + this.receiveTime + ", sortNo=" + this.sortNo + ')';
    }

}
