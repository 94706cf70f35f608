/*
 * Fetches the host white list through BrowserBusiness on request and stores a successful result
 * through WhiteListDataManageUtils. When the refresh flag is set, it then asks the web-view
 * component to load with the supplied headers, whether the request succeeded or failed.
 * BrowserBusiness is created on the first request, and at that point the component also registers
 * for host lifecycle events so it is destroyed with the host.
 */
package com.calverex.smart.jsbridge.core;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.business.BrowserBusiness;
import com.calverex.smart.jsbridge.data.WhiteListData;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.Map;

public class WhiteListComponent implements INativeComponent, LifecycleEventListener {

    /**
     * Null until the first request, then shared by all later requests.
     */
    BrowserBusiness mBrowserBusiness;
    @Override
    public Object doAction(HybridContext context, int id, Object data) {
        if(id == R.id.whitelist_request_list_action){
            if(data != null){
                Object[] dataList = (Object[]) data;
                // data must be [Boolean refresh flag, header map]; null or any other length is
                // ignored.
                if(dataList.length == 2){
                boolean isFresh = (boolean) dataList[0];
                Map<String,String> header = (Map<String, String>) dataList[1];
                requestWhitList(context,isFresh,header);
                }
            }
        }
        return null;
    }
    @Override
    public int getId() {
        return R.id.whitelist_component;
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostStop() {
    }

    @Override
    public void onHostDestroy() {
        // Releases the BrowserBusiness when the host is destroyed; it is null if no request was
        // ever made.
        if(mBrowserBusiness != null){
            mBrowserBusiness.onDestroy();
        }
    }

    public void requestWhitList(final HybridContext context,final boolean isLoadUrlForFresh,final Map<String,String> mHeader) {

        // Registering only when the business object is created adds this listener at most once per
        // component.
        if(mBrowserBusiness == null) {
            mBrowserBusiness = new BrowserBusiness();
            context.addLifecycleEventListener(this);
        }
        mBrowserBusiness.getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, WhiteListData whiteListData, String apiName) {
                // On failure the stored white list is left unchanged, yet the load still proceeds
                // and is checked against the earlier list.
                if(isLoadUrlForFresh){
                    context.getComponentManager().doAction(R.id.webview_component,R.id.webview_load_header_action,mHeader);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, WhiteListData whiteListData, String apiName) {
                // The list is updated before the load is requested, so loadHeader checks against
                // the new data.
                WhiteListDataManageUtils.updateWhiteListData(whiteListData);
                if(isLoadUrlForFresh){
                    context.getComponentManager().doAction(R.id.webview_component,R.id.webview_load_header_action,mHeader);
                }
            }
        });
    }
}
