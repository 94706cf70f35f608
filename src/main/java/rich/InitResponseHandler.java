/*
 * Parses the JSON reply of the initialization request into an InitData holding a status, a message
 * and a list of app credentials. On success it hands the data to the session and then to the
 * callback. Otherwise it reports a JSON error string through initFailure.
 */
package rich;

import android.text.TextUtils;

import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.util.JsonBuildUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 初始化接口回调
 */
public class InitResponseHandler implements ResponseCallbacks.SuccessListener {
    public final SdkSession sdkSession;
    public final InitResultCallback callback;

    public InitResponseHandler(SdkSession sdkContext, InitResultCallback initResultCallback) {
        this.sdkSession = sdkContext;
        this.callback = initResultCallback;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        // A null reply is reported with code 55557 before any field is read.
        if (jSONObject == null) {
            callback.initFailure(JsonBuildUtil.getJsonString(55557, "初始化接口obj为null"));
            return;
        }
        InitData initData = new InitData();
        initData.status = jSONObject.optString("status");
        initData.msg = jSONObject.optString("msg");
        JSONArray infoArrayObj = jSONObject.optJSONArray("info");
        // The list is created even when "info" is absent, so appCredentials is never null after
        // parsing and may simply be empty.
        initData.appCredentials = new ArrayList();
        if (infoArrayObj != null) {
            for (int i = 0; i < infoArrayObj.length(); i++) {
                InitData.AppCredential appCredential = new InitData.AppCredential();
                // Each array element yields one credential, with missing string fields read as
                // empty and a missing serviceType as 0.
                JSONObject infoObj = infoArrayObj.optJSONObject(i);
                appCredential.appId = infoObj.optString("appId");
                appCredential.appSecret = infoObj.optString("appSecret");
                appCredential.serviceType = infoObj.optInt("serviceType");
                appCredential.rsaKey = infoObj.optString("rsaKey");
                initData.appCredentials.add(appCredential);
            }
        }
        // Only the exact string "0" counts as success, and the session is updated before the
        // callback runs.
        if ("0".equals(initData.status)) {
            //初始化成功
            sdkSession.onInitData(initData);
            callback.initResultSuccess(initData);
            return;
        }
        // A non-empty failing status becomes the error code. For example, status "1002" gives code
        // 1002 with the whole reply as the message. An empty status falls back to 50016.
        String errNo = jSONObject.optString("status");
        if (!TextUtils.isEmpty(errNo)) {
            callback.initFailure(JsonBuildUtil.getJsonString(Integer.parseInt(errNo), jSONObject.toString()));
        } else {
            callback.initFailure(JsonBuildUtil.getJsonString(50016, jSONObject.toString()));
        }
    }
}
