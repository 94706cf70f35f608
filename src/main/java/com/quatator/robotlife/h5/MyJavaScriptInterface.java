/*
 * Bridges calls from an H5 page's JavaScript into the hosting Android activity. Each
 * @JavascriptInterface method takes the page's string argument, usually parsed as JSON with
 * fastjson, and acts on the activity, shared preferences or helper utilities. WebView runs these
 * methods on a background thread, so UI work is posted with runOnUiThread or a main-looper
 * Handler. Several methods cast mActivity to AndroidH5Activity or MainActivity, so which calls
 * work depends on the host that built this object. The AI dialog reference and its last-shown time
 * are shared state that lets openAIPage ignore repeated taps.
 */
package com.quatator.robotlife.h5;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.EventBusBean;
import com.quatator.library.bean.H5CallBackBean;
import com.quatator.library.utils.CallPhoneUtils;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.SmsUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.HeadingBean;
import com.quatator.robotlife.bean.LocalEnvironmentBean;
import com.quatator.robotlife.bean.MallLinkTitleBean;
import com.quatator.robotlife.bean.MallLinkWrapperBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.ui.device.bind_process.OpenPowerActivity;
import com.quatator.robotlife.ui.mall.PointsMallFragment;
import com.quatator.robotlife.ui.mine.CustomerCenterActivity;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.PackageUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.greenrobot.eventbus.EventBus;

public class MyJavaScriptInterface {

    /**
     * Host activity for every bridge call; methods that cast it expect an AndroidH5Activity or
     * MainActivity.
     */
    public FragmentActivity mActivity;
    public String simpleName = getClass().getSimpleName();
    /**
     * Holds the AI chat dialog while it is open; reset to null on dismiss so that a later
     * openAIPage can build a new one.
     */
    public WebViewDialog webViewDialog;
    /**
     * Set only through the two-argument constructor; disableLeft does nothing while it is null.
     */
    public PointsMallFragment pointsMallFragment;
    public int pendingCode;
    /**
     * 记录对话框弹出的时间，用于统计停留时长
     */
    public long lastDialogShownTime;

    /**
     * 最小点击间隔时间（毫秒），用于防抖
     */
    public static final long MIN_CLICK_INTERVAL_MS = 800;

