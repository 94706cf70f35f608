/*
 * Comparator over RecordSegmentParser.RecordSegment that delegates to compareRecordSegments, so
 * segments are ordered by ascending startTime; an argument of any other type fails the cast with
 * ClassCastException.
 */
package com.brirolin.core.media.source.impl.local;

import java.util.Comparator;

public final class RecordSegmentComparator implements Comparator {

    public RecordSegmentComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return RecordSegmentParser.compareRecordSegments((RecordSegmentParser.RecordSegment) first, (RecordSegmentParser.RecordSegment) second);
    }

    public RecordSegmentComparator(int i) {
    }
}
