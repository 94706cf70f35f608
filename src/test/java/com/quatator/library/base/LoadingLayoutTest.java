package com.quatator.library.base;

import static com.quatator.robotlife.ui.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatator.robotlife.ui.select_country_or_language.SelectCountryOrLanguageActivity;
import com.quatator.robotlife.ui.TestApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The loading layout as a screen drives it (the language list): a failed load shows the error
 * layout with its text, its retry button loads again, and the answer brings the content back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest extends TestApi {
    /** A host of the test's own, beside the shared one: it answers every call with 503. */
    private HttpServer down;

    @After
    public void tearDown() {
        down.stop(0);
        RetrofitUrlManager.getInstance().putDomain("douban", TestApi.server.url());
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

        RetrofitUrlManager.getInstance().putDomain("douban", TestApi.server.url());
        retry.performClick();
        assertTrue(layout.isLoading());
        await("content", () -> layout.getCurrentLayout() == LoadingLayout.CONTENT_LAYOUT);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(screen.binding.rvList.getAdapter().getItemCount() > 0);
    }
}
