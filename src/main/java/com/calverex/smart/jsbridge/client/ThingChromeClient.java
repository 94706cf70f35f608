/*
 * Routes WebView browser events into the HybridContext component manager as component and action
 * id pairs. A request for a new window gets a throwaway WebView; its first navigation is either
 * claimed by the url component or opened in a new WebViewActivity. JavaScript prompt() serves as
 * the plugin dispatch channel, and alerts become a confirm-or-cancel dialog. Full-screen custom
 * views go to the full-page component, with the hide callback held in mCallback between show and
 * hide. Title updates depend on bit 0 of the container bit set, which ThingWebViewClient sets on a
 * load failure.
 */
package com.calverex.smart.jsbridge.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public class ThingChromeClient extends WebChromeClient {

    private HybridContext mContext;
    private WebChromeClient.CustomViewCallback mCallback;
    private boolean mLoadingFlag;

    public ThingChromeClient(HybridContext context) {
        mContext = context;
    }

    @Override
    public boolean onCreateWindow(WebView originWebView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // This view is only handed to the transport below. Its client captures the first URL the
        // new window starts loading.
        WebView newWebView = new WebView(originWebView.getContext());
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Stays false when there is no context, so the URL then always opens in a new
                // activity.
                boolean override = false;
                if (mContext != null) {
                    override = (boolean) mContext.getComponentManager().doAction(R.id.url_component, R.id.url_is_override_url_action, url);
                }
                if (!override) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, WebViewActivity.class).putExtra("Uri", url);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                // Destroyed in both branches, so the popup view never shows a page itself.
                view.destroy();
            }
        };
        newWebView.setWebViewClient(mWebViewClient);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // mCallback is the callback stored by onShowCustomView.
        mCallback.onCustomViewHidden();
        mContext.getComponentManager().doAction(R.id.full_page_component, R.id.full_page_hide_action, null);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog title is empty. Confirm and cancel map to result.confirm() and
        // result.cancel(). Returning true tells WebView the app is handling the alert.
        FamilyDialogUtils.showConfirmAndCancelDialog(view.getContext(), "", message, new FamilyDialogUtils.ConfirmAndCancelListener() {

            @Override
            public void onConfirmClick() {
                result.confirm();
            }

            @Override
            public void onCancelClick() {
                result.cancel();
            }
        });
        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (mContext != null) {
            // The url, message and default value go to the plugin dispatcher in that order. When
            // it handles them, prompt() in the page returns an empty string. Otherwise false is
            // returned and WebView uses its default prompt.
            boolean dispatch = (boolean) mContext.getComponentManager().doAction(R.id.plugin_dispatch_component, R.id.plugin_dispatch_exe_action, new Object[] { url, message, defaultValue});
            if (dispatch) {
                result.confirm("");
            }
            return dispatch;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mContext != null) {
            // When bit 0 is set after a failed load, one title event is skipped and the bit is
            // cleared. The next title is then forwarded again.
            if (!mContext.getContainerInstance().getBitSetMask().get(0)) {
                mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_rest_title_by_page_action, title);
            } else {
                mContext.getContainerInstance().getBitSetMask().clear(0);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        mCallback = customViewCallback;
        // The full-screen view itself is passed to the full-page component for display.
        mContext.getComponentManager().doAction(R.id.full_page_component, R.id.full_page_show_action, view);
    }
}