    public MyJavaScriptInterface(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Used when the page lives inside the points mall fragment, so that disableLeft can reach that
     * fragment.
     */
    public MyJavaScriptInterface(FragmentActivity activity, PointsMallFragment pointsMallFragment) {
        mActivity = activity;
        this.pointsMallFragment = pointsMallFragment;
    }

    private void openPdfOnActivity(AndroidH5Activity mActivity, String url) {

        mActivity.openPdf(url);
    }

    /**
     * Only the command with number 3 acts, by going back one page; a parse failure or a missing
     * number reads as 0 and is ignored.
     */
    @JavascriptInterface
    public void transfer(String json) {
        if (mActivity == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(json);
        } catch (Exception exception) {
            LogUtil.e("transfer", "transfer parse error = " + exception.getMessage());
        }

        // getIntValue returns 0 when the key is absent, so {} and unparsable input both fall
        // through.
        int number = (jsonObject == null) ? 0 : jsonObject.getIntValue("number");
        if (number == 3) {
            mActivity.runOnUiThread(() -> {
                if (!mActivity.isFinishing()) {
                    // MainActivity handles the back step itself; any other host uses the standard
                    // back dispatcher.
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).requestPageBack();
                    } else {
                        mActivity.getOnBackPressedDispatcher().onBackPressed();
                    }
                }
            });
        }
    }


    public static class ShowTitleViewBean {
        public boolean titleVisible = false;
    }

    /**
     * Expects the host to be an AndroidH5Activity; the bean's value field carries the PDF URL.
     */
    @JavascriptInterface
    public void openPdf(String json) {
        H5CallBackBean h5CallBackBean = JSON.parseObject(json, H5CallBackBean.class);
        AndroidH5Activity mActivity = (AndroidH5Activity) this.mActivity;
        String pdfurl = h5CallBackBean.getValue();

        mActivity.runOnUiThread(() -> openPdfOnActivity(mActivity, pdfurl));
    }

    @JavascriptInterface
    public void setSoftAbove() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.getWindow().setSoftInputMode
                        (SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_PAN);
            }
        });
    }

    @JavascriptInterface
    public void setSoftOver() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.getWindow().setSoftInputMode
                        (SOFT_INPUT_STATE_VISIBLE | SOFT_INPUT_ADJUST_RESIZE);
            }
        });
    }

    /**
     * A disable value of "0" passes true to setDisableBack, and any other non-empty value passes
     * false; empty or unparsable input changes nothing.
     */
    @JavascriptInterface
    public void disableLeft(String json) {
        if (mActivity == null || pointsMallFragment == null || json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONObject errObjects = JSON.parseObject(json);
            if (errObjects != null) {
                String disable = errObjects.getString("disable");
                if (disable != null && !disable.isEmpty()) {
                    mActivity.runOnUiThread(() -> {
                        pointsMallFragment.setDisableBack("0".equals(disable));
                    });
                }
            }

        } catch (Exception _e) {
        }
    }

    /**
     * 弹出对话框
     *
     * @param json
     */
    @JavascriptInterface
    public void backButtonTaped(String json) {
        H5CallBackBean h5CallBackBean = JSON.parseObject(json, H5CallBackBean.class);
        AndroidH5Activity mActivity = (AndroidH5Activity) this.mActivity;
        mActivity.runOnUiThread(() -> {
            if (h5CallBackBean != null && "feedBack".equals(h5CallBackBean.getTitle())) {
                if ("yes".equals(h5CallBackBean.getNeedAlear())) {
                    mActivity.showFacebackDialog(true);
                    return;
                }
            }
            mActivity.showFacebackDialog(false);
        });
    }

    @JavascriptInterface
    public void copyText(String copyText) {
        ClipboardManager systemService = ((ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE));
        systemService.setText(copyText);
        Toast.makeText(UIUtils.getContext(), "复制成功!", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void tokenInvalid() {
        LogUtil.i("tokenInvalid token失效");
        SharedPrefs.getInstance().setAccessToken("");
    }

    @JavascriptInterface
    public void finishActivity(String callback) {
        // Despite its name, this only hides the feedback dialog and leaves the activity open.
        AndroidH5Activity mActivity = (AndroidH5Activity) this.mActivity;
        mActivity.runOnUiThread(() -> hideFeedbackDialog(mActivity));
    }


    private static void hideFeedbackDialog(AndroidH5Activity mActivity) {
        mActivity.showFacebackDialog(false);
    }

    @JavascriptInterface
    public void checkAppUpgrade(String version) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ((AndroidH5Activity) mActivity).getAppUpgrade();
            }
        });
    }

    @JavascriptInterface
    public void gotoFeedback(String callback) {
        // Page id 10001 is resolved to a target activity by H5PagesMapConfigsUitils.
        H5PagesMapConfigsUitils.gotoActivity(mActivity, 10001);
    }

    @JavascriptInterface
    public void setString(String key, String value) {
        SharedPrefs.getInstance().setString(key, value);
    }

    @JavascriptInterface
    public String getString(String key) {
        return SharedPrefs.getInstance().getString(key, "");
    }

    /**
     * 发送短信
     *
     * @param phone
     * @param callback
     */
    @JavascriptInterface
    public void sendSms(String phone, String callback) {
        SmsUtils.sendSms(mActivity, phone, callback);
    }

    /**
     * 拨打电话
     *
     * @param callback
     */
    @JavascriptInterface
    public void goCall(String callback) {
        CallPhoneUtils.goCall(mActivity, callback);
    }

    /**
     * 拨打电话
     *
     * @param json
     */
    @JavascriptInterface
    public void callPhone(String json) {
        if (mActivity == null) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(json);
        } catch (Exception exception) {
            LogUtil.e("callPhone", "callPhone parse error = " + exception.getMessage());
        }

        String phoneNumber = (jsonObject == null) ? "" : jsonObject.getString("title");
        CallPhoneUtils.goDialUpInterface(mActivity, phoneNumber);
    }

    /**
     * 拨打电话
     *
     * @param json
     */
    @JavascriptInterface
    public void callPhoneInterface(String json) {
        if (mActivity == null || TextUtils.isEmpty(json)) {
            return;
        }

        String phoneNumber = json;
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("value"))) {
                phoneNumber = jsonObject.getString("value");
            }
        } catch (Exception exception) {
            LogUtil.e("callPhoneInterface", "callPhoneInterface parse error = " + exception.getMessage());
        }

        CallPhoneUtils.goDialUpInterface(mActivity, phoneNumber);
    }


    @JavascriptInterface
    public void gotoReconnectNetwork(String json) {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            // The posted task can run after the page has closed, so a finishing or destroyed
            // activity is skipped.
            if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                return;
            }
            String devId = SharedPrefs.getInstance().getDeviceModelName();
            if (!TextUtils.isEmpty(devId)) {
                TuyaDeviceHandleUtils.getInstance().connectDevice(mActivity, devId);
            }
        });
    }


    /**
     * 前端调去微信客服
     *
     * @param json
     */
    @JavascriptInterface
    public void gotoWechatService(String json) {
        String phone = "";
        String email = "";
        UserInfoBean userInfoBean = SharePrefsUtils.getInstance().getUserInfo();
        UserInfoBean.DataEntity data = userInfoBean == null ? null : userInfoBean.getData();
        if (data != null) {
            phone = data.getService_contact_phone();
            email = data.getService_contact_email();
        }
        Intent intent = new Intent(mActivity, CustomerCenterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoWifiSetting(String callback) {
        ((AndroidH5Activity) mActivity).gotoWifiSetting(callback);
    }

    @JavascriptInterface
    public void getWifiName(String callback) {
        ((AndroidH5Activity) mActivity).checkWifi(callback);
    }

    /**
     * 前端回调链接跳转
     *
     * @param json
     */
    @JavascriptInterface
    public void gotoLink(String json) {
        if (mActivity == null) {
            return;
        }

        MallLinkWrapperBean MallLinkWrapperBean = JSON.parseObject(json, MallLinkWrapperBean.class);
        MallLinkTitleBean MallLinkTitleBean = (MallLinkWrapperBean == null) ? null : JSON.parseObject(MallLinkWrapperBean.getTitle(), MallLinkTitleBean.class);
        if (MallLinkTitleBean != null) {
            // url_type 为 1 时不处理
            if (MallLinkTitleBean.getUrl_type() != 1) {
                AndroidH5Activity.startActivity(mActivity
                        , MallLinkTitleBean.getUrl()
                        , MallLinkTitleBean.getTitle()
                        , MallLinkTitleBean.getImage_url()
                        , MallLinkTitleBean.getNeed_share());
            }
        }

    }

    @JavascriptInterface
    public String localEnvironment(String json) {
        LocalEnvironmentBean str = new LocalEnvironmentBean()
                .setLanguage(LanguageUtils.getCurrentProtocolLanguage())
                .setPlatform(android.os.Build.MODEL)
                .setSystemVersion(Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)
                .setVendor(Build.MANUFACTURER)
                .setVersionCode(mActivity != null ? PackageUtils.packageCode(mActivity) : 34601)
                .setVersionName(mActivity != null ? PackageUtils.getVersionName(mActivity) : "v3.4.6")
                ;
        return GsonUtil.GsonString(str);
    }

    @JavascriptInterface
    public void setHeading(String h5CallBack) {
        HeadingBean heading = JSON.parseObject(h5CallBack, HeadingBean.class);
        if (heading == null || heading.getTitle() == null) {
            return;
        }

        ((AndroidH5Activity) mActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((AndroidH5Activity) mActivity).mDataBinding.titleview.setTitleText(heading.getTitle(), heading.getCallFun(),true);
            }
        });

    }

    @JavascriptInterface
    public void setCallback(String json) {
        ((AndroidH5Activity) mActivity).setTitleBarCallback(json);
    }


    @JavascriptInterface
    public void toDeviceDetails(String json) {
        if (mActivity == null || TextUtils.isEmpty(json)) {
            LogUtil.e("toDeviceDetails", "parse error = " + "json = " + json);
            return;
        }

        try {
            JSONObject errObjects = JSON.parseObject(json);
            if (errObjects != null) {
                handleDeviceDetails(errObjects);
            }
        } catch (Exception exception) {
            LogUtil.e("toDeviceDetails", "parse error = " + exception.getMessage() + ", json = " + json);
        }

    }

    /**
     * Type is trimmed and null becomes empty, so " 1 " counts as 1. Type 1 with a link opens it
     * externally, posts the go-to-mall event, then closes the page; type 2 only closes the page;
     * any other type does nothing.
     */
    private void handleDeviceDetails(JSONObject json) {
        String type = json.getString("type");
        String link = json.getString("link");
        type = (type == null) ? "" : type.trim();

        // The lambda needs an effectively final copy because type is reassigned above.
        String typeCopy = type;
        if ("1".equals(type) || "2".equals(type)) {
            mActivity.runOnUiThread(() -> {
                if ("1".equals(typeCopy) && !TextUtils.isEmpty(link)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        mActivity.startActivity(intent);
                        EventBus.getDefault().post(new EventBusBean("show_points_go_mall_dialog"));
                    } catch (Exception exception) {
                        LogUtil.e("toDeviceDetails", "toDeviceDetails failed = " + exception.getMessage());
                    }
                }

                // Runs even when opening the link failed, so types 1 and 2 always close the page.
                closeCurrentPage();
            });
        }

    }

    private void closeCurrentPage() {
        // AndroidH5Activity has its own direct finish; other hosts are finished only if not
        // already finishing.
        if (mActivity instanceof AndroidH5Activity) {
            ((AndroidH5Activity) mActivity).finishDirectly();
        } else if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * 打开AI页面（带防抖功能）
     * <p>
     * 防抖机制：
     * 1. 如果对话框正在显示，直接返回，不处理重复点击
     * 2. 如果距离上次显示时间不足 MIN_CLICK_INTERVAL_MS（800ms），则忽略此次点击
     *
     * @param json H5调用时传递的参数（当前未使用）
     */
    @JavascriptInterface
    public void openAIPage(String json) {
        try {
            String chatUrl = SharePrefsUtils.getInstance().getChatUrl();
            if (mActivity != null && AiCustomerServiceUtils.isChatUrlAvailable(mActivity, chatUrl)) {
                mActivity.runOnUiThread(() -> {
                    // 检查 Activity 状态，防止在 Activity 已销毁时显示 Dialog 导致崩溃
                    if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                        return;
                    }

                    // 防抖检查：如果对话框已经显示，则不处理重复点击
                    if (webViewDialog != null && webViewDialog.isShowing()) {
                        return;
                    }

                    // 防抖检查：确保距离上次显示对话框的时间间隔足够
                    long currentTime = System.currentTimeMillis();
                    // Example: a dialog shown at t=1000 and dismissed at once, then tapped again
                    // at t=1500, is ignored because 500 is less than 800; a tap at t=1800 opens
                    // it.
                    if (currentTime - lastDialogShownTime < MIN_CLICK_INTERVAL_MS) {
                        return;
                    }

                    // 记录本次显示时间
                    lastDialogShownTime = currentTime;

                    webViewDialog = new WebViewDialog(mActivity, chatUrl);
                    webViewDialog.setOnDismissListener(dialog -> {
                        // 清空对话框引用，为下次显示做准备
                        webViewDialog = null;
                        // 上报"关掉AI聊天窗口"的停留时长
                        long stayTime = System.currentTimeMillis() - lastDialogShownTime;
                        // Stay time is reported in whole seconds by integer division, so 2999 ms
                        // is sent as "2".
                        AddDeviceTrackUtils.aiCustomerServiceReport("enter", "shop", "time", String.valueOf(stayTime/1000));
                    });
                    webViewDialog.show();
                });
            }
        } catch (Exception exception) {
            LogUtil.d("openAIPage", "error = " + Log.getStackTraceString(exception));
        }
    }

    @JavascriptInterface
    public void goBrowser(String str) {
        if (mActivity == null || str == null || str.isEmpty()) {
            return;
        }

        try {
            JSONObject errObjects = JSON.parseObject(str);
            if (errObjects != null) {
                String link = errObjects.getString("link");
                if (link != null && !link.isEmpty()) {

                    // Starting the activity is posted to the UI thread and guarded there, because
                    // a failure inside the posted task would not reach the outer catch.
                    mActivity.runOnUiThread(() -> {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            mActivity.startActivity(intent);
                        } catch (Exception exception) {
                            LogUtil.e("goBrowser", "goBrowser failed = " + exception.getMessage());
                        }
                    });

                }
            }

        } catch (Exception _e) {

        }
    }

    @JavascriptInterface
    public void toNewActivity(String json) {
        Intent intent = new Intent(mActivity, json.getClass());
        mActivity.startActivity(intent);
    }


    @JavascriptInterface
    public void goShopHome(String str) {
        if (mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).goPointsMallHome();
            }
        });
    }

    @JavascriptInterface
    public void startEZBindDevice(String str) {
        OpenPowerActivity.startActivity(mActivity, IOTConfig.BindType.TYPE_EZ);
    }

}
