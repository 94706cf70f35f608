/*
 * Asks the mall backend, on behalf of the logged-in session, for the mall switch information of
 * one site. The request is sent asynchronously and its response is parsed into a MallInfo for the
 * listener.
 */
package com.calverex.smart.thingmall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.thingmall.bean.MallInfo;

final class MallBusiness extends Business {

    public MallBusiness() {}

    public void queryPersonalMallInfo(final @NonNull String bizCode, final @Nullable ResultListener<MallInfo> listener) {
        JSONObject inputs = new JSONObject();
        // The backend reads the site code from the "site" key of the object posted as "input".
        inputs.put("site", bizCode);
        ThingApiParams apiParams = new ApiParams("m.ecm.mall.c.site.app.switch.info.get", "1.0");
        // Marks the call as needing a logged-in session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("input", inputs);
        asyncRequest(apiParams, MallInfo.class, listener);
    }
}
