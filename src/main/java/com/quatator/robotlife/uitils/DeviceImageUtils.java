package com.quatator.robotlife.uitils;

import com.quatator.library.R;

public class DeviceImageUtils {

    /**
     * Passes three placeholder mipmap ids to ColorUtils.setImageResource and returns its result.
     */
    public static int getDefaultDevicePlaceholder(){
        return ColorUtils.setImageResource(R.mipmap.icon_place_holder,R.mipmap.icon_place_holder_okp,R.mipmap.icon_place_holder_useer);
    }

}
