/*
 * Gives static access to video-codec settings: two flags read from VideoCodecManager, and a
 * per-ipcId int kept in the private SharedPreferences file video-codec-config. Access to that file
 * needs VideoCodecManager.appContext to be set.
 */
package com.calverex.smart.videocodec.bean;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.videocodec.VideoCodecManager;

@Keep
public class ThingVideoCodecConfig {
    private static String TAG = "ThingVideoCodecProperties";

    public static boolean isGoogleSoftDecodeDefault() {
        return VideoCodecManager.bGoogleSoftDecodeDefault;
    }

    public static boolean isSoftCodecSwitchAuto() {
        return VideoCodecManager.bSoftSwitchAuto;
    }

    /**
     * Returns the stored int for ipcId. The first read of an unset key stores and returns 1, and a
     * null context gives 0.
     */
    public static int getPropertyInt(String ipcId) {
        if(VideoCodecManager.appContext != null) {
            SharedPreferences schemeSharedPreferences = VideoCodecManager.appContext.getSharedPreferences("video-codec-config", Context.MODE_PRIVATE);
            int schemeType = schemeSharedPreferences.getInt(ipcId, -1);
            if(schemeType == -1) {
                // store the default value 1 when nothing is set yet
                SharedPreferences.Editor editor = schemeSharedPreferences.edit();
                editor.putInt(ipcId, 1);
                editor.commit();
            }
            return schemeSharedPreferences.getInt(ipcId, -1);
        }
        ToolKit.L().i(TAG, "The Conntext is null.");
        return 0;
    }

    /**
     * Stores scheme with a synchronous commit and returns the value read back; without a context
     * it returns 0, the same as a stored 0.
     */
    public static int setPropertyInt(String ipcId, int scheme) {
        if(VideoCodecManager.appContext != null) {
            SharedPreferences schemeSharedPreferences = VideoCodecManager.appContext.getSharedPreferences("video-codec-config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = schemeSharedPreferences.edit();
            editor.putInt(ipcId, scheme);
            editor.commit();
            return schemeSharedPreferences.getInt(ipcId, -1);
        }
        return 0;
    }
}
