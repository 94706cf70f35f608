/*
 * Sends two session-authenticated asynchronous mall requests for a site string. One asks whether
 * the mall entrance is accessible and parses a Boolean. The other fetches the personal-center
 * entry as a PersonalMall. Results reach the caller only through the given ResultListener.
 */
package com.tuya.smart.tuyamall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.tuyamall.bean.PersonalMall;

final class MallBusiness extends Business {


    public void showEntrance(@NonNull String site, @Nullable ResultListener<Boolean> resultListener) {
        JSONObject input = new JSONObject();
        // The site is wrapped in a JSON object under "input", while showPersonalEntrance posts it
        // as a bare "site" field.
        input.put("site", site);
        TuyaApiParams apiParams = new ApiParams("tuya.mall.app.site.app.access", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("input", input);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * mall个人中心入口接口
     */
    public void showPersonalEntrance(@NonNull String site, @Nullable ResultListener<PersonalMall> resultListener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.app.mall.entry.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("site", site);
        asyncRequest(apiParams, PersonalMall.class, resultListener);

    }
}
