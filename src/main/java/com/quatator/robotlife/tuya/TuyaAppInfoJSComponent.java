/*
 * Two JS-bridge components that keep the library's app-info answers but overwrite their "lang"
 * field with the app's target locale, formatted for Tuya by LanguageStateManager. Web pages
 * calling either getAppInfo or getInfo therefore see the language chosen inside the app.
 */
package com.quatator.robotlife.tuya;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.jscomponent.origin.AppInfoJSComponent;
import com.calverex.smart.jsbridge.jscomponent.plugin.AppJSComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.quatator.library.utils.MyContextWrapper;
import com.quatator.robotlife.uitils.LanguageStateManager;

@Keep
public final class TuyaAppInfoJSComponent extends AppInfoJSComponent {
    public TuyaAppInfoJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    @JavascriptInterface
    public String getAppInfo(Object obj) {
        //App资讯， 例如App的语言， version等
        JSONObject object = JSON.parseObject(super.getAppInfo(obj));
        // The parent's JSON string is parsed, only "lang" is replaced or added, and the object is
        // serialised again, so all other fields pass through unchanged.
        object.put("lang", LanguageStateManager.formatTuyaLanguage(MyContextWrapper.getTargetLocale()));
        return JSON.toJSONString(object);
    }


    @Keep
    public static final class AppComponent extends AppJSComponent {
        public AppComponent(HybridContext context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public ResponseData getInfo(Object o) {
            //App资讯， 例如App的语言， version等
            ResponseData info = super.getInfo(o);
            Object data = info.getData();
            // The response is changed in place, and only when its data is a fastjson JSONObject;
            // any other data type is returned without a "lang" field being set.
            if (data instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) data;
                jSONObject.put("lang", LanguageStateManager.formatTuyaLanguage(MyContextWrapper.getTargetLocale()));
            }
            return info;
        }
    }
}
