/*
 * Runs the app's launch screen: it shows a cached or default splash image, gets privacy consent
 * where needed, fetches version and configuration data from the server, then runs a one-login
 * pre-check before moving on to the main screen or a country guide. Control goes from
 * onChildCreate to initData, which calls requestVersionInfo either directly or after a consent
 * dialog. The version handlers then call checkOnelogin, and its callback or its 1 s fallback
 * reaches jumpActivity. Shared flags such as successTag, version, preLoginIntent and
 * enterPermission guard against stale responses and overlapping jump requests. When an access
 * token is stored, an ad image with a countdown can also end the screen early.
 */
package com.quatator.robotlife.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LanguageUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.MyApplication;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.H5PagesMapConfigsBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.ActivitySplashBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.h5.WebViewH5Activity;
import com.quatator.robotlife.ui.foreign_guide.ForeignGuideActivity;
import com.quatator.robotlife.uitils.AppUpgradeUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LanguageStateManager;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.PackageUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SplashActivity extends BaseActivity {
    public ActivitySplashBinding binding;
    public SplashViewModel viewModel;
    /**
     * Time initData ran. jumpActivity() uses it to keep the splash visible for at least one
     * second.
     */
    public long createTime;
    public NewConfimDialog upgradeDialog;
    /**
     * Set by either pre-login callback. The 1 s fallback in checkOnelogin checks it, so the
     * fallback jumps only when the SDK has not answered yet.
     */
    public boolean preLoginCallbackReached;
    /**
     * Set when an ad image starts showing. It stays 0 when no ad is shown, which makes the 3 s
     * check in openLaunchScreen pass at once.
     */
    public long splashStartTime;
    /**
     * Set when the user skips or taps the ad. It stops the countdown from acting, and
     * onChildResume uses it to go straight to the main screen on return.
     */
    public boolean isJumpToMain;
    public MyPreLoginCallback myPreLoginCallback;
    /**
     * Becomes true once the version step is settled, whether by a reply, by giving up after
     * retries, or by the 5 s timeout. After that, isCurrentRequest makes every later reply be
     * ignored.
     */
    boolean successTag;
    /**
     * Request counter. Each requestVersionInfo call increments it, and only the reply whose id
     * matches the latest value is handled.
     */
    public int version = 0;
    /**
     * Ensures the 5 s timeout is scheduled only once, even though requestVersionInfo runs again on
     * retries and language changes.
     */
    public boolean surData;

    /**
     * Registered only when a token exists. The ad type LiveData drives showSplashImage, and the
     * two click handlers end the countdown early.
     */
    private void initListeners() {
        //广告图片类型
        viewModel.adType.observe(this, this::showSplashImage);
        //点击跳过
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭广告
                isJumpToMain = true;
                jumpActivity(true);
                // An empty id is logged when no ad info has loaded.
                String id = viewModel.getAdvInfo() != null ? viewModel.getAdvInfo().getId() : "";
                LogUploadUtils.uploadTrackEventLog("op_screen", "jump", id);

            }
        });
        //点击图片
        binding.ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only redirect type "2" opens a page. Any other type ignores the tap and leaves
                // the countdown running.
                if (viewModel.getAdvInfo() != null && "2".equals(viewModel.getAdvInfo().getRedirect_type())) {
                    if (ViewUtils.isValidClick(v)) {
                        try {
                            // Setting this makes onChildResume send the user to the main screen
                            // once they come back from the opened page.
                            isJumpToMain = true;
                            String redirect_url = viewModel.getAdvInfo().getRedirect_url();
                            // The page opens only after the startup language is ready, and not at
                            // all if the activity is already closing by then.
                            LanguageStateManager.runWhenStartupLanguageReady(() -> {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                AndroidH5Activity.startActivity(getApplicationContext(), redirect_url, true);
                            });
                            String id = viewModel.getAdvInfo() != null ? viewModel.getAdvInfo().getId() : "";
                            LogUploadUtils.uploadTrackEventLog("op_screen", "click", id);
                        } catch (Exception e) {

                        }
                    }

                }
            }
        });
    }

    /**
     * Loads the ad and starts a four-step countdown on the label. It does nothing for a null or
     * empty URL.
     */
    private void showSplashImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A URL containing ".gif" anywhere is loaded as an animated GIF through Glide. All
            // other URLs go through GlideUtils.
            if (url.contains(".gif")) {
                //加载gif
                Glide.with(this).asGif().load(url).into(binding.ivSplash);
            } else {
                GlideUtils.display(url, binding.ivSplash, true);
            }
            splashStartTime = System.currentTimeMillis();
            binding.tvNext.setVisibility(View.VISIBLE);
            Handler handler = new Handler(Looper.getMainLooper());
            // Posts four runnables at 0, 1000, 2000 and 3000 ms with cix = 3, 2, 1, 0. The first
            // three update the label to "skip 3", "skip 2" and "skip 1". The last one jumps with
            // enterPermission set. Each run first checks isJumpToMain, so a skip cancels
            // everything that remains.
            for (int i = 0; i < 4; i++) {//轮询倒计时
                final int cix = 3 - i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isJumpToMain) {
                            return;
                        }
                        if (cix == 0) {
                            jumpActivity(true);
                            return;
                        }
                        binding.tvNext.setText(UIUtils.getString(R.string.skip) + " " + cix);
                    }
                }, i * 1000);
            }

        }
    }


    /**
     * Counts retries shared by onVersionError and onVersionFailure. It is never reset, so the two
     * paths together allow at most three retries.
     */
    public long retryTime = 0;

    /**
     * Posts the version request. Each call takes a new request id and records the current protocol
     * language, so replies can later be matched against both.
     */
    private void requestVersionInfo() {
        // Once the version step is settled, retries and language-triggered re-requests stop here.
        if (successTag) {
            return;
        }
        if (!surData) {
            surData = true;
            // Fallback: if nothing has settled the version step within 5 s, mark it settled and go
            // on to pre-login so the splash cannot hang.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //5s 超时兜底
                    if (!successTag) {
                        successTag = true;
                        checkOnelogin();
                    }
                }
            }, 5 * 1000);
        }

        final int requestId = ++version;
        final String requestLanguage = LanguageUtils.getCurrentProtocolLanguage();
        String channelId = PackageUtils.getSourcePackageChannelId();
        int clientVersionCode = 34601;
        // The cached H5 md5 is sent to the server and also captured for handleVersionResponse,
        // which compares it with the server's value.
        String md5 = SharedPrefs.getInstance().getClientH5Md5Cache();
        RestClient
                .builder()
                .url(Config.URL.GET_VERSION_INFO)
                .params("client_version_code", clientVersionCode)
                .params("client_h5_md5_cache", md5)
                .params("channel_id", channelId)
                .success(new JsonSuccess<VersionInfoBean>() {

                    @Override
                    public void onSuccess(VersionInfoBean response) {
                        // Handling waits until the startup language is ready, so the language
                        // check in handleVersionResponse compares against the final language.
                        LanguageStateManager.runWhenStartupLanguageReady(() ->
                                handleVersionResponse(requestId, requestLanguage, md5, response));
                    }
                })
                .error((code, msg) -> onVersionError(requestId, requestLanguage, code, msg))
                .failure(() -> onVersionFailure(requestId, requestLanguage))
                .build()
                .post();
    }

    /**
     * Applies a version reply. It stores the version info, switches the API host when the server
     * gives a new area URL, refreshes the H5 page map when the md5 changed, and then shows a
     * forced upgrade dialog or continues to pre-login.
     */
    public final void handleVersionResponse(int requestId, String requestLanguage, String md5, VersionInfoBean response) {
        // Stale replies are dropped. If the language changed, the request is sent again, and this
        // reply is discarded.
        if (!isCurrentRequest(requestId) || checkLanguageChanged(requestLanguage)) {
            return;
        }
        // An empty reply still counts as settled and moves on to pre-login, so startup does not
        // wait for the timeout.
        if (response == null || response.getData() == null) {
            successTag = true;
            checkOnelogin();
            return;
        }

        VersionInfoBean.DataEntity dataEntity = response.getData();
        int isUpgrade = dataEntity.getIs_force_update();
        // Only is_force_update == 2 blocks with the dialog. Any value above 0 still stores the
        // latest version text below.
        boolean isForce = isUpgrade == 2;
        successTag = true;
        try {
            dataEntity.getLatest_version_code();
            //版本信息
            SharePrefsUtils.getInstance().setUpdateVersionInfo(response);
            String areaUrl = dataEntity.getArea_url();
            String hosturl = SharedPrefs.getInstance().getHosturl();
            // The new host is saved for the next launch and also applied at runtime through
            // RetrofitUrlManager, so requests made later in this session go to it.
            if (!TextUtils.isEmpty(areaUrl) && !areaUrl.equals(hosturl)) {
                SharedPrefs.getInstance().setHostUrl(areaUrl);
                RetrofitUrlManager.getInstance().putDomain("douban", areaUrl);//运行时切换域名
            }
            String clientH5Md5Cache = dataEntity.getClient_h5_md5_cache();
            H5PagesMapConfigsBean h5PagesMapConfigs = dataEntity.getH5_pages_map_configs();

            // When there is no cached md5 or it differs from the server's, the new md5 and page
            // map are stored together. This happens only when a map is present, so the md5 never
            // moves ahead of the stored configuration.
            if (TextUtils.isEmpty(md5) || !TextUtils.equals(clientH5Md5Cache, md5)) {
                if (h5PagesMapConfigs != null) {
                    SharedPrefs.getInstance().setClientH5Md5Cache(clientH5Md5Cache);
                    //存储对应的H5配置
                    SharePrefsUtils.getInstance().setH5PagesMapConfigs(h5PagesMapConfigs);
                }
            }
            if (dataEntity.getIs_force_update() > 0) {
                //强制更新版本
                SharedPrefs.getInstance().setUpdateVersion(dataEntity.getLatest_version_desc());
            } else {
                SharedPrefs.getInstance().setUpdateVersion("v3.4.6");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A forced upgrade never calls checkOnelogin, so the splash stays behind the dialog and
        // the user cannot move on.
        if (isForce) {
            //显示升级弹窗
            showUpgradeDialog(dataEntity);
        } else {
            //继续预登录
            checkOnelogin();
        }
    }

    /**
     * True only while the version step is unsettled and the id matches the latest request. For
     * example, the reply to request 1 is ignored once a retry has made version 2.
     */
    public final boolean isCurrentRequest(int requestId) {
        return !successTag && requestId == version;
    }

    //语言已切换则重新请求
    public final boolean checkLanguageChanged(String requestLanguage) {
        // When the language is unchanged, the reply is processed. Otherwise a fresh request is
        // sent in the current language, and true tells the caller to drop this reply.
        if (TextUtils.equals(requestLanguage, LanguageUtils.getCurrentProtocolLanguage())) {
            return false;
        }
        requestVersionInfo();
        return true;
    }

    /**
     * Retries with a growing delay: the first retry runs at once, the second after 500 ms and the
     * third after 1000 ms. Once retryTime reaches 3, it gives up and moves on to pre-login. Every
     * error is reported through uploadDeviceInfo.
     */
    public final void onVersionError(int requestId, String requestLanguage, int code, String msg) {
        if (!isCurrentRequest(requestId) || checkLanguageChanged(requestLanguage)) {
            return;
        }
        if (retryTime < 3) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVersionInfo();
                }
            }, 500 * retryTime);
            retryTime++;
        } else {
            successTag = true;
            checkOnelogin();
        }
        UIUtils.uploadDeviceInfo("10003", "loadAppVersionData error code = " + code + "; message = " + msg);
    }

    /**
     * Same retry and give-up rule as onVersionError, for network failures that carry no code or
     * message.
     */
    public final void onVersionFailure(int requestId, String requestLanguage) {
        if (!isCurrentRequest(requestId) || checkLanguageChanged(requestLanguage)) {
            return;
        }
        if (retryTime < 3) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVersionInfo();
                }
            }, 500 * retryTime);
            retryTime++;
        } else {
            successTag = true;
            checkOnelogin();
        }
        UIUtils.uploadDeviceInfo("10003", "loadAppVersionData failure");
    }

    /**
     * Builds the forced-upgrade dialog once and reuses it. Cancel and back are turned off, so
     * confirming, which opens the upgrade flow, is the only action.
     */
    private void showUpgradeDialog(VersionInfoBean.DataEntity data) {
        if (upgradeDialog == null) {
            upgradeDialog = new NewConfimDialog(mContext);
            upgradeDialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        }
        upgradeDialog.showCancelBut(false);
        upgradeDialog.setCanback(false);
        String title = UIUtils.getString(R.string.text_dialog_upgrade_version_title);
        String assume = UIUtils.getString(R.string.text_dialog_upgrade_version_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        String tips = UIUtils.getString(R.string.text_upgrade_hint);
        String desc = data.getDescription();//升级详情描述
        String content = tips + "\n\n" + desc;
        upgradeDialog.showDialog(title, content, assume, cancel, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean result) {
                if (result) {
                    AppUpgradeUtils.gotoUpgrade(mContext, data);
                }
            }
        });
    }

    /**
     * Points RetrofitUrlManager at the stored host first, so every request made here uses it. Then
     * it shows the cached launch image, or the default one when none is cached.
     */
    private void initData() {
        RetrofitUrlManager.getInstance().startAdvancedModel(SharedPrefs.getInstance().getHosturl());
        createTime = System.currentTimeMillis();
        /**显示启动图片**/
        String loadingPic = SharedPrefs.getInstance().getLoadingPic();

        if (!TextUtils.isEmpty(loadingPic)) {
            binding.ivDefaultSplash.setVisibility(View.GONE);
            if (loadingPic.contains(".gif")) {
                //加载gif
                Glide.with(this).asGif().load(loadingPic).into(binding.ivSplash);
            } else {
                GlideUtils.display(loadingPic, binding.ivSplash, true);
            }
        } else {
            binding.ivDefaultSplash.setVisibility(View.VISIBLE);
        }
        viewModel.initData();
        // Users who already consented, and the google_channel build, go straight to the version
        // request. Chinese-locale users see the consent dialog. Every other user is marked as
        // consented automatically, and the app is initialised before the request.
        boolean isAccredit = SharedPrefs.getInstance().isAccredit();//是否已同意隐私协议
        String channel = PackageUtils.getSourcePackageChannelId();
        boolean isGoogleChannel = "google_channel".equals(channel);
        if (isAccredit || isGoogleChannel) {
            requestVersionInfo();
            LogUploadUtils.uploadTrackEventLog("app_start", "", "");
        } else if (Locale.getDefault().getLanguage().equals("zh")) {
            showWelcomeDialog();
        } else {
            MyApplication.getInstances().initApp();
            SharedPrefs.getInstance().setAccredit(true);
            requestVersionInfo();
        }
    }

    /**
     * Picks the default splash image and shows the description label that matches the build's
     * brand settings.
     */
    private void initView() {
        binding.ivDefaultSplash.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_splash_new, R.mipmap.icon_splash_new_okp, R.mipmap.icon_splash_new_useer));
        if (1 == Config.AppType.Lefant || Config.AppBrand.OKPBrand) {
            binding.tvSplashDescribe.setVisibility(Config.AppBrand.LefantBrand ? View.VISIBLE : View.GONE);
            binding.tvSplashDescribeOkp.setVisibility(Config.AppBrand.OKPBrand ? View.VISIBLE : View.GONE);
        } else {
            binding.tvSplashDescribe.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the app at this screen. The flag pair clears the current task, so no earlier
     * activity stays on the back stack.
     */
    public static void startClearActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The ad request and its listeners are set up only when a token is stored. Without one, no ad
     * or countdown appears, and leaving depends only on the version and pre-login flow.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SplashViewModel.class);
        binding.setLifecycleOwner(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        String token = SharedPrefs.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            //广告接口
            viewModel.getAdvType();
            initListeners();
        }
        initData();
        initView();
    }

    /**
     * Releases the view model and the callback references. The callback holds the activity only
     * weakly, so a late SDK reply finds it null or finishing and returns.
     */
    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        if (viewModel != null) {
            viewModel = null;
        }

        if (myPreLoginCallback != null) {
            myPreLoginCallback = null;
        }
    }

    /**
     * Second consent prompt, shown after the first is declined. Agreeing runs the same start-up
     * steps as the welcome dialog, and declining closes the activity.
     */
    public final void showPrivacyDialog() {
        NewConfimDialog confimDialog = new NewConfimDialog(mContext);
        String tips = "";
        if (1 == Config.AppType.Lefant) {
            tips = "您的信息仅用于为您提供服务，Mavelo会坚决保障您的隐私信息安全。如果您仍不同意本协议，很遗憾我们将无法继续为您提供服务。";
        } else if (1 == Config.AppType.OKP) {
            tips = "您的信息仅用于为您提供服务，Zyn会坚决保障您的隐私信息安全。如果您仍不同意本协议，很遗憾我们将无法继续为您提供服务。";
        }
        confimDialog.setButtonTextCenter(true);
        confimDialog.setCanback(false);
        confimDialog.showDialog("温馨提示", tips, "同意并继续", "不同意并退出", new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean result) {
                if (result) {
                    MyApplication.getInstances().initApp();
                    SharedPrefs.getInstance().setAccredit(true);
                    requestVersionInfo();
                    LogUploadUtils.uploadTrackEventLog("app_start", "", "");
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * First consent prompt for Chinese-locale users. Agreeing initialises the app, records consent
     * and requests version info. Declining opens showPrivacyDialog instead of exiting at once.
     */
    public final void showWelcomeDialog() {
        try {

            NewConfimDialog confimDialog = new NewConfimDialog(mContext);
            String tips = "";
            if (1 == Config.AppType.Lefant) {
                tips = "欢迎来到Mavelo！\n" +
                        "请您充分阅读和理解《用户协议》及《隐私政策》，以及本提示的全部内容。点击同意按钮，即代表您已经同意前述协议全部条款以及以下约定。\n" +
                        " 1.为了让您正常添加和使用机器人，我们可能会申请您的位置权限。 \n" +
                        "2.为了账号安全和信息推送，我们会申请系统设备权限，收集设备信息，日志信息。 \n" +
                        "3.为了让您自定义头像、家庭背景等信息，我们可能会申请手机存储权限。 \n" +
                        "4.我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。";
            } else if (1 == Config.AppType.OKP) {
                tips = "欢迎来到Zyn！   \n" +
                        "请您充分阅读和理解《用户协议》及《隐私政策》，以及本提示的全部内容。点击同意按钮，即代表您已经同意前述协议全部条款以及以下约定。\n" +
                        " 1.为了让您正常添加和使用机器人，我们可能会申请您的位置权限。 \n" +
                        "2.为了账号安全和信息推送，我们会申请系统设备权限，收集设备信息，日志信息。 \n" +
                        "3.为了让您自定义头像、家庭背景等信息，我们可能会申请手机存储权限。 \n" +
                        "4.我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。";
            } else if (1 == Config.AppType.USEER) {
                tips = "欢迎来到Torvi！ \n" +
                        "请您充分阅读和理解《用户协议》及《隐私政策》，以及本提示的全部内容。点击同意按钮，即代表您已经同意前述协议全部条款以及以下约定。\n" +
                        " 1.为了让您正常添加和使用机器人，我们可能会申请您的位置权限。 \n" +
                        "2.为了账号安全和信息推送，我们会申请系统设备权限，收集设备信息，日志信息。 \n" +
                        "3.为了让您自定义头像、家庭背景等信息，我们可能会申请手机存储权限。 \n" +
                        "4.我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息。";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(tips);

            if (1 == Config.AppType.Lefant) {
                // The fixed offsets 21–27 and 28–34 mark the two bracketed agreement titles in the
                // prompt. The same offsets are used in every brand branch and for the click spans
                // below, so any edit to the prompt text ahead of them must move these numbers too.
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_mian)), 21, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.color_mian)), 28, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (1 == Config.AppType.OKP) {
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_protocol_okp)), 21, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_protocol_okp)), 28, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (1 == Config.AppType.USEER) {
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_protocol_okp)), 21, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_color_protocol_okp)), 28, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //用户协议
            ColorUtils.setStringValue("https://mobile-test.appone.example/#/pages/center/agreement/agreement?lang=zh-CN",
                    "https://mobile-test.apptwo.example/#/pages/center/agreement/agreement?lang=zh-CN",
                    "https://mobile-test.appone.example/#/pages/center_alt/agreement/agreement?lang=zh-CN");
            // Picks the user-agreement URL for the current brand. That page opens when the first
            // title span is tapped.
            String userAgreementUrl = ColorUtils.setStringValue("https://mobile.appone.example/#/pages/center/agreement/agreement?lang=zh-CN",
                    "https://mobile-test.apptwo.example/#/pages/center/agreement/agreement?lang=zh-CN",
                    "https://mobile-test.appone.example/#/pages/center_alt/agreement/agreement?lang=zh-CN");
            // Makes the first title tappable. updateDrawState sets the brand colour and removes
            // the underline, so the link looks like the coloured text and not a default link.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewH5Activity.startActivity(mContext, userAgreementUrl, "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    ColorUtils.setPaintColor(paint, UIUtils.getColor(R.color.color_mian), UIUtils.getColor(R.color.text_color_protocol_okp), UIUtils.getColor(R.color.text_color_protocol_okp));
                    paint.setUnderlineText(false);
                }
            }, 21, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //隐私协议
            ColorUtils.setStringValue("https://mobile-test.appone.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0",
                    "https://mobile-test.apptwo.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0",
                    "https://alt-mobile-test.appone.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0");
            // Picks the privacy-policy URL for the current brand. The second title span opens it.
            String angreePolicyKey = ColorUtils.setStringValue("https://mobile.appone.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0",
                    "https://mobile.apptwo.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0",
                    "https://alt-mobile.appone.example/#/pages/center/agreement/agreement?lang=zh-CN&privacy=0");

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewH5Activity.startActivity(mContext, angreePolicyKey, "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    ColorUtils.setPaintColor(paint, UIUtils.getColor(R.color.color_mian), UIUtils.getColor(R.color.text_color_protocol_okp), UIUtils.getColor(R.color.text_color_protocol_okp));
                    paint.setUnderlineText(false);
                }
            }, 28, 34, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            confimDialog.setContent(builder);
            confimDialog.setButtonTextCenter(true);
            confimDialog.setCanback(false);
            confimDialog.showDialog("温馨提示", "同意", "不同意并退出APP", new NewConfimDialog.CallBack() {
                @Override
                public void onCallBack(boolean result) {
                    if (result) {
                        MyApplication.getInstances().initApp();
                        SharedPrefs.getInstance().setAccredit(true);
                        requestVersionInfo();
                        LogUploadUtils.uploadTrackEventLog("app_start", "", "");
                    } else {
                        showPrivacyDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back after a skip or an ad tap, for example from the ad's web page, sends the user to
     * the main screen.
     */
    @Override
    public void onChildResume() {
        super.onChildResume();
        if (isJumpToMain) {
            jumpActivity(true);
        }
    }

    /**
     * Leaves without enterPermission, but not before one second after createTime. For example, if
     * 300 ms have passed, it waits another 700 ms.
     */
    public void jumpActivity() {
        long millis = System.currentTimeMillis() - createTime;
        if (millis < 1000) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpActivity(false);
                }
            }, 1000 - millis);
        } else {
            jumpActivity(false);
        }
    }

    public boolean preLoginIntent;
    public boolean enterPermission;

    // 跳转主页页面（预登录结果、广告结束等都可进入此方法，跳转进行中时不重复进入）
    public final void jumpActivity(boolean isJumpToMain) {
        enterPermission = isJumpToMain | enterPermission;
        if (preLoginIntent) {
            return;
        }
        preLoginIntent = true;
        LanguageStateManager.runWhenStartupLanguageReady(this::performJump);
    }

    public final void performJump() {
        // Clearing the guard first lets a later call try again, for example the countdown's final
        // tick after openLaunchScreen chose to wait.
        preLoginIntent = false;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (enterPermission) {
            MainActivity.startActivity(this, true, 0, true);
            finish();
        } else {
            openLaunchScreen();
        }
    }

    /**
     * Users who have not chosen a country go to the guide at once. Others go to the main screen
     * only if more than 3 s have passed since the ad started. Otherwise nothing happens here, and
     * the countdown's last step finishes the job.
     */
    public final void openLaunchScreen() {
        boolean isNewUser = !SharedPrefs.getInstance().getSelectedCountry();
        if (isNewUser) {
            ForeignGuideActivity.startActivity(this);
            finish();
            return;
        }

        if (System.currentTimeMillis() - splashStartTime > 3 * 1000) {
            MainActivity.startActivity(this, true, 0, true);
            finish();
        }
    }


    /**
     * Starts the one-login pre-check. If neither callback has arrived within 1 s, one-login is
     * marked unsupported and the jump goes ahead anyway. A callback that arrives later also calls
     * jumpActivity, and the preLoginIntent guard and the finishing checks limit repeated jumps.
     */
    public void checkOnelogin() {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!preLoginCallbackReached) {
                    SharedPrefs.getInstance().setSupperOneLogin(false);
                    jumpActivity();
                }
            }
        }, 1000);
        if (myPreLoginCallback != null) {
            myPreLoginCallback = null;
        }
        // A new callback replaces any earlier one. Only the latest reference is kept for
        // onChildDestroy to clear.
        myPreLoginCallback = new MyPreLoginCallback(this);
        RichAuth.getInstance().preLogin(this, myPreLoginCallback);
    }

    /**
     * Static with a weak reference, so a pending SDK call does not keep the activity alive. Both
     * outcomes record that a reply arrived, store whether one-login is supported and then call
     * jumpActivity on a live activity.
     */
    public static class MyPreLoginCallback implements PreLoginCallback {
        public final WeakReference<SplashActivity> activityRef; // 弱引用持有外部Activity

        public MyPreLoginCallback(SplashActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void onPreLoginSuccess() {
            SplashActivity act = activityRef.get();
            if (act != null) {
                act.preLoginCallbackReached = true;
            }
            LogUtil.e("SplashActivity", "预登录成功");
            // The support flag is saved even when the activity is gone, so later screens still see
            // the result.
            SharedPrefs.getInstance().setSupperOneLogin(true);
            if (act == null || act.isFinishing()) {
                return;
            }
            act.jumpActivity();
        }

        @Override
        public void onPreLoginFailure(String msg) {
            SplashActivity act = activityRef.get();
            if (act != null) {
                act.preLoginCallbackReached = true;
            }
            LogUtil.e("SplashActivity", "预登录失败:" + msg);
            // Failure marks one-login unsupported but still continues into the app, in the same
            // way as success.
            SharedPrefs.getInstance().setSupperOneLogin(false);
            if (act == null || act.isFinishing()) {
                return;
            }
            act.jumpActivity();
        }
    }
}
