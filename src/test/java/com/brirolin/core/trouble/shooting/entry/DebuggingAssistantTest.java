package com.brirolin.core.trouble.shooting.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirolin.TestSdkCloud;
import com.brirolin.core.auto.test.AutoTestActivity;
import com.brirolin.core.auto.test.PushNotificationTestActivity;
import com.brirolin.core.backend.service.http.HttpConfigurations;
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor;
import com.brirolin.core.backend.service.request.Http;
import com.brirolin.core.backend.service.request.HttpResponse;
import com.brirolin.core.data.structure.Resp;
import com.brirolin.core.initialization.Configurations;
import com.brirolin.core.initialization.TGCore;
import com.brirolin.core.trouble.shooting.R;
import com.brirolin.core.trouble.shooting.http.DebuggingHttpDetailActivity;
import com.brirolin.core.trouble.shooting.http.DebuggingHttpListActivity;
import com.brirolin.core.trouble.shooting.permission.PermissionRequireActivity;
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcode;
import com.brirolin.core.trouble.shooting.qrcode.DebuggingQrcodeDisplayActivity;
import com.brirolin.iot.core.data.statistics.Statistics;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The camera SDK's debugging assistant, attached to a screen's entry view: its menu opens the HTTP
 * log, the debugging QR code (behind a consent page), the render auto test and the push diagnosis.
 */
