/*
 * Gives web pages the id of the current home, taken from the family service found in the
 * micro-service manager.
 */
package com.calverex.smart.jsbridge.jscomponent.plugin;

import android.webkit.JavascriptInterface;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.data.ResponseData;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class HomeDataJSComponent extends JSComponent {
    public HomeDataJSComponent(HybridContext hybridContext) {
        super(hybridContext);
    }

    @Override
    public String getName() {
        return "plugin.home_data";
    }

    @JavascriptInterface
    public ResponseData getHomeId(Object args) {
        ResponseData responseData = new ResponseData();
        responseData.setSuccess(true);
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // -1 is the reply when no family service is registered; the response is still successful
        // in that case.
        long homeId = -1;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }

        responseData = ResponseDataUtil.buildResponse(true);
        responseData.setData(homeId);
        return responseData;
    }
}
