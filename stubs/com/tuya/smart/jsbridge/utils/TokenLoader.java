// Stand-in for the device SDK's token page loader: asks for a web token, then loads the page with the app's headers.
package com.tuya.smart.jsbridge.utils;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.tuya.smart.jsbridge.runtime.HybridContext;

public class TokenLoader {
    public void loadPageWithToken(final HybridContext hybridContext) {
        TokenUtil.requestToken(ok -> hybridContext.runOnUiThread(() ->
                hybridContext.getComponentManager().doAction(R.id.webview_component,
                        R.id.webview_load_header_action, RequestHeaderUtil.generateHeader())));
    }
}
