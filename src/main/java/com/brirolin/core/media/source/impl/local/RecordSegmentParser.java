/*
 * Decodes binary replies into day strings and per-day record segments. parseDays and
 * parseRecordDates read two different day-list layouts into yyyy-MM-dd strings.
 * parseRecordSegments appends timed segments for one date to a list owned by the caller, possibly
 * across several packets, and once the last packet arrives it replaces the list's contents with a
 * copy ordered by compareRecordSegments. Segment times are seconds from midnight of the queried
 * date.
 */
package com.brirolin.core.media.source.impl.local;

import com.brirolin.base.toolkit.DateUtil;
import com.tg.app.camera.AVIOCTRLDEFs;
import com.tg.appcommon.android.Packet;
import com.tg.appcommon.android.TGLog;

import app.logging.LogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecordSegmentParser {
    /**
     * Reads the days that hold records: a 12-byte header whose byte 10 is the unsigned count, then
     * one 8-byte STimeDay per day. Each day becomes "yyyy-MM-dd"; a short packet gives fewer days.
     */
    public static List<String> parseDays(byte[] data) {
        List<String> days = new java.util.ArrayList<>();
        if (data == null || data.length < 12) {
            return days;
        }
        int count = data[10] & 0xFF;
        // Each pass checks that the whole 8-byte entry fits, e.g. with 36 bytes of data only i =
        // 0..2 pass (12 + 3 * 8 = 36), so 3 days are returned whatever the count says.
        for (int i = 0; i < count && 12 + (i + 1) * 8 <= data.length; i++) {
            byte[] tmp = new byte[8];
            System.arraycopy(data, 12 + i * 8, tmp, 0, 8);
            AVIOCTRLDEFs.STimeDay day = new AVIOCTRLDEFs.STimeDay(tmp);
            days.add(String.format(java.util.Locale.US, "%04d-%02d-%02d", day.year, day.month, day.day));
        }
        return days;
    }

    /**
     * Returns false when the packet held entries and its end flag at byte 9 is zero, so the caller
     * should feed the next packet into the same list; otherwise it sorts the list and returns
     * true. A null packet or one under 12 bytes returns true without sorting. The date is used
     * only for its day of month, to spot segments that began on the previous day.
     */
    public static boolean parseRecordSegments(String date, byte[] data, List<RecordSegment> list) {
        int day = DateUtil.getCalendarDayOfMonth(date);

        if (data == null || data.length < 12) {
            return true;
        }

        byte endFlag = data[9];
        int count = data[10];
        byte format = data[11];
        // Byte 10 is signed in Java, so adding 256 makes it unsigned, e.g. 0xC8 reads as -56 and
        // becomes 200.
        if (count < 0) {
            count += 256;
        }

        int structureLength;
        // Format 1 entries are 20 bytes and carry extra flag and value fields; any other format
        // uses 16-byte entries.
        if (format == 1) {
            structureLength = 20;
        } else {
            structureLength = 16;
        }

        LogHelper.logWithIndex("[parse] count ", count, LOG_TAG);

        if (count > 0) {
            for (int index = 0; index < count; ++index) {
                int start = 12 + index * structureLength;
                // Bytes an entry needs before it can be read: format 1 reads up to the 4-byte
                // value ending at offset 19, other formats only through the type byte at offset
                // 12. A truncated entry stops the loop and keeps the earlier entries.
                int required = (format == 1) ? 19 : 13;
                if (data.length < start + required) {
                    break;
                }

                byte[] tmp = new byte[8];
                System.arraycopy(data, start, tmp, 0, 8);

                AVIOCTRLDEFs.STimeDay timeDay = new AVIOCTRLDEFs.STimeDay(tmp);
                // Offsets are relative to the entry start plus the 12-byte header: the 8-byte
                // STimeDay comes first, then the duration at offset 8 and the type byte at offset
                // 12.
                long duration = Packet.byteArrayToInt_Little(data, index * structureLength + 8 + 12);
                int type = data[index * structureLength + 12 + 12];
                RecordSegment segment = new RecordSegment();

                segment.startTime = ((timeDay.hour * 3600) + (timeDay.minute * 60) + timeDay.second);
                // A segment that starts at hour 23 of another day is treated as running over from
                // the previous day, and the part before midnight is dropped. The case of a later
                // day with a queried day of 7 or less covers a month wrap, e.g. the 31st seen
                // while querying the 1st. Example: 23:50:00 is 85800 s; with a duration of 1200
                // the duration becomes 1200 - 600 = 600, and the segment spans 0 to 600.
                if (timeDay.hour == 23) {
                    if (timeDay.day != day
                            && (timeDay.day > day && day <= 7 || timeDay.day < day)) {
                        duration -= (86400L - segment.startTime);
                        segment.startTime = 0;
                    }
                }

                if (segment.startTime < 0) {
                    segment.startTime = 0;
                }

                segment.endTime = segment.startTime + duration;

                if (type != 0L) {
                    TGLog.i(LOG_TAG, "[parse] ");
                    segment.type = type;
                }

                if (format == 1) {
                    // The flag byte sits at entry offset 13 and the 4-byte value at offset 15,
                    // after the type byte.
                    segment.flag = data[index * structureLength + 12 + 12 + 1];
                    segment.value = Packet.byteArrayToInt_Little(data, index * structureLength + 12 + 12 + 3);
                }

                list.add(segment);
            }

            // Only a non-empty packet can report that more packets follow; a packet with a count
            // of 0 falls through to sorting and returns true.
            if (endFlag == 0) {
                TGLog.i(LOG_TAG, "[parse] not end");
                return false;
            }
        }

        // 排序
        ArrayList<RecordSegment> sorted = sortRecordSegments(list);

        // 收集录像数据
        list.clear();
        // Clearing and refilling keeps the caller's list object, so any reference to it sees the
        // sorted order.
        list.addAll(sorted);

        return true;
    }

    /**
     * 按照时间降序排序
     *
     * @param recordSegments 单天的录像片段
     * @return 排序后的录像
     */
    public static ArrayList<RecordSegment> sortRecordSegments(List<RecordSegment> recordSegments) {
        // Sorting a copy leaves the input untouched; if sort throws, the exception is discarded
        // and the copy is still returned.
        ArrayList<RecordSegment> sorted = new ArrayList<>(recordSegments);
        try {
            sorted.sort(RecordSegmentParser::compareRecordSegments);
        } catch (Exception ignore) {
        }
        return sorted;
    }

    public static int compareRecordSegments(RecordSegment a, RecordSegment b) {
        // Compares instead of subtracting, so long start times cannot overflow an int result; the
        // earlier startTime sorts first and equal times tie.
        return (b.startTime > a.startTime ? -1 : (b.startTime == a.startTime ? 0 : 1));
    }

    @NotNull
    public static List<String> parseRecordDates(@NotNull byte[] data) {
        List<String> dates = new ArrayList<>();
        // Only the date fields are set later, so the time of day from getInstance is kept but
        // never printed; the formatter uses the default locale.
        Calendar date = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (data.length < 4) {
            return dates;
        }
        final int count = Packet.byteArrayToInt_Little(data, 0);

        for (int i = 0; i < count; i++) {
            if (data.length < i * 4 + 8) {
                break;
            }
            // Calendar months start at 0, so a month byte of 3 becomes 2.
            date.set(Packet.byteArrayToShort_Little(data, i * 4 + 4), data[i * 4 + 6] - 1, data[i * 4 + 7]);
            dates.add(format.format(date.getTime()));
        }

        return dates;
    }

    /**
     * One recorded span: start and end in seconds from midnight of the queried day, the entry's
     * type, and flag and value, which are set only for format 1 entries.
     */
    public static class RecordSegment {
        public int type;
        public long startTime;
        public long endTime;
        public int flag;
        public long value;

        @Override
        public boolean equals(Object obj) {
            // Equality uses only startTime and endTime, so segments that differ only in type, flag
            // or value are equal.
            RecordSegment segment = (RecordSegment) obj;
            return segment != null && startTime == segment.startTime && endTime == segment.endTime;
        }
    }

    public static final String LOG_TAG = "InternalDevicePlaybackQuery_";
}
