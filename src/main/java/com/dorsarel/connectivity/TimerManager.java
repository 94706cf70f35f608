/*
 * Loads the current device's timer configuration and selects timers by clean mode, and for a
 * nonzero mode also by an index parsed from their data points. It deletes the selected timers
 * remotely and reports their ids. fetchTimers needs both a current device and a session token;
 * without either it answers with nulls, which loadTimersByMode reports as error -1. It also builds
 * zone-name strings from record sizes and filters location zones by start id.
 */
package com.dorsarel.connectivity;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.LocationZone;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.session.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TimerManager {
    public static volatile TimerManager instance;

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    public void loadAllTimers() {
        // Mode 0 selects every timer whose clean mode is "select" or "paint"; onTimersLoaded
        // ignores the outcome.
        loadTimers(0, TimerManager::onTimersLoaded);
    }

    public void loadTimers(int mode, ResultCallback<List<String>> callback) {
        loadTimersByMode(mode, callback, "select", "paint");
    }

    public void loadTimersByMode(final int mode, final ResultCallback<List<String>> callback, final String... products) {
        fetchTimers(((token, timer) -> {
            if (timer == null) {
                callback.callback(-1, "task == null", null);
                return;
            }

            ArrayList<String> timerIds = new ArrayList<>();
            // For mode 0 this stays true for every timer; for other modes each matching timer
            // overwrites it before the check below.
            boolean valid = mode == 0;
            int value;
            for (Timer point : timer.timers) {
                String product = point.getCleanMode();
                for (String p : products) {
                    if (p.equals(product)) {
                        if (mode != 0) {
                            // "select" timers are parsed with parseReport and all others with
                            // parseRecord; only the resulting index is compared with mode.
                            if ("select".equals(product)) {
                                value = DeviceController.getInstance().parseReport(point.getDps()).index;
                                valid = value == mode;
                            } else {
                                value = DeviceController.getInstance().parseRecord(point.getDps()).index;
                                valid = value == mode;
                            }
                        }
                        if (valid) {
                            timerIds.add(point.getTimerId());
                        }
                        // Stops scanning products after the first match, so a timer id is added at
                        // most once even if products repeats a name.
                        break;
                    }
                }
            }

            // The callback reports code 0 with the ids whatever the deletion outcome is; that
            // outcome only reaches onDeleteResult, which logs it.
            if (timerIds.size() > 0) {
                deleteTimers(timerIds, token);
            }

            callback.callback(0, null, timerIds);
        }));
    }

    public static void onTimersLoaded(int code, String msg, List<String> data) {

    }

    public final void deleteTimers(List<String> timerIds, String token) {
        DeviceApi.getInstance().deleteDevices(timerIds, token, TimerManager::onDeleteResult);
    }

    public static void onDeleteResult(int code, String msg, Boolean result) {
        Logger2.logObjects("deleteTimer result ", result);
    }

    /**
     * Each size packs a zone id in its tens and a position in its units. For example, 23 gives the
     * name for zone 2 followed by 4, 20 gives the name alone, and [20, 31] gives "name2,name31".
     * Null sizes give "".
     */
    public String encodeTimerIndexes(Map<String, Object> dps) {
        int[] values = DeviceController.getInstance().parseRecord(dps).sizes;

        if (values == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        int pos;
        int id;
        int length = values.length;

        for (int i = 0; i < length; i++) {
            pos = values[i];
            id = pos / 10;

            pos %= 10;
            if (i > 0) {
                builder.append(",");
            }

            builder.append(ModeTables.getZoneName(id));

            if (pos > 0) {
                // Position 0 gets no suffix, and any other position is shown one higher.
                builder.append(pos + 1);
            }
        }

        return builder.toString();
    }

    /**
     * Keeps the zones whose startId appears in parts, in their original order. A null startId is
     * treated as -1, and null parts yields an empty list.
     */
    public List<LocationZone> filterByTypes(List<LocationZone> origin, int[] parts) {
        ArrayList<LocationZone> result = new ArrayList<>();

        if (parts != null) {
            LocationZone zone;
            int id;

            int index = 0;
            int count = origin.size();

            int j;

            while (index < count) {
                zone = origin.get(index);
                id = zone.startId != null ? zone.startId : -1;
                for (j = 0; j < parts.length; j++) {
                    if (parts[j] == id) {
                        result.add(zone);
                        break;
                    }
                }
                index++;
            }
        }

        return result;
    }

    public void fetchTimers(TimersCallback callback) {
        final DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) {
            callback.onResult(null, null);
            return;
        }

        final String token = DeviceManager.getInstance().token;
        if (token == null) {
            callback.onResult(null, null);
            return;
        }

        DeviceApi.getInstance().fetchConfig(token, (code, message, timer) -> {
            if (timer != null) {
                // The fetched configuration is pushed to the device's transfer handler before the
                // caller sees it.
                DeviceTransferApi.resolve(device).onStatusChanged(timer);
            }
            callback.onResult(token, timer);
        });
    }

    /**
     * token is null when there is no current device or session token; timer is null in those cases
     * and whenever fetchConfig returns none.
     */
    @FunctionalInterface
    public interface TimersCallback {
        void onResult(String token, TimerTask2 timer);
    }
}
