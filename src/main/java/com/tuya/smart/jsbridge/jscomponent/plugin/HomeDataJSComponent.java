/*
 * Exposes the current home's id to web pages through a bridge component named "plugin.home_data".
 * getHomeId looks up the family service through the service manager and returns the id wrapped in
 * a successful response.
 */
package com.tuya.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.data.ResponseData;
import com.tuya.smart.jsbridge.runtime.HybridContext;

/**
 * 当前家庭相关信息获取
 *
 */
public class HomeDataJSComponent extends JSComponent {

    public HomeDataJSComponent(HybridContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "plugin.home_data";
    }

    @JavascriptInterface
    public ResponseData getHomeId(Object params) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        AbsFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // When no family service is registered, the page still gets a successful response, with -1
        // as the id.
        long homeId = familyService != null ? familyService.getCurrentHomeId() : -1;
        ResponseData recData = new ResponseData();
        recData.setSuccess(true);
        recData.setData(homeId);
        return recData;
    }

}
