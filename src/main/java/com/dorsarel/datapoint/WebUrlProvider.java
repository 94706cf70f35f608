/*
 * Builds the maintenance and user-manual web addresses for a device by filling a format resource
 * with the device name from DeviceController, the current language, the app type string and the
 * customer service setting's index. The two methods differ only in the template used.
 */
package com.dorsarel.datapoint;

import com.dorsarel.api.DorsarelApi;
import com.dorsarel.api.WebUrlApi;
import com.dorsarel.context.ContextProvider;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.livi.a8.R;

public class WebUrlProvider implements WebUrlApi, ContextProvider {

    @Override
    public String getUrlForDevice(DeviceBean2 deviceBean2) {
        String name = DeviceController.getInstance().getDeviceName(deviceBean2);
        String lang = DorsarelApi.get().getLanguage();
        // Settings2.get() must return a CustomerServiceConfig, or this cast throws.
        return formatString(R.string.url_maintain_i, name, lang, getString2(R.string.livi_app_type),
                ((CustomerServiceConfig) Settings2.get()).index);
    }

    @Override
    public String getUrlForCategory(DeviceBean2 deviceBean2) {
        String name = DeviceController.getInstance().getDeviceName(deviceBean2);
        String lang = DorsarelApi.get().getLanguage();
        return formatString(R.string.url_user_manual, name, lang, getString2(R.string.livi_app_type),
                ((CustomerServiceConfig) Settings2.get()).index);
    }
}
