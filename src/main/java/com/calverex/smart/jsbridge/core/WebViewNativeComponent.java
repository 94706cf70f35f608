/*
 * Forwards web-view commands from the component manager to the hybrid container, dispatching on
 * the action id. Loading a URL, or loading the current URL with headers, is gated by the white
 * list: a host that fails the first check goes to the error-page component instead of the web
 * view. The forward, back and go-page actions return Booleans; the others return null.
 */
package com.calverex.smart.jsbridge.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.UrlMatchUtils;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.Map;

public class WebViewNativeComponent implements INativeComponent {

    private void inVisibleWebView(HybridContext context) {
        if(context != null){
            context.getContainerInstance().invisibleWebView();
        }
    }

    /**
     * Returns false when context is null.
     */
    public boolean canForward(HybridContext context) {
        if(context != null){
            return context.getContainerInstance().canForward();
        }
        return false;
    }

    public boolean canGoBack(HybridContext context) {
        if(context != null){
            return context.getContainerInstance().canGoBack();
        }
        return false;
    }

    @Override
    public Object doAction(HybridContext context, int id, Object data) {
        if(id == R.id.webview_shwow_action){
            showWebView(context);
        }
        else if(id == R.id.webview_hide_action){
            hideWebView(context);
        }
        else if(id == R.id.webview_invisiable_action){
            inVisibleWebView(context);
        }
        else if(id == R.id.webview_load_url_action){
            String url = (String) data;
            loadUrl(context,url);
        }
        else if(id == R.id.webview_can_forward_action){
            return canForward(context);
        }
        else if(id == R.id.webview_can_go_back_action){
            return canGoBack(context);
        }
        else if(id == R.id.webview_go_page_action){
            // data must be a non-null Integer, because it is unboxed into goPage.
            return goPage(context,(Integer) data);
        }else if(id == R.id.webview_load_header_action){
            // WhiteListComponent sends this action with its header map once its white-list request
            // finishes.
            loadHeader(context,(Map<String,String>) data);
        }else if (id == R.id.webbview_reload_action) {
            // Unlike the other branches, this one has no null check, so context must be non-null.
            context.getContainerInstance().reload(context);
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.webview_component;
    }

    public boolean goPage(HybridContext context,int page) {
        if(context != null){
            return context.getContainerInstance().goToPage(page);
        }
        return false;
    }

    public void hideWebView(HybridContext context) {
        if(context != null){
            context.getContainerInstance().hideWebView();
        }
    }

    public void loadHeader(HybridContext context,Map<String,String> header) {
        if(context != null ){
            // Checks the container's current URL against the white-list data held at call time,
            // then loads it with the given headers.
            String url = context.getContainerInstance().getUrl();
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Pair pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(),host);
            if((boolean) pair.first){
                context.getContainerInstance().webViewLoad(context,header);
            }else{
                // Rejected URLs are handed to the error-page component for display.
                context.getComponentManager().doAction(R.id.error_page_component,R.id.error_page_show_action,url);
            }
        }
    }

    public void loadUrl(HybridContext context, String url) {
        // A null or empty URL is ignored without any error.
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Pair pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(),host);
            // Only the first flag is consulted here; the second is not.
            if( (boolean) pair.first ){
                context.getContainerInstance().loadUrl(context,url);
            }else{
                context.getComponentManager().doAction(R.id.error_page_component,R.id.error_page_show_action,url);
            }
        }
    }

    public void showWebView(HybridContext context) {
        if(context != null){
            context.getContainerInstance().showWebView();
        }
    }
}
