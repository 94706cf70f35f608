/*
 * Decides how the web container handles navigations and resource requests. The override action
 * routes a URL by its prefix: payment-app links, the router scheme, tel links, intent: links and
 * other schemes go to activities or the router. http links are checked against the host white list
 * and, when both checks pass, reloaded through the web-view component with a random key/value
 * query pair appended. updateOldUrl uses the same lazily created pair to recognise those rewritten
 * URLs and skip storing them as the container's old URL. The intercept action reports whether a
 * request's host passes the first white-list check.
 */
package com.calverex.smart.jsbridge.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.UrlMatchUtils;
import com.calverex.smart.jsbridge.utils.UrlUtil;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.calverex.smart.utils.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;

public class UrlComponent implements INativeComponent {

    /**
     * Created once by touchRandomKey and reused for the component's lifetime. Key and value are
     * each a random int followed by one character from a fixed digit string.
     */
    private RandomKeyValue mRandomKey;

    private boolean handleIntentScheme(HybridContext context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // On Android 11 and later, the intent's data string is opened as a browsable VIEW
            // intent without querying the package manager first. If starting it fails, a market
            // search for the intent's package is tried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent viewIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(intent.getDataString()));
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                viewIntent.addFlags(0);
                try {
                    context.startActivity(viewIntent);
                    return true;
                } catch (Exception e) {
                    if (searchInMarket(context, intent.getPackage())) {
                        return true;
                    }
                    return false;
                }
            } else {

                // Before Android 11, the parsed intent must resolve to an activity, but the intent
                // actually started carries only its data string.
                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                    Intent viewIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(intent.getDataString()));
                    context.startActivity(viewIntent);
                    return true;
                } else {
                    if (searchInMarket(context, intent.getPackage())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            L.e("hybird", e.getMessage());
        }
        return false;
    }

    private boolean maybeInterceptHead(HybridContext context, String url) {
        if (url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            Pair pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(),host);
            // A host that fails the first check is consumed by returning true, without loading it.
            if(!(boolean) pair.first){
                return true;
            }

            // When both flags pass, the page is reloaded through the web-view component so the
            // marker pair is present; a URL that already has the key is reloaded unchanged. When
            // only the first flag passes, false is returned.
            if ((boolean) pair.first && (boolean) pair.second) {
                touchRandomKey();
                String params = uri.getQueryParameter(mRandomKey.key);
                if (TextUtils.isEmpty(params)) {
                    uri = uri.buildUpon().appendQueryParameter(mRandomKey.key, mRandomKey.value).build();
                }
                context.getComponentManager().doAction(R.id.webview_component, R.id.webview_load_url_action, UrlUtil.appendPrimeColor(uri.toString()));
                return true;
            }
        }
        return false;
    }



    private static boolean searchInMarket(HybridContext context, String pckg) {
        if (pckg != null) {
            // Opens a market search by package name; a null package returns false and starts
            // nothing.
            Intent linkToMarket = new Intent( Intent.ACTION_VIEW , Uri.parse("market://search?q=pname:"+pckg));
            context.startActivity(linkToMarket);
            return true;
        }
        return false;
    }

    private boolean shouldInterceptRequest(String url) {
        try {
            URL parsedUrl=new URL(url);
            String host = parsedUrl.getHost();
            Pair pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(),host);
            // Returns true only when the host passes the first check. A malformed URL prints its
            // stack trace and falls through to true.
            if(!((boolean)pair.first))
                return false;
            else{
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Query parameter name and value that mark URLs rewritten by maybeInterceptHead.
     */
    public static class RandomKeyValue {
        String key;

        String value;

        @Override
        public String toString() {
            return "key:" + key + " value:" + value;
        }

    }

    private boolean shouldOverriderUrl(final HybridContext context, String url) {
        if(context == null){
            return false;
        }
        // Prefix checks are case-sensitive, except the router-scheme check, which lowercases both
        // sides.
        if (url.startsWith("weixin")) {
            try {
                Intent viewIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(url));
                context.startActivity(viewIntent);
            } catch (Exception e) {
                // If no activity can be started, a toast is shown, but the URL is still reported
                // as handled.
                ToastUtil.shortToast(context,context.getString(R.string.thingHybrid_download_latest_wechat));
            }
            return true;
        } else if (url.startsWith("alipay")) {
            try {
                Intent viewIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(url));
                context.startActivity(viewIntent);
            } catch (Exception e) {
                ToastUtil.shortToast(context,context.getString(R.string.thingHybrid_alipay_app_no_find_download));
            }
            return true;
        } else if (url.toLowerCase().startsWith(UrlRouter.getScheme().toLowerCase())) {
            // The container gets the first chance to route the URL. Otherwise the leading scheme
            // matched by the case-insensitive pattern is replaced with UrlRouter's scheme before
            // the router executes it.
            if (context.getContainerInstance().routeExecute(url)) {
                return true;
            } else {
                UrlRouter.execute(context, url.replaceFirst("^(?i)thingsmart[^:]*", UrlRouter.getScheme()));
                return true;
            }
        } else if (url.startsWith("tel")) {
            url = url.replace("//", "");
            Intent dialIntent = new Intent( Intent.ACTION_DIAL , Uri.parse(url));
            context.startActivity(dialIntent);
            return true;
        } else if (url.startsWith("http")) {
            return maybeInterceptHead(context, url);
        } else if (url.startsWith("intent:") && handleIntentScheme(context, url)) {
            return true;
        } else {
            try {
                // Any other scheme is opened with a VIEW intent; false is returned only if
                // starting it throws.
                context.startActivity(new Intent( Intent.ACTION_VIEW , Uri.parse(url)));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private void touchRandomKey() {
        if (mRandomKey == null) {
            mRandomKey = new RandomKeyValue();
            String data="271828182845904523";
            Random random = new SecureRandom();
            // The remainder of nextInt() % length can be negative, so Math.abs maps it into
            // 0..length-1 for charAt.
            mRandomKey.key = new StringBuffer().append(Math.abs(random.nextInt())).append(data.charAt(Math.abs(random.nextInt() % data.length()))).toString();
            mRandomKey.value = new StringBuffer().append(Math.abs(random.nextInt())).append(data.charAt(Math.abs(random.nextInt() % data.length()))).toString();
        }
    }

    private void updateOldUrl(HybridContext context, String url) {
        if(context != null) {
            touchRandomKey();
            // Only http URLs are inspected. A URL whose marker value matches this component's pair
            // came from maybeInterceptHead and is not recorded.
            if (url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                String value = uri.getQueryParameter(mRandomKey.key);
                if (mRandomKey.value.equals(value)) {
                    return;
                }
            }
            context.getContainerInstance().setOldUrl(url);
        }
    }

    @Override
    public Object doAction(HybridContext context, int id, Object data) {
        if (id == R.id.url_update_old_url_action) {
            updateOldUrl(context, (String) data);
        } else if (id == R.id.url_is_override_url_action) {
            // Returns a Boolean for this action; an unknown id returns null.
            return shouldOverriderUrl(context, (String) data);
        } else if (id == R.id.url_is_intercept_url_action) {
            return shouldInterceptRequest((String) data);
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.url_component;
    }
}
