/*
 * Holds one of three unit types (0, 1, 2) and converts stored length and area values for display.
 * getCurrent reads the chosen type from DeviceManager.lastState, loads it from the "areaUnit"
 * preference the first time, and picks the matching shared instance from getAll. Each instance
 * scales and rounds numbers by its type and supplies localized unit names and suffixes from
 * AppContext resources.
 */
package com.dorsarel.datapoint;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.dorsarel.app.AppContext;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.session.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class AreaUnit {
    public static List<AreaUnit> units;
    public int type;

    public AreaUnit(int type) {
        this.type = type;
    }

    public static AreaUnit getCurrent() {
        int index;
        DeviceManager rs = DeviceManager.getInstance();
        // -1 means the preference has not been read yet; once loaded, the value stays cached in
        // lastState and later calls skip the preference.
        if (rs.lastState == -1) {
            rs.lastState = DeviceModule.getInstance().prefs.getInt("areaUnit", 0);
        }
        // Any stored value outside 0..2 falls back to index 0, so get never goes past the
        // three-entry list.
        if (rs.lastState < 0 || rs.lastState > 2) {
            index = 0;
        } else {
            index = rs.lastState;
        }
        return getAll().get(index);
    }

    /**
     * Built lazily on first use, with the list index equal to each instance's type, so
     * getAll().get(t) has type t.
     */
    public static List<AreaUnit> getAll() {
        if (units == null) {
            units = new ArrayList<>();
            units.add(new AreaUnit(0));
            units.add(new AreaUnit(1));
            units.add(new AreaUnit(2));
        }
        return units;
    }

    /**
     * Rounds to one decimal place by scaling by 10, rounding, then dividing. For type 1 and val
     * 2.0: 20 * 3.28083 = 65.6166, rounded to 66, giving 6.6. Types 0 and 2 only round.
     */
    public float toDisplayLength(float val) {
        float scaled = val * 10.0f;
        return ((float) Math.round(this.type == 1 ? scaled * 3.28083f : scaled)) / 10.0f;
    }

    /**
     * The float-to-int cast truncates. For val 10, type 1 gives 107.64, returned as 107; type 2
     * gives 3.025, returned as 3.
     */
    public int toDisplayArea(int val) {
        switch (this.type) {
            case 1:
                return (int) (((float) val) * 10.764f);
            case 2:
                return (int) (((float) val) * 0.3025f);
            default:
                return val;
        }
    }

    @Override
    @NonNull
    public String toString() {
        Resources res = AppContext.context.getResources();
        int type = this.type;
        if (type == 1) {
            return res.getString(R.string.a8_foot_ft);
        }
        // Type 0 and any type other than 1 and 2 use the square-metre name.
        if (type != 2) {
            return res.getString(R.string.a8_square_meter);
        }
        return res.getString(R.string.a8_ping);
    }

    public String formatArea(int area) {
        // The converted number and the suffix are joined directly, with no separator added here.
        return toDisplayArea(area) + getAreaUnitSuffix();
    }

    public String getAreaUnitSuffix() {
        Resources res = AppContext.context.getResources();
        int type = this.type;
        if (type == 1) {
            return res.getString(R.string.a8_unit_foot_ft2);
        }
        if (type != 2) {
            return res.getString(R.string.a8_unit_square_meter);
        }
        return res.getString(R.string.a8_unit_ping);
    }

    public String getLengthUnitSuffix() {
        // Only type 1 gets the foot suffix; types 0 and 2 both use the metre suffix.
        return AppContext.context.getResources().getString(this.type != 1 ? R.string.a8_unit_meter : R.string.a8_unit_foot_ft);
    }
}
