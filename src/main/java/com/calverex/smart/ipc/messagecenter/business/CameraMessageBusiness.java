/*
 * A deprecated wrapper for camera alarm message calls. Each method builds an ApiParams with an API
 * name and version, adds post data, and passes it to the inherited Business async helpers, which
 * report through the given listener. The results are parsed as a JSONObject, a list of
 * CameraMessageClassifyBean, a Boolean or a JSONArray.
 */
package com.calverex.smart.ipc.messagecenter.business;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;

@Keep
@Deprecated
public class CameraMessageBusiness extends Business {
    public void getAlarmDetectionMessageList(String jsonParam, ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams("thing.m.msg.list.by.json", "1.0");
        // The caller supplies the whole query as a pre-built JSON string, which is sent unchanged
        // under the key json.
        apiParams.putPostData("json", jsonParam);

        asyncRequest(apiParams, listener);
    }

    public void queryAlarmDetectionClassify(String devId, ResultListener<ArrayList<CameraMessageClassifyBean>> listener) {
        ApiParams apiParams = new ApiParams("thing.m.ipc.msg.sort.tag.get", "1.0");
        apiParams.putPostData("devId", devId);

        asyncArrayList(apiParams, CameraMessageClassifyBean.class, listener);
    }

    public void deleteAlarmDetectionMessageList(String msgId, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("thing.m.msg.remove", "1.0");
        // Of these four calls, only removal is marked as requiring a session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ids", msgId);

        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void queryAlarmDetectionDaysByMonth(String jsonParam, ResultListener<JSONArray> listener) {
        // This endpoint uses version 2.0; the other three use 1.0.
        ApiParams apiParams = new ApiParams("thing.m.msg.days.by.json", "2.0");
        apiParams.putPostData("json", jsonParam);

        asyncRequest(apiParams, JSONArray.class, listener);
    }
}
