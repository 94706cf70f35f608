package com.quatator.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;
import com.quatator.server.Server;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;

/**
 * The loading layout as a screen drives it (the language list): a failed load shows the error
 * layout with its text, its retry button loads again, and the answer brings the content back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {
    private static Server server;
    private HttpServer down;
    private HttpUrl before;

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        server = Server.start(0);
        if (System.getProperty("robotlife.api.host") == null) {
            System.setProperty("robotlife.api.host", server.url());
        }
    }

    @After
    public void tearDown() {
        down.stop(0);
        // Without a domain put, calls go to the base host: the same as putting it.
        RetrofitUrlManager.getInstance().putDomain("douban",
                before != null ? before.toString() : System.getProperty("robotlife.api.host"));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no " + what);
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndRetryShowsTheContent() throws Exception {
        // A region host that answers every call with 503, switched the way the splash switches hosts.
        down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        before = RetrofitUrlManager.getInstance().fetchDomain("douban");
        RetrofitUrlManager.getInstance().putDomain("douban", "http://127.0.0.1:" + down.getAddress().getPort());

        Application app = RuntimeEnvironment.getApplication();
        // As SelectCountryOrLanguageActivity.startActivity puts it for the settings' language entry.
        Intent intent = new Intent(app, SelectCountryOrLanguageActivity.class)
                .putExtra("type", SelectCountryOrLanguageActivity.TYPE_LANGUAGE)
                .putExtra("from_type", SelectCountryOrLanguageActivity.FROM_TYPE_SETTING);
        SelectCountryOrLanguageActivity screen =
                Robolectric.buildActivity(SelectCountryOrLanguageActivity.class, intent).setup().get();
        LoadingLayout layout = screen.binding.loadingLayout;
        await("error layout", layout::isError);
        View error = layout.layoutViews.get(layout.errorLayoutId);
        assertEquals(View.VISIBLE, error.getVisibility());
        TextView errorText = error.findViewById(com.quatator.library.R.id.error_text);
        assertNotNull("the error layout shows no text", errorText);
        assertEquals(com.quatator.library.utils.UIUtils.getString(com.quatator.library.R.string.text_data_null), errorText.getText().toString());
        View retry = error.findViewById(com.quatator.library.R.id.retry_button);
        assertNotNull("the error layout has no retry button", retry);
        View content = layout.getChildAt(0);
        assertEquals(View.GONE, content.getVisibility());

        RetrofitUrlManager.getInstance().putDomain("douban", server.url());
        retry.performClick();
        assertTrue(layout.isLoading());
        await("content", () -> layout.getCurrentLayout() == LoadingLayout.CONTENT_LAYOUT);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(screen.binding.rvList.getAdapter().getItemCount() > 0);
    }
}
