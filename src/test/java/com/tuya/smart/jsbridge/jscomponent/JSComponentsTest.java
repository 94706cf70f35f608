package com.tuya.smart.jsbridge.jscomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;
import com.tuya.smart.jsbridge.jscomponent.plugin.HomeDataJSComponent;
import com.tuya.smart.jsbridge.jscomponent.util.ClipboardUtil;
import com.tuya.smart.jsbridge.jscomponent.util.NavUtil;
import com.tuya.smart.jsbridge.jscomponent.util.PageUtil;
import com.tuya.smart.jsbridge.jscomponent.util.TokenUtil;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.theme.TyThemeInitializer;
import com.tuya.smart.theme.h5.ThemeJSComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the bridge's page calls do: theme, home, navigator, routing, token and clipboard. */
@RunWith(RobolectricTestRunner.class)
public class JSComponentsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HybridContext context = new HybridContext(activity);

    /** A page handler that keeps what it is answered. */
    private static class Answers implements CompletionHandler<Object> {
        final List<Object> values = new ArrayList<>();
        @Override public void complete(Object value) { values.add(value); }
        @Override public void complete() { values.add(null); }
        @Override public void setProgressData(Object value) { values.add(value); }
    }

    @Test
    public void themeIsReadAndItsChangesReachThePageUntilTheHostGoes() {
        ThemeJSComponent theme = new ThemeJSComponent(context);
        assertEquals(1, ((Map<?, ?>) theme.readTheme(null).getData()).get(ThemeJSComponent.KEY_THEME_TYPE));

        Answers page = new Answers();
        theme.themeChanged(null, page);
        TyThemeInitializer.INSTANCE.callUiModeChanged();
        assertEquals(1, JSON.parseObject(JSON.toJSONString(page.values.get(0))).getJSONObject("data").get("themeType"));

        context.onHostDestroy();
        TyThemeInitializer.INSTANCE.callUiModeChanged();
        assertEquals(1, page.values.size());
    }

    @Test
    public void navigatorCallsReachTheNavigatorComponentAndRoutesUseTheAppScheme() {
        List<Object> actions = new ArrayList<>();
        context.getComponentManager().register(R.id.navigator_component, (action, data) -> {
            actions.add(action);
            actions.add(data);
        });
        NavUtil.setTitle(context, "");
        NavUtil.setTitle(context, "Mall");
        PageUtil.setHidden(context, R.id.navigator_hide_toolbar_action);
        assertEquals(List.of(R.id.navigator_set_title_action, "Mall", R.id.navigator_hide_toolbar_action), actions.subList(0, 3));

        SchemeService schemes = MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        String scheme = schemes.getAppScheme();
        schemes.setScheme("robotlife");
        List<String> routed = new ArrayList<>();
        schemes.registerRouteEventListener((type, b) -> routed.add(type + " " + b.originUrl));
        PageUtil.openRouter(context, "tuyasmart://nosuchpage?a=1");
        schemes.registerRouteEventListener(null);
        schemes.setScheme(scheme);
        assertEquals(List.of("3 robotlife://nosuchpage?a=1"), routed);

        PageUtil.finishActivity(context);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenClipboardAndHomeCallsAnswerThePage() {
        TokenUtil.saveToken("t1");
        assertTrue(TokenUtil.checkTokenValidated());
        TokenUtil.clean();
        assertFalse(TokenUtil.checkTokenValidated());

        Answers page = new Answers();
        TokenUtil.requestToken(new BrowserBusiness(), page, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("REQUEST_SERVER_FAIL", JSON.parseObject((String) page.values.get(0)).getString("errorCode"));

        ClipboardUtil.writeToClipboard(activity, "copied");
        assertEquals("copied", ClipboardUtil.readFromClipBoard(activity));
        assertEquals(-1L, new HomeDataJSComponent(context).getHomeId(null).getData());   // no family service: no home
    }
}
