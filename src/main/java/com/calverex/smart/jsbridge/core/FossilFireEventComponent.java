/*
 * Injects a ready event into the hosted page. When the ready action arrives with a page URL whose
 * host passes both white-list checks and whose scheme is https, it builds a JavaScript call to the
 * page's fireEvent function and evaluates it in the container. The script is built in two
 * formatting passes so the event payload can be escaped separately.
 */
package com.calverex.smart.jsbridge.core;

import android.net.Uri;
import android.util.Pair;

import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.jsbridge.utils.UrlMatchUtils;
import com.calverex.smart.jsbridge.utils.WhiteListDataManageUtils;

public class FossilFireEventComponent implements INativeComponent {

    public static String WEB_VIEW_FUNC = "ThingWebView".replace("hing", "uya");

    public static String WEB_VIEW_READY_FUNC = "ThingWebViewReady".replace("hing", "uya");

    /**
     * The && chain makes the script do nothing when the global object or its fireEvent is absent.
     * The %%s survives the first String.format as %s, ready for the second pass.
     */
    public static String WEB_VIEW_FIRE_EVENT = "window." + WEB_VIEW_FUNC + " && window." + WEB_VIEW_FUNC + ".fireEvent && window."+WEB_VIEW_FUNC+".fireEvent('%s', '%%s', %s);";

    @Override
    public Object doAction(final HybridContext context, int id, Object data) {
        if (id == R.id.fire_event_ready_action) {
            Uri uri = Uri.parse((String) data);
            String host = uri.getHost();
            Pair pair = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(),host);
            // Both pair flags must be true and the scheme must be exactly "https"; otherwise
            // nothing is sent.
            if ((boolean) pair.first && (boolean) pair.second && "https".equals(uri.getScheme())) {
                Object[] params = new Object[1];
                params[0] = String.format("{'version':'%s', 'lang':'%s'}", "1.0.0", ThingUtil.getLang(context));
                // Backslashes are doubled before single quotes are escaped, so the payload fits
                // inside the single-quoted JS argument; the reverse order would also double the
                // backslashes added for the quotes.
                params[0] = ((String) params[0]).replace("\\", "\\\\").replace("'", "\\'");

                String jsFormat = String.format(WEB_VIEW_FIRE_EVENT, WEB_VIEW_READY_FUNC, "314158");
                try {
                    // params is passed as the varargs array, so params[0] fills the remaining %s;
                    // any failure while evaluating is swallowed.
                    context.getContainerInstance().evaluateJavascript(String.format(jsFormat, params));
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.fire_event_component;
    }
}
