package com.tuya.smart.jsbridge.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calverex.smart.jsbridge.view.ThingWebview;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.WebContainerServiceImpl;
import com.tuya.smart.jsbridge.business.BrowserBusiness;
import com.tuya.smart.jsbridge.data.WhiteListData;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;
import com.tuya.smart.webcontainer_api.WebContainerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The web container (ContainerInstance) loads its page in the Android WebView with the headers that
 * the app gave the WebContainerService, found through MicroServiceManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerInstanceTest {
    private final WebContainerService service =
            MicroServiceManager.getInstance().findServiceByInterface(WebContainerService.class.getName());

    @After
    public void tearDown() {
        service.clearHeaders();
        service.setWebPluginApiParams(null);
        WhiteListDataManageUtils.updateWhiteListData(new WhiteListData());
    }

    @Test
    public void pageLoadsWithTheServiceHeadersOnlyOnAllowedHosts() {
        assertTrue(service instanceof WebContainerServiceImpl);
        service.addHeader("X-App", "robotlife");
        WhiteListData allowed = new WhiteListData();
        allowed.include = List.of("*.example.org");
        WhiteListDataManageUtils.updateWhiteListData(allowed);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThingWebview web = new ThingWebview(activity);
        ContainerInstance container = ContainerInstance.Builder.create().setWebView(web)
                .setUrl("https://h5.example.org/page?a=1").build();
        container.setOldUrl("https://h5.example.org/before");

        container.loadUrl(new HybridContext(activity), container.getUrl());
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://h5.example.org/page?a=1&primeColor=%23FF5A28", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertEquals("robotlife", headers.get("X-App"));
        assertEquals("https://h5.example.org/before", headers.get("Referer"));

        container.loadUrl(new HybridContext(activity), "https://elsewhere.net/x");
        assertEquals("https://elsewhere.net/x", shadow.getLastLoadedUrl());
        assertEquals(null, shadow.getLastAdditionalHttpHeaders());
    }

    @Test
    public void withoutAnAllowListThePageLoadsAfterTheListRequestFails() {
        service.addHeader("X-App", "robotlife");
        service.setWebPluginApiParams(new ApiParams("robotlife.web.allowlist", "1.0"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HybridContext context = new HybridContext(activity);
        List<Object> actions = new ArrayList<>();
        context.getComponentManager().register(R.id.webview_component, (action, data) -> {
            actions.add(action);
            actions.add(data);
        });
        ContainerInstance container = ContainerInstance.Builder.create()
                .setUrl("https://h5.example.org/page").build();

        container.loadContent(context);
        assertTrue(actions.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.webview_load_header_action, actions.get(0));
        assertEquals("robotlife", ((Map<?, ?>) actions.get(1)).get("X-App"));

        // The list request is the one the app set on the service.
        List<String> asked = new ArrayList<>();
        new BrowserBusiness().getHostWhiteList(new Business.ResultListener<WhiteListData>() {
            @Override
            public void onFailure(BusinessResponse response, WhiteListData result, String apiName) { asked.add(apiName); }

            @Override
            public void onSuccess(BusinessResponse response, WhiteListData result, String apiName) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("robotlife.web.allowlist"), asked);
    }
}