@RunWith(RobolectricTestRunner.class)
public class DebuggingAssistantTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;
    private View entry;
    private DebuggingAssistant assistant;

    /** The camera SDK is set up as MyApplication.initApp does; the assistant sits on a screen. */
    @Before
    public void attachToAScreen() throws Exception {
        TestSdkCloud.start();
        TGCore.initialize(new Configurations.Builder(app).setPackageName(app.getPackageName()).build());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        entry = new View(host);
        assistant = DebuggingAssistant.attach(host, entry, true, false, null);
    }

    @After
    public void forgetTheSession() {
        HttpConfigurations.getInstance().setUserToken("");
        Statistics.INSTANCE.setOnUpdated(null);
    }

    /** Opens the menu through the entry, taps one item and hands back the screen it starts. */
    private Intent open(int menuItem) {
        entry.performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.container).getVisibility());
        host.findViewById(menuItem).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void consoleShowsTheDevicesEventsNewestFirstColouredByKind() {
        Statistics.INSTANCE.getRecords().clear();
        Statistics.INSTANCE.create("play", "连接").deviceId("cam-1").ext("开始连接设备").enqueue();
        Statistics.INSTANCE.create("play", "帧").deviceId("cam-2").ext("another camera").enqueue();
        Statistics.INSTANCE.create("play", "帧").ext("收到首帧视频").enqueue();
        assistant.setDeviceId("cam-1");

        entry.performClick();
        host.findViewById(R.id.console_event).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, host.findViewById(R.id.console_view).getVisibility());
        ListView lines = host.findViewById(R.id.console_list_view);
        assertEquals(2, lines.getAdapter().getCount());
        TextView newest = (TextView) lines.getAdapter().getView(0, null, lines);
        assertTrue(newest.getText().toString(), newest.getText().toString().endsWith("] [帧]  收到首帧视频"));
        assertEquals(Color.parseColor("#F9A825"), newest.getCurrentTextColor());
        TextView oldest = (TextView) lines.getAdapter().getView(1, null, lines);
        assertTrue(oldest.getText().toString(), oldest.getText().toString().endsWith("] [连接]  开始连接设备"));
        assertEquals(Color.WHITE, oldest.getCurrentTextColor());
    }

    @Test
    public void httpLogListsTheSdkRequestsAndShowsOneWithItsCurl() throws Exception {
        String base = TestSdkCloud.cloud.url();
        HttpLoggingInterceptor.interceptRequests.clear();
        HttpLoggingInterceptor.updateSwitch(app, true);
        List<HttpResponse> answers = new ArrayList<>();
        Http.build().path("v2/thing-model/client/cam-1").param("page", 1).post(answers::add);
        waitUntil(() -> answers.size() == 1);
        Http.build().path("v2/device/upgrade/cam-1").get(answers::add);
        waitUntil(() -> answers.size() == 2);
        HttpLoggingInterceptor.updateSwitch(app, false);

        Intent intent = open(R.id.http_logging);
        assertEquals(DebuggingHttpListActivity.class.getName(), intent.getComponent().getClassName());
        DebuggingHttpListActivity list = Robolectric.buildActivity(DebuggingHttpListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.console_list_view);
        assertEquals(2, rows.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.search_edit)).setText(" thing-model ");
        list.findViewById(R.id.search).performClick();
        assertEquals(1, rows.getAdapter().getCount());

        rows.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        DebuggingHttpDetailActivity detail =
                Robolectric.buildActivity(DebuggingHttpDetailActivity.class, detailIntent).setup().get();
        String title = ((TextView) detail.findViewById(R.id.title_text_view)).getText().toString();
        assertTrue(title, title.endsWith(base + "/v2/thing-model/client/cam-1\n\nPOST"));
        String text = ((TextView) detail.findViewById(R.id.text_view)).getText().toString();
        assertTrue(text, text.contains("\"page\":1") && text.contains("响应码: 200"));
        detail.findViewById(R.id.curl).performClick();
        String curl = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(curl, curl.startsWith("curl  -X POST") && curl.contains("--data-binary \"{\\\"page\\\":1}\"")
                && curl.endsWith("\"" + base + "/v2/thing-model/client/cam-1\""));
    }

    @Test
    public void debuggingQrcodeCarriesTheAppIdAndTokenOnceTheUserAgrees() throws Exception {
        HttpConfigurations.getInstance().setAppId("app-1");
        HttpConfigurations.getInstance().setUserToken("token-1");
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();

        Intent intent = open(R.id.debugging_qrcode);
        DebuggingQrcodeDisplayActivity display =
                Robolectric.buildActivity(DebuggingQrcodeDisplayActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(display).getNextStartedActivityForResult();
        assertEquals(1001, ask.requestCode);
        String page = "file:///android_asset/assistant_debugging_qrcode_permission-en.html";
        assertEquals(page, ask.intent.getStringExtra("param_asset"));

        PermissionRequireActivity consent = Robolectric.buildActivity(PermissionRequireActivity.class, ask.intent).setup().get();
        assertEquals(page, shadowOf((WebView) consent.findViewById(R.id.webview)).getLastLoadedUrl());
        consent.findViewById(R.id.agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        assertTrue(consent.isFinishing());

        shadowOf(display).receiveResult(ask.intent, Activity.RESULT_OK, null);
        ImageView code = display.findViewById(R.id.qr_code_iv);
        waitUntil(() -> code.getDrawable() != null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("assistant_debugging-qrcode-permission", false));
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        List<Resp<String>> parsed = new ArrayList<>();
        DebuggingQrcode.INSTANCE.parse(content, parsed::add);
        assertEquals("token-1", parsed.get(0).getData());

        // A refusal closes the QR screen with no code.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        DebuggingQrcodeDisplayActivity refused =
                Robolectric.buildActivity(DebuggingQrcodeDisplayActivity.class, intent).setup().get();
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void autoTestAndPushDiagnosisStopWhenTheDeviceListFails() {
        Intent auto = open(R.id.auto_test);
        assertEquals(AutoTestActivity.class.getName(), auto.getComponent().getClassName());
        AutoTestActivity test = Robolectric.buildActivity(AutoTestActivity.class, auto).setup().get();
        ShadowLooper.idleMainLooper();
        String failed = "加载设备列表失败: device cloud not available";
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        TextView console = test.findViewById(com.brirolin.core.auto.test.R.id.console_text);
        assertEquals("正在加载设备列表...\n" + failed, console.getText().toString());
        test.findViewById(com.brirolin.core.auto.test.R.id.copy_button).performClick();
        assertEquals(console.getText().toString(), ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        ShadowToast.reset();
        Intent push = open(R.id.push_diagnosis);
        assertEquals(PushNotificationTestActivity.class.getName(), push.getComponent().getClassName());
        PushNotificationTestActivity diagnosis =
                Robolectric.buildActivity(PushNotificationTestActivity.class, push).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals("等待中...", ((TextView) diagnosis.findViewById(com.brirolin.core.auto.test.R.id.test1_details)).getText().toString());
    }
}
