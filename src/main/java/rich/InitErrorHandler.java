/*
 * Turns a failed initialization request into a JSON error string for the callback's initFailure.
 * The text of the result's network error details decides which error code is used.
 */
package rich;

import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.util.JsonBuildUtil;

public class InitErrorHandler implements ResponseCallbacks.FailureListener {
    public final InitResultCallback callback;

    public InitErrorHandler(SdkSession sdkContext, InitResultCallback initResultCallback) {
        this.callback = initResultCallback;
    }

    @Override
    public void onError(InitErrorResult errorResult) {
        NetworkErrorInfo errorInfo = errorResult.networkErrorInfo;
        // Without network details, the code is 81010 with a fixed message asking the user to check
        // the network.
        if (errorInfo == null) {
            this.callback.initFailure(JsonBuildUtil.getJsonString(81010, "初始化失败，请检查网络"));
            return;
        }

        // The errorResult and errorInfo text is appended to the message inside the JSON string.
        this.callback.initFailure(JsonBuildUtil.getJsonString(50004, MessageBuilder.create("初始化接口失败：").append(errorResult.getMessage()).toString() + errorResult.toString() + errorInfo.toString()));
    }
}
