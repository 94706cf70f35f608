/*
 * Looks up zone display data from a bundled XML resource of timezone elements. The parsed
 * id-to-item map is cached behind a SoftReference, so the system may reclaim it under memory
 * pressure and the next lookup rebuilds it. getTimeZoneItem answers from the map, falls back to
 * the first entry with the same raw offset, and finally builds an item itself. getDefaultZone and
 * getTimeZone build on it. Offsets always come from java.util.TimeZone, not from the XML.
 */
package com.dorsarel.timezone;

import android.content.res.XmlResourceParser;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.base.R;
import com.dorsarel.log.Logger2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneManager {
    public static volatile TimeZoneManager instance;

    /**
     * Stays null until a parse reaches END_DOCUMENT. If parsing fails before that point, nothing
     * is cached and the next lookup parses again.
     */
    public SoftReference<Map<String/*id*/, TimeZoneItem>> cache;

    public TimeZoneItem getDefaultZone() {
        TimeZone timeZone = TimeZone.getDefault();
        String id = timeZone.getID();
        return getTimeZoneItem(id);
    }

    /**
     * Converts milliseconds to whole minutes, dropping seconds. Example: -12600000 ms is -210
     * minutes, which gives 3 hours and 30 minutes, so GMT-3:30. 19800000 gives GMT+5:30, and 0
     * gives GMT+0:00. Hours are not zero-padded.
     */
    public final String formatGmtOffset(int rawOffset) {
        int minutes = rawOffset / 1000 / 60;
        int mins = Math.abs(minutes) % 60;
        int hours = Math.abs(minutes / 60);
        StringBuilder offset = new StringBuilder("GMT");
        offset.append(rawOffset < 0 ? "-" : "+").append(hours).append(":")
                .append(mins == 0 ? "00" : mins);
        return offset.toString();
    }

    public TimeZoneItem getTimeZoneItem(String tzId) {
        Map<String, TimeZoneItem> map = cache == null ? null : cache.get();
        if (map == null) {
            long begin = System.currentTimeMillis();
            map = new HashMap<>();
            XmlResourceParser xmlRp = AppContext.context.getResources().getXml(R.xml.livi_timezones);
            try {
                while (true) {
                    // Walks the pull parser event by event. For each timezone start tag, the first
                    // attribute is the id and the element text is the name; the offset and label
                    // come from TimeZone for that id.
                    if (xmlRp.getEventType() == XmlResourceParser.START_TAG) {
                        if ("timezone".equals(xmlRp.getName())) {
                            if (xmlRp.getAttributeCount() > 0) {
                                String id = xmlRp.getAttributeValue(0);
                                String zhName = xmlRp.nextText();
                                TimeZone timeZoneItem = TimeZone.getTimeZone(id);
                                if (timeZoneItem == null)
                                    continue;
                                int rawOffset = timeZoneItem.getRawOffset();
                                String offsetName = formatGmtOffset(rawOffset);

                                TimeZoneItem item = new TimeZoneItem(id,
                                        zhName,
                                        rawOffset,
                                        offsetName);

                                map.put(id, item);
                            }

                        }
                    } else if (xmlRp.getEventType() == XmlResourceParser.END_DOCUMENT) {
                        cache = new SoftReference<>(map);
                        break;
                    }
                    xmlRp.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                xmlRp.close();
            }
            Logger2.logObjects("getTimeZoneMap during:", System.currentTimeMillis() - begin);
        }

        final TimeZoneItem item = map.get(tzId);
        if (item != null) {
            return item;
        }
        // java.util.TimeZone resolves an unrecognized id to GMT, so such an id reaches the offset
        // search below with offset 0.
        TimeZone timeZone = TimeZone.getTimeZone(tzId);
        if (timeZone == null) {
            return new TimeZoneItem(tzId, "", 0, formatGmtOffset(0));
        }

        // HashMap order is unspecified, so the winner among zones sharing an offset is not fixed.
        // Example: an id with offset 28800000 that is missing from the XML returns some listed
        // zone with that offset, carrying that zone's id, not the requested one.
        for (Map.Entry<String, TimeZoneItem> itemEntry : map.entrySet()) {
            final TimeZoneItem value = itemEntry.getValue();
            if (value.offset == timeZone.getRawOffset()) {
                return value;
            }
        }
        // When no listed zone shares the offset, the requested id is kept, with the name
        // "unknown".
        return new TimeZoneItem(tzId, "unknown", timeZone.getRawOffset()
                , formatGmtOffset(timeZone.getRawOffset()));
    }

    /**
     * The zone of getTimeZoneItem, with the daylight-saving shift of the zone id itself (0 where
     * it has none).
     */
    public TimeZoneInfo getTimeZone(String tzId) {
        TimeZoneItem item = getTimeZoneItem(tzId);
        TimeZoneInfo info = new TimeZoneInfo(item.id, item.name, item.offset, item.offsetName);
        // getDSTSavings gives the zone's usual shift in milliseconds, such as 3600000 for a
        // one-hour summer shift, whether or not it is in effect now. It is read from tzId, so an
        // item that fell back to another zone still carries the requested zone's shift.
        info.dstOffset = TimeZone.getTimeZone(tzId).getDSTSavings();
        return info;
    }

    /**
     * Created lazily; the volatile field with a locked second check builds a single manager across
     * threads.
     */
    public static TimeZoneManager getInstance() {
        if (instance == null) {
            synchronized (TimeZoneManager.class) {
                if (instance == null) {
                    instance = new TimeZoneManager();
                }
            }
        }
        return instance;
    }
}
