/*
 * Shows the help and feedback screen: a service hotline, a support email, a feedback entry and an
 * optional AI chat dialog. startActivity passes the contact details as intent extras, and initData
 * reads them back. When an access token exists, loadFeedbackList asynchronously records in
 * hasFeedbackRecords whether earlier feedback exists. That value later decides whether the
 * feedback entry opens the history page or a new form. Opening that entry sets
 * needRefreshFeedbackList so the next resume reloads the list, and every resume also refreshes the
 * unread dot, or closes the screen once the token is gone.
 */
package com.quatator.robotlife.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.CallPhoneUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.FeedBackBeans;
import com.quatator.robotlife.databinding.ActivityProblemFeedbackBinding;
import com.quatator.robotlife.h5.WebViewDialog;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.AiCustomerServiceUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;

public class ProblemFeedbackActivity extends BaseActivity {

    /**
     * Set in onChildCreate and cleared in onChildDestroy, so asynchronous callbacks must check it
     * for null before use.
     */
    public ActivityProblemFeedbackBinding binding;
    /**
     * Dialable form of the hotline number built in initData; tvPhone shows the unformatted extra
     * instead.
     */
    public String phone = "";
    /**
     * Created on the first accepted AI button click and reused afterwards, so it keeps the URL
     * captured when initView ran.
     */
    public WebViewDialog aiDialog;
    /**
     * Set when the feedback entry is opened, so the next onChildResume reloads the list once.
     */
    public boolean needRefreshFeedbackList;
    /**
     * Null until a list request finishes; TRUE only when the response has a non-empty data list,
     * FALSE on empty data, parse errors, error or failure.
     */
    public Boolean hasFeedbackRecords;

