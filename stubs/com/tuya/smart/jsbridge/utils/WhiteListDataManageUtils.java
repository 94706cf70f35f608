// Stand-in for the device SDK's allow-list holder: keeps the list last handed in.
package com.tuya.smart.jsbridge.utils;

import android.net.Uri;

import com.tuya.smart.jsbridge.data.WhiteListData;

public final class WhiteListDataManageUtils {
    private static WhiteListData current = new WhiteListData();

    public static WhiteListData getCurrentWhiteListData() { return current; }

    public static void updateWhiteListData(WhiteListData data) {
        if (data != null) current = data;
    }

    public static boolean isBelongToAllowList(String url) {
        return url != null && UrlMatchUtils.match(current, Uri.parse(url).getHost()).second;
    }
}
