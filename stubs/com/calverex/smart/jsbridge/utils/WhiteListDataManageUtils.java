// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import android.util.Pair;
import com.calverex.smart.jsbridge.data.WhiteListData;

public class WhiteListDataManageUtils {
    public static Pair<Boolean, Boolean> getCurrentWhiteListData() { return null; }
    public static void updateWhiteListData(WhiteListData a0) { }
}
