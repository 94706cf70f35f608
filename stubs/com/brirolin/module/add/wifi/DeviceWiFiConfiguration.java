// Stand-in for the IoT SDK's binding configuration maker: a JSON text that DeviceBindingConfigurationParser reads back, and its QR code.
package com.brirolin.module.add.wifi;

import android.graphics.Bitmap;
import com.brirolin.base.toolkit.StringUtils;
import com.brirolin.module.qrcode.scan.QrCodeBitmap;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceWiFiConfiguration {
    private DeviceWiFiConfiguration() {}

    public static String createWiFiConfig(String ssid, String password, String userId, String bindToken) {
        try {
            return new JSONObject().put("s", ssid).put("p", password).put("u", userId).put("t", bindToken).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String createBindToken() { return StringUtils.getRandomStr(16); }

    public static Bitmap createQrCode(String configuration, int width, int height) { return QrCodeBitmap.create(configuration, width, height); }
}