    /**
     * The three extras are read back by these keys in initData; time becomes the hotline
     * description and email the address prefix.
     */
    public static void startActivity(Context context, String phone, String time, String email) {
        Intent intent = new Intent(context, ProblemFeedbackActivity.class).putExtra("phone", phone);
        intent.putExtra("time", time);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        //适配状态栏颜色跟背景色一致
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));
        getWindow().setNavigationBarColor(UIUtils.getColor(R.color.color_F5F5F5));

        setContentView(R.layout.activity_problem_feedback);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_problem_feedback);
        initView();
        initData();
        // Only logged-in users fetch the list; without a token onChildResume closes the screen
        // right after creation.
        if (isLoggedIn()) {
            loadFeedbackList();
        }
    }

    private void initView() {
        binding.ivPhone.setOnClickListener(this::callPhone);
        binding.ivEmail.setOnClickListener(this::copyEmail);
        binding.llFeedback.setOnClickListener(this::onFeedbackClick);

        // The chat URL is read once here and captured by the AI button listener, so later changes
        // to the stored value are not seen by this screen.
        String chatUrl = SharePrefsUtils.getInstance().getChatUrl();

        //判断链接可用性
        if (!AiCustomerServiceUtils.isChatUrlAvailable(mContext, chatUrl)) {
            binding.aiAssistant.setVisibility(View.GONE);
        }

        binding.aiBtn.setOnClickListener(view -> openAiChat(chatUrl, view));
    }

    private void initData() {
        //接值
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        String time = intent.getStringExtra("time");
        String email = intent.getStringExtra("email");

        binding.tvPhone.setText(phone);
        // 中国的拨打
        // 非中国的拨打
        String countryCode = SharedPrefs.getInstance().getCurrentCountryCode();
        // Example: with country code "86" the extra "400-123-4567" becomes "400 123 4567"; with
        // any other code "1-800-555" becomes "+1 800 555".
        if (countryCode.equals("86")) {
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll("-", " ");
            }
        } else {
            if (!TextUtils.isEmpty(phone)) {
                phone = "+" + phone.replaceAll("-", " ");
            }
        }
        binding.tvHotPhoneDesc.setText(time);
        // The shown address is the email extra followed by one of three domain suffixes chosen by
        // ColorUtils.setStringValue; copyEmail copies this full text.
        binding.tvEmail.setText(String.format("%s%s", email,
                ColorUtils.setStringValue("@vendor-c.example", "@vendor-b.example", "@vendor-d.example")));

        // An empty or missing number hides both the hotline row and its hours text.
        if (TextUtils.isEmpty(phone)) {
            binding.llServiceHotline.setVisibility(View.GONE);
            binding.tvHotPhoneDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 调用打电话
     */
    private void callPhone(View view) {
        CallPhoneUtils.goDialUpInterface(this, phone);
    }

    /**
     * 调用复制email
     */
    private void copyEmail(View view) {
        UIUtils.copy(binding.tvEmail.getText().toString());
        ToastUtils.show(R.string.text_copy_success);
    }

    private void onFeedbackClick(View view) {
        // Clicks rejected by ViewUtils.isValidClick do nothing.
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        openFeedbackEntry();
    }

    private void openAiChat(String chatUrl, View view) {
        if (!ViewUtils.isValidClick(view)) {
            return;
        }
        // The click is logged before the URL check, so it is counted even when the chat cannot
        // open.
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_ai", "");
        LogUtil.d("aiBtn", "chatUrl=" + chatUrl);
        // Rechecked on each click; an unavailable URL ends the click after logging.
        if (!AiCustomerServiceUtils.isChatUrlAvailable(mContext, chatUrl)) {
            return;
        }
        long start = System.currentTimeMillis();
        if (aiDialog == null) {
            aiDialog = new WebViewDialog(mContext, chatUrl);
        }
        // The listener is replaced on every open, so the report gives whole seconds since the
        // latest open: 125400 ms becomes "125", and anything under one second becomes "0".
        aiDialog.setOnDismissListener(dialog ->
                AddDeviceTrackUtils.aiCustomerServiceReport("enter", "feedback", "time", String.valueOf((System.currentTimeMillis() - start) / 1000)));
        aiDialog.show();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // A showing dialog is dismissed before the references are dropped, which also fires its
        // dismiss report.
        if (aiDialog != null && aiDialog.isShowing()) {
            aiDialog.dismiss();
        }
        aiDialog = null;
        binding = null;
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if (!isLoggedIn()) {
            finish();
            return;
        }
        // The flag is cleared before reloading, so one return from the feedback pages triggers a
        // single reload.
        if (needRefreshFeedbackList) {
            needRefreshFeedbackList = false;
            loadFeedbackList();
        }
        // Runs on every resume, including the first, so the dot reflects changes made on the
        // feedback pages.
        refreshUnreadRedPoint();
    }

    private void openFeedbackEntry() {
        // Set before navigating so the list, and with it the choice made here, is refreshed when
        // the user comes back.
        needRefreshFeedbackList = true;
        // Boolean.TRUE.equals treats a still-null result like FALSE, so until the list loads the
        // entry opens the new feedback form.
        if (Boolean.TRUE.equals(hasFeedbackRecords)) {
            gotoFeedbackHistory();
            return;
        }
        gotoFeedback();
    }

    public final void loadFeedbackList() {
        // Results are written from the callbacks; success, error and failure each leave a non-null
        // value.
        RestClient.builder()
                .url(Config.URL.URL_FEEDBACK_LIST)
                .success(new ISuccess<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hasFeedbackRecords = parseFeedbackList(response);
                    }
                })
                .error((code, errorMsg) -> hasFeedbackRecords = Boolean.FALSE)
                .failure(() -> hasFeedbackRecords = Boolean.FALSE)
                .build()
                .post();
    }

    public final boolean parseFeedbackList(String response) {
        try {
            // Returns true only when the response parses and its data list exists and is
            // non-empty; any exception, including malformed JSON, is logged and yields false.
            FeedBackBeans.FeedbackListBean bean = JSON.parseObject(response, FeedBackBeans.FeedbackListBean.class);
            return bean != null && bean.getData() != null && !bean.getData().isEmpty();
        } catch (Exception e) {
            LogUtil.e("ProblemFeedback", "feedback list parse error = " + e.getMessage());
            return false;
        }
    }

    private void gotoFeedback() {
        H5PagesMapConfigsUitils.gotoActivity(this, 10001);
    }

    private void gotoFeedbackHistory() {
        // Opens the history page without a title bar at the address from getFeedbackHistoryUrl.
        H5PagesMapConfigsUitils.gotoActivityHideTitle(this, getFeedbackHistoryUrl());
    }

    private void refreshUnreadRedPoint() {
        RestClient.builder()
                .url(Config.URL.URL_FEEDBACK_UNREAD)
                .success(new JsonSuccess<FeedBackBeans.UnreadBean>() {
                    @Override
                    public void onSuccess(FeedBackBeans.UnreadBean unreadBean) {
                        // The response can arrive after onChildDestroy has cleared binding, so the
                        // view is touched only while it still exists.
                        if (unreadBean == null || binding == null) {
                            return;
                        }
                        // A count of 0 hides the dot; any other count shows it.
                        binding.ivRedPoint.setVisibility(unreadBean.data.count == 0 ? View.GONE : View.VISIBLE);
                    }
                })
                .build()
                .post();
    }

    public static final String FEEDBACK_HISTORY_URL_PROD =
            "https://mobile.vendor-a.example/#/pages/center/feedback/history?openWay=problemFeedback";
    public static final String FEEDBACK_HISTORY_URL_TEST =
            "https://mobile-test.vendor-a.example/#/pages/center/feedback/history?openWay=problemFeedback";
    public static final String FEEDBACK_HISTORY_URL_OKP_PROD =
            "https://mobile.vendor-b.example/#/pages/center/feedback/history?openWay=problemFeedback";
    public static final String FEEDBACK_HISTORY_URL_OKP_TEST =
            "https://mobile-test.vendor-b.example/#/pages/center/feedback/history?openWay=problemFeedback";

    /**
     * System property naming the host of the feedback history page, e.g. "http://127.0.0.1:8080/"
     * (the API stand-in serves it). When set, the page's route (after '#') is opened there; when
     * unset, the addresses above.
     */
    public static final String HISTORY_HOST_PROPERTY = "robotlife.feedback.host";

    public static String getFeedbackHistoryUrl() {
        // Picks the URL by whether Config.AppType.OKP equals 1, then lets onHistoryHost swap in
        // the configured host.
        if (1 == Config.AppType.OKP) {
            return onHistoryHost(FEEDBACK_HISTORY_URL_OKP_PROD);
        }
        return onHistoryHost(FEEDBACK_HISTORY_URL_PROD);
    }

    private static String onHistoryHost(String url) {
        String host = System.getProperty(HISTORY_HOST_PROPERTY);
        // When the property is empty or unset the fixed URL is kept. Otherwise trailing slashes on
        // the host collapse to one, or one is added, and everything from '#' onward is appended,
        // so a host ending in "8080//" and one ending in "8080" both end in
        // "8080/#/pages/center/feedback/history?openWay=problemFeedback".
        return TextUtils.isEmpty(host) ? url : host.replaceFirst("/*$", "/") + url.substring(url.indexOf('#'));
    }

    public final boolean isLoggedIn() {
        // Any non-empty access token counts as logged in; its validity is not checked here.
        return !TextUtils.isEmpty(SharedPrefs.getInstance().getAccessToken());
    }
}
