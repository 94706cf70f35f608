/*
 * Exposes page navigation and top-bar controls to web pages. Each JS-callable method parses a JSON
 * argument, then acts through page and navigation helpers or sends an action id to the webview or
 * navigator component through the context's component manager. Work that touches views is posted
 * to the UI thread, and the completion handler is called right after posting, so the page gets its
 * reply before the action has run. The component registers itself as a lifecycle listener when it
 * is built, though its lifecycle callbacks do nothing.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.dsbridge.CompletionHandler;
import com.calverex.smart.jsbridge.jscomponent.util.NavUtil;
import com.calverex.smart.jsbridge.jscomponent.util.PageUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;

public class NavigatorJSComponent extends JSComponent implements LifecycleEventListener {
    public NavigatorJSComponent(HybridContext context) {
        super(context);
        context.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "nav";
    }

    /**
     * Reads "page" as an int, which fastjson gives as 0 when the key is absent, and asks the
     * webview component to go to that page. A null argument just completes with nothing done.
     */
    @JavascriptInterface
    public void backToPage(Object args, CompletionHandler<String> completionHandler) {
        if (args == null) {
            completionHandler.complete();
            return;
        }

        final String jsonArg = args.toString();
        JSONObject jsonObject = JSON.parseObject(jsonArg);
        final int page = jsonObject.getIntValue("page");
        // With no context the action is skipped, yet the call below still completes normally.
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_go_page_action, page);
                }
            });
        }
        completionHandler.complete();
    }

    /**
     * Finishes the hosting activity and then completes; the argument is ignored.
     */
    @JavascriptInterface
    public void cancelButtonTap(Object args, CompletionHandler<String> completionHandler) {
        PageUtil.finishActivity(mContext);

        completionHandler.complete();
    }

    /**
     * Opens the page named by the "router" string; a null argument completes without navigating.
     */
    @JavascriptInterface
    public void gotoRouter(Object args, CompletionHandler<String> completionHandler) {
        if (args == null) {
            completionHandler.complete();
            return;
        }
        final String jsonArg = args.toString();

        JSONObject jsonObject = JSON.parseObject(jsonArg);
        String router = jsonObject.getString("router");
        PageUtil.openRouter(mContext, router);

        completionHandler.complete();
    }

    /**
     * hideTopBar and showTopBar both go through PageUtil.setHidden and differ only in the action
     * id passed.
     */
    @JavascriptInterface
    public void hideTopBar(Object topbarOptions, CompletionHandler<String> completionHandler) {
        PageUtil.setHidden(mContext, R.id.navigator_hide_toolbar_action);

        completionHandler.complete();
    }

    /**
     * Sets a right-side top-bar button from "title" and "url"; a click loads that url into the
     * webview component. This method takes no completion handler, so nothing replies to the page.
     */
    @JavascriptInterface
    public void setRightUrlButton(Object args) {
        JSONObject jsonObject = JSON.parseObject(args.toString());
        String titleParse = jsonObject.getString("title");
        String urlParse = jsonObject.getString("url");

        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The navigator action receives a two-element array, with the title first and
                    // the click listener second.
                    Object[] params = new Object[]{titleParse, (View.OnClickListener) v -> {
                        mContext.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action, urlParse);
                    }};
                    mContext.getComponentManager().doAction(R.id.navigator_component, R.id.navigator_set_righturl_clickurl_action, params);
                }
            });
        }
    }

    @JavascriptInterface
    public void showTopBar(Object args, CompletionHandler<String> completionHandler) {
        PageUtil.setHidden(mContext, R.id.navigator_show_toolbar_action);

        completionHandler.complete();
    }

    /**
     * Sets the top-bar title from the "title" field.
     */
    @JavascriptInterface
    public void title(Object args, CompletionHandler<String> completionHandler) {
        JSONObject jsonObject = JSON.parseObject(args.toString());
        String title = jsonObject.getString("title");
        NavUtil.setTitle(mContext, title);

        completionHandler.complete();
    }

    /**
     * Passes the "color" string to NavUtil as received, with no checking here.
     */
    @JavascriptInterface
    public void topBarBgColor(Object args, CompletionHandler<String> completionHandler) {
        JSONObject jsonObject = JSON.parseObject(args.toString());
        String color = jsonObject.getString("color");
        NavUtil.setToolbarBgColor(mContext, color);

        completionHandler.complete();
    }

    /**
     * The four host lifecycle callbacks are empty, so lifecycle events reach this component but
     * change nothing.
     */
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostStop() {

    }

    @Override
    public void onHostDestroy() {

    }
}
