/*
 * Wraps several cloud API calls. Each public method names an API and version, adds the caller's
 * arguments as post data, and passes the parameters to the inherited asyncRequest. asyncRequest
 * then delivers the parsed result to a listener. registerDevice alone supplies its own listener,
 * so its caller gets no result, and success or failure is only logged.
 */
package com.calverex.stencil.business;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.calverex.loguploader.util.LogPrinter;
import com.calverex.sdk.bluetooth.ApiParamsBuilder;
import com.calverex.sdk.bluetooth.ApiParamsFactory;
import com.calverex.sdk.bluetooth.LogHelper;
import com.calverex.sdk.bluetooth.PaintColorHelper;
import com.calverex.sdk.user.bean.StorageSign;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.stencil.bean.DevVirtualAdd;
import com.calverex.stencil.bean.scan.ScanBean;

/**
 * 客户端 API 集合
 */
public class ClientBusiness extends Business {

    private static final String API_USER_UPDATE = "thing.m.user.update";
    /**
     * The public constants can be referenced from outside this class, while the private ones name
     * requests built only here.
     */
    public static final String API_REGISTER_DEVICE = "b.m.device.register";

    public static final String API_GETTIME = "atop.public.gettime";

    public static final String API_DEV_VIRTUAL_ADD = "s.m.dev.virtual.add";
    private static final String API_SCAN_PARSE = "thing.m.qrcode.parse";
    private static final String API_STORAGE_UPLOAD_SIGN = "thing.m.storage.upload.sign";

    /**
     * 向 Client 注册设备信息
     *
     * @param pushToken      **PUSH**服务产生的token
     * @param dmToken        以 dmToken 提交的值
     * @param pushChannelKey **PUSH**服务的标识
     */
    public void registerDevice(String pushToken, int pushVersion, String dmToken, String pushChannelKey) {
        // The push token goes in as the first key/value pair when the params are created, at API
        // version "3.0". The other fields are added after this.
        ApiParams apiParams = ApiParamsBuilder.createApiParams(API_REGISTER_DEVICE, "3.0", "pushToken", pushToken);
        PaintColorHelper.addVersionParam(apiParams, "pushVersion", "1.0", pushVersion, "isEnglish");
        apiParams.putPostData("model", Build.MODEL);
        apiParams.putPostData("dmToken", dmToken);
        apiParams.putPostData("pushProvider", pushChannelKey);
        // Flags this request as requiring a session, unlike the others in this class, which do not
        // call setSessionRequire.
        apiParams.setSessionRequire(true);
        // The listener is created here and kept local, so callers of registerDevice cannot see the
        // outcome. Both branches just log.
        asyncRequest(apiParams, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                L.d("huohuo", "register to server fail:" + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject jsonObject, String apiName) {
                LogPrinter.print("register to server success:", apiName, "huohuo");
            }
        });
    }

    /**
     * 设置Client 信息
     *
     * @param nickname nickname
     * @param headPic 头像
     */
    public void userUpdate(String nickname, String headPic, ResultListener<String> callBack){
        ThingApiParams apiParams = LogHelper.createThingApiParams(API_USER_UPDATE, "2.0", true, "nickname", nickname);
        apiParams.putPostData("headImg", headPic);
        // String.class tells asyncRequest what type to hand to callBack on success.
        asyncRequest(apiParams, String.class, callBack);
    }

    /**
     * 添加虚拟设备
     * @param token 提交的token
     */
    public void addVirtualDev(String deviceId, String token, ResultListener<DevVirtualAdd> callBack){
        // deviceId is sent under the key "productId", so the server receives it as a product id.
        ThingApiParams apiParams = LogHelper.createThingApiParams(API_DEV_VIRTUAL_ADD, "1.0", true, "productId", deviceId);
        apiParams.putPostData("token", token);
        asyncRequest(apiParams, DevVirtualAdd.class, callBack);
    }


    /**
     * 添加虚拟设备（指定 gid）
     * @param token 提交的token
     */
    public void addVirtualDev(long gid, String deviceId, String token, ResultListener<DevVirtualAdd> callBack){
        // This builds the same request as the overload above. The only difference is setGid, which
        // attaches gid to the params before sending.
        ThingApiParams apiParams = LogHelper.createThingApiParams(API_DEV_VIRTUAL_ADD, "1.0", true, "productId", deviceId);
        apiParams.putPostData("token", token);
        apiParams.setGid(gid);
        asyncRequest(apiParams, DevVirtualAdd.class, callBack);
    }



    /**
     * 获取文件上传存储的签名
     * @param filePath    要上传的文件名
     * @param uploadSpace 上传文件存储类型
     * @param method      上传方法
     */
    public void getStorageUploadSign(String filePath, String uploadSpace, String method, String projectId,ResultListener<StorageSign> listener){
        ThingApiParams apiParams = LogHelper.createThingApiParams(API_STORAGE_UPLOAD_SIGN, "2.0", true, "uploadFileName", filePath);
        apiParams.putPostData("type", uploadSpace);
        apiParams.putPostData("method", method);
        // The server field names differ from the parameter names: uploadSpace is sent as "type"
        // and projectId as "biz".
        apiParams.putPostData("biz", projectId);
        asyncRequest(apiParams, StorageSign.class, listener);
    }


    /**
     * 获取服务器时间戳
     */
    public void getTime(ResultListener<Long> result) {
        ApiParams apiParams = ApiParamsFactory.createApiParams(API_GETTIME, "1.0", false);
        // The extra "time" argument names the response field to read. Its value is delivered to
        // result as a Long.
        asyncRequest(apiParams, Long.class, "time", result);
    }

    /***
     * 从云端获取二维码的解析
     * @param code 准备被解析的 code
     * @param resultListener 解析回调
     */
    public void parseScanResult(String code, ResultListener<ScanBean> resultListener) {
        // The code is sent unchanged under the key "code", and the reply is parsed into a ScanBean
        // for resultListener.
        ApiParams apiParams = ApiParamsBuilder.createApiParams(API_SCAN_PARSE, "1.0", "code", code);
        asyncRequest(apiParams, ScanBean.class, resultListener);
    }
}
