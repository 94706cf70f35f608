/*
 * Runs Alexa account linking in three modes chosen by the "type" extra. "goto_link" shows a prompt
 * whose login button asks AmazonBindPresenter for link URLs; "bind_result" either sends the
 * returned code and state to the presenter or shows the failure page; "bind_status_true" shows the
 * linked page. The presenter answers through the IAlexaBindView callbacks, each of which empties
 * mContainer and inflates its own layout into it. A link URL opens in the Alexa app when
 * app-to-app linking is enabled and supported, else through the "thingweb" route, and its "state"
 * query value is saved first. The activity is registered on the SDK event bus from onCreate to
 * onDestroy.
 */
package com.calverex.social.amazon.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.social.amazon.AlexaAppUtil;
import com.calverex.social.amazon.AmazonManager;
import com.calverex.social.amazon.bean.AmazonUrlBean;
import com.calverex.social.amazon.constant.Constants;
import com.calverex.social.amazon.model.AlexaUrlCache;
import com.calverex.social.amazon.model.RejectWebLinkAlexaModel;
import com.calverex.social.amazon.presenter.AmazonBindPresenter;
import com.calverex.social.amazon.view.IAlexaBindView;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.stencil.utils.PreferencesGlobalUtil;
import com.calverex.test.service.amazon_login.R;

/**
 * <p>
 * 做具体事务处理方法:
 * <p>
 * 包括Alexa的账户绑定流程、
 */
public class AmazonBindProcessActivity extends BaseActivity implements IAlexaBindView, View.OnClickListener {
    /**
     * These defaults are overwritten in initData by the raw extras, so each may end up null.
     * Comparisons are written as "constant".equals(type), so a null type simply matches no branch.
     */
    private String code = "";
    private String state = "";
    private String skill = "";
    private String type = "goto_link";
    private String mErrorCode;
    private String mErrorDesc;
    /**
     * When non-empty, the help-link texts switch to the device variant and the help URL opened
     * from onClick gets a deviceid query parameter.
     */
    private String mDevId;
    private FrameLayout mContainer;
    public static final String TAG = "AmazonBindProcessActivity";
    /**
     * Shown only on the failure page; the prompt and success pages set an empty title.
     */
    private String title = "Alexa";
    private AmazonBindPresenter presenter;

    private void back() {
        ActivityUtils.back(this);
    }

    /**
     * The state is stored before the intent is built. The intent is then pinned to the Alexa app
     * package, so ACTION_VIEW cannot resolve to a browser. If starting it throws,
     * openAlexaAppToAppUrl catches the exception and falls back.
     */
    private Intent getAppToAppIntent(String appToAppAlexaUrl) {
        saveAlexaAppUrlState(appToAppAlexaUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appToAppAlexaUrl));
        intent.setPackage("com.amazon.dee.app");
        return intent;
    }

    private void initCommonViews() {
        initToolbar();
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Holds whichever result layout is current; each show method removes its children before
        // inflating a new one.
        mContainer = (FrameLayout) findViewById(com.calverex.test.service.amazon_login.R.id.amazon_login_fl_container);
    }

    /**
     * Reads the extras from the launching intent only. onNewIntent does not call this, so extras
     * on later intents are not read.
     */
    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        mErrorCode = intent.getStringExtra("error");
        mErrorDesc = intent.getStringExtra("error_desc");
        code = intent.getStringExtra("code");
        state = intent.getStringExtra("state");
        skill = intent.getStringExtra("skill");
        mDevId = getIntent().getStringExtra("devId");
        L.d(TAG, "type:" + type + ",code:" + code + ",state:" + state + ","
                + "skill:" + skill);
    }

    /**
     * The relink item clears IS_FROM_RETRY and then requests link URLs again, the same path the
     * login button takes. It returns true for every item, so each click counts as handled.
     */
    private void initMenu() {
        setMenu(com.calverex.test.service.amazon_login.R.menu.alexa_menu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == com.calverex.test.service.amazon_login.R.id.relink) {
                    Constants.IS_FROM_RETRY = false;
                    presenter.obtainAmazonUrl();
                }
                return true;

            }
        });
    }

    private void initPresenter() {
        presenter = new AmazonBindPresenter(this, this);
    }

    /**
     * The app route is used only when both the AmazonManager flag and the AlexaAppUtil check pass.
     * For example, with the flag on but an Alexa app that fails the check, the else branch opens
     * lwaFallbackUrl through the router. A launch exception on the app route also ends in the
     * fallback.
     */
    private void openAlexaAppToAppUrl(String alexaAppUrl, String lwaFallbackUrl) {
        L.d(TAG, "alexaAppUrl:" + alexaAppUrl + ", lwaFallbackUrl:" + lwaFallbackUrl);
        if (AmazonManager.getAmazonManagerInstance().isAppAccountLink()
                && AlexaAppUtil.doesAlexaAppSupportAppToApp(this)) {
            try {
                L.d(TAG, "Open amazon alexa app through App Links");
                Intent intent = getAppToAppIntent(alexaAppUrl);
                ActivityUtils.startActivity(this, intent, 0, false);
            } catch (Exception e) {
                e.printStackTrace();
                L.e(TAG, "Open amazon alexa app through App Links failed, through fallback url to open");
                openAlexaFallback(lwaFallbackUrl);
            }
        } else {
            L.d(TAG, "schema:" + UrlRouter.getScheme());
            openAlexaFallback(lwaFallbackUrl);
        }
    }

    /**
     * The URL goes under the "Uri" key to the "thingweb" route, the same key the help links in
     * onClick use.
     */
    private void openAlexaFallback(String alexaUrl) {
        saveAlexaAppUrlState(alexaUrl);
        Bundle bundle = new Bundle();
        bundle.putString("Uri", alexaUrl);
        UrlRouter.execute(UrlRouter.makeBuilder(this, "thingweb", bundle));
    }

    /**
     * The local state shadows the field of the same name, which stays unchanged. For a URL whose
     * query has state=abc, "abc" is stored under "alexa_url_state". A URL without that parameter
     * stores null, replacing any earlier value.
     */
    private void saveAlexaAppUrlState(String alexaAppUrl) {
        Uri urlInfo = Uri.parse(alexaAppUrl);
        String state = null;
        if (urlInfo != null) {
            state = urlInfo.getQueryParameter("state");
        }
        PreferencesGlobalUtil.set("alexa_url_state", state);

        L.d(TAG, "getAppToAppIntent alexaAppUrl sate:" + state);
    }

    /**
     * mutate() gives the wrapped drawable its own state, so the tint does not reach other users of
     * the same drawable resource. SRC_IN keeps the drawable's shape and replaces its colour with
     * the tint.
     */
    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);

        return wrappedDrawable;
    }

    /**
     * Passing GONE hides the relink item, and the in-page loading view replaces the content.
     * showBindErrorView and showBindSuccessView remove that loading view again.
     */
    @Override
    public void binding() {
        setAllViewsVisibility(View.GONE);
        ProgressUtils.showLoadViewInPage(
                this,
                getString(com.calverex.test.service.amazon_login.R.string.alexa_binding)
        );
    }

    /**
     * Called by the presenter with the URLs it fetched; both go to openAlexaAppToAppUrl, which
     * picks one.
     */
    @Override
    public void getAmazonUrlSuccess(AmazonUrlBean amazonUrlBean) {
        openAlexaAppToAppUrl(amazonUrlBean.getAlexaAppUrl(),
                amazonUrlBean.getLwaFallbackUrl());
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * mToolBar's relink item is hidden here without a null check, unlike the other show methods,
     * so the menu set by initMenu must already contain it.
     */
    @Override
    public void initBindView() {
        L.i(TAG, "initBindView");
        MenuItem item = mToolBar.getMenu().findItem(com.calverex.test.service.amazon_login.R.id.relink);
        item.setVisible(false);
        setTitle("");
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        // With a non-null root and attachToRoot true, inflate returns mContainer, so the
        // findViewById calls below search the whole container.
        View view = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_alexa_bind, mContainer, true);
        //标题文字
        TextView tvTitle = view.findViewById(R.id.tv_bind_result_guidance);
        tvTitle.setText(getString(com.calverex.test.service.amazon_login.R.string.alexa_link_alexa_info));
        tvTitle.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b6_n2));

        // Kept outside the service block so the night-mode icon choice further down can tell
        // whether a custom icon was given.
        int icon = 0;
        // The customization service is optional. Without it, the default text and images stay. A
        // null or empty string, or a resource id of 0, also keeps the default.
        CustomizePageService customizePageService = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (customizePageService != null) {
            ServiceType serviceType = ServiceType.AMAZON_ALEXA;
            String detail = customizePageService.preAuthorizationDetail(serviceType);
            icon = customizePageService.preAuthorizationIcon(serviceType);
            int image = customizePageService.preAuthorizationImage(serviceType);

            if (detail != null && !detail.isEmpty()) {
                tvTitle.setText(detail);
            }

            if (icon != 0) {
                ImageView iconView = view.findViewById(R.id.iv_icon_alexa);
                iconView.setImageResource(icon);
            }

            if (image != 0) {
                ImageView tvImageView = view.findViewById(R.id.iv_info);
                tvImageView.setImageResource(image);
            }
        }

        //登录过程中点击登录进行授权
        LoadingButton loginButton = view.findViewById(R.id.btn_positive_bind);
        loginButton.setText(getString(com.calverex.test.service.amazon_login.R.string.alexa_login));
        loginButton.setOnClickListener(this);
        //Alexa 相关使用问题与解决办法
        TextView tvTipMore = view.findViewById(R.id.tv_bind_tip_more);
        // Help text choice: with a device id, the device and voice variant is shown; otherwise the
        // general connection variant.
        if (!TextUtils.isEmpty(mDevId)) {
            tvTipMore.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_and_voice));
        } else {
            tvTipMore.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_type));
        }
        tvTipMore.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_m4));
        tvTipMore.setOnClickListener(this);
        // This is the same view id as the custom icon above, so the night-mode image is set here
        // only when no custom icon is given.
        ImageView ivLeftAlexa = view.findViewById(R.id.iv_icon_alexa);
        if (icon != 0) {
            ivLeftAlexa.setImageResource(icon);
        } else if (NightModeUtil.INSTANCE.isSystemNightYesMode()) {
            ivLeftAlexa.setImageResource(R.drawable.social_alexa_icon_dark);
        } else {
            ivLeftAlexa.setImageResource(R.drawable.social_alexa_icon);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * One handler serves the buttons of all three layouts. Login and retry share a branch, and
     * IS_FROM_RETRY is true only for the retry button. In that branch, only the "goto_link" and
     * "bind_result" types request URLs; for "bind_status_true" or any other type, these buttons
     * record nothing and do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.calverex.test.service.amazon_login.R.id.btn_positive_bind || id == com.calverex.test.service.amazon_login.R.id.btn_positive_retry) {
            Constants.IS_FROM_RETRY = (id == com.calverex.test.service.amazon_login.R.id.btn_positive_retry);
            // The statistics service may be absent, so each event is sent only when it was found.
            StatService statService = (StatService) MicroContext
                       .getServiceManager()
                       .findServiceByInterface(StatService.class.getName());
            //login
            if ("goto_link".equals(type)) {
                presenter.obtainAmazonUrl();
                if (statService != null) {
                    statService.event("ee9948b5bb7465ef037b413f94756b1d");
                }
            } else if ("bind_result".equals(type)) {//retry
                if (statService != null) {
                    statService.event("23a568c59376fe457ea928fb0b574ef2");
                }
                presenter.obtainAmazonUrl();
            }
        } else if (id == com.calverex.test.service.amazon_login.R.id.btn_negative_back || id == com.calverex.test.service.amazon_login.R.id.btn_negative_goback) {
            back();
        } else if (id == com.calverex.test.service.amazon_login.R.id.tv_bind_tip_more || id == com.calverex.test.service.amazon_login.R.id.tv_more_link || id == com.calverex.test.service.amazon_login.R.id.tv_problem_deal_tip) {
            StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
            if (statService != null) {
                statService.event("543e371fa3b0acec628c61221ca05b42");
            }
            String url = AlexaUrlCache.getAlexaUrlFromCache();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(mDevId)) {
                bundle.putString("Uri", Uri.parse(url).buildUpon().appendQueryParameter("deviceid", mDevId).toString());
            } else {
                bundle.putString("Uri", url);
            }
            UrlRouter.execute(UrlRouter.makeBuilder(this, "thingweb", bundle));
        }
    }

    /**
     * Views and menu are set up before initData, and the presenter is created before any mode
     * runs, because "bind_result" calls it right away. For "bind_result" without an error code,
     * the loading view stays up until the presenter calls back. With an error code, loading is
     * shown and then at once replaced by the failure page. An unknown or null type leaves the
     * container empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "onCreate");
        setContentView(com.calverex.test.service.amazon_login.R.layout.amazon_login_activity_amazon_bind);
        initCommonViews();
        initMenu();
        initData();
        initPresenter();
        ThingSmartSdk.getEventBus().register(this);
        if ("goto_link".equals(type)) {
            initBindView();
        } else if ("bind_result".equals(type)) {
            if (TextUtils.isEmpty(mErrorCode)) {
                binding();
                presenter.bindAlexaAccount(code, state);
            } else {
                binding();
                showError(mErrorCode, mErrorDesc);
                showBindErrorView();
            }
        } else if ("bind_status_true".equals(type)) {
            showBindSuccessView(skill);
        }
    }

    /**
     * Releases the presenter and unregisters from the event bus, matching the registration made in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.d(TAG, "onDestroy");
        if (presenter != null) {
            presenter.onDestroy();
        }
        ThingSmartSdk.getEventBus().unregister(this);
    }

    /**
     * Closes the page when a RejectWebLinkAlexaModel arrives through the event bus this activity
     * registered with in onCreate.
     */
    public void onEvent(RejectWebLinkAlexaModel alexaModel) {
        back();
    }

    /**
     * Only logs the intent; getIntent and the fields keep the values read in onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i(TAG, "onNewIntent");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(TAG, "onResume");
    }

    /**
     * Only the relink menu item is affected: VISIBLE shows it, and any other value, GONE included,
     * hides it. A missing item is ignored.
     */
    public void setAllViewsVisibility(int visibility) {
        MenuItem item = mToolBar.getMenu().findItem(com.calverex.test.service.amazon_login.R.id.relink);
        if (item != null) {
            boolean isVisible = (visibility == View.VISIBLE);
            item.setVisible(isVisible);
        }
    }

    /**
     * Hides the loading view, shows the title, and inflates the failure layout. Retry and back
     * both route through onClick, where retry requests link URLs again with IS_FROM_RETRY set.
     */
    @Override
    public void showBindErrorView() {
        L.i(TAG, "showBindErrorView");
        ProgressUtils.hideLoadingViewInPage();
        MenuItem item = mToolBar.getMenu().findItem(com.calverex.test.service.amazon_login.R.id.relink);
        if (item != null) {
            item.setVisible(false);
        }
        setTitle(title);
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_bind_fail, mContainer, true);
        TextView tvErrorInfo = view.findViewById(R.id.tv_bind_fail_info);
        tvErrorInfo.setText(com.calverex.test.service.amazon_login.R.string.alexa_link_fail);
        tvErrorInfo.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b6_n2));

        LoadingButton retryButton = view.findViewById(R.id.btn_positive_retry);
        retryButton.setText(getString(com.calverex.test.service.amazon_login.R.string.retry));
        retryButton.setOnClickListener(this);

        LoadingButton backButton = view.findViewById(R.id.btn_negative_goback);
        backButton.setText(getString(com.calverex.test.service.amazon_login.R.string.action_back));
        backButton.setOnClickListener(this);

        Drawable rawBackDrawable = ContextCompat.getDrawable(this, com.calverex.test.service.amazon_login.R.drawable.alexa_back_button);
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        // The back button drawable is recoloured with the theme grey derived from the B6 colour,
        // using tintDrawable.
        Drawable backDrawable = tintDrawable(rawBackDrawable, ColorStateList.valueOf(thingTheme.greyColor(thingTheme.getB6())));
        backButton.setNormalDrawable(backDrawable);

        TextView tvTip = view.findViewById(R.id.tv_problem_deal_tip);
        if (!TextUtils.isEmpty(mDevId)) {
            tvTip.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_and_voice));
        } else {
            tvTip.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_type));
        }
        tvTip.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_m4));
        tvTip.setOnClickListener(this);
    }

    /**
     * Relink stays visible only when the page was opened as already linked ("bind_status_true");
     * after a link made on this page, it is hidden. The local title declared below shadows the
     * field title.
     */
    @Override
    public void showBindSuccessView(String status) {
        L.i(TAG, "showBindSuccessView");
        ProgressUtils.hideLoadingViewInPage();
        if ("bind_status_true".equals(type)) {
            MenuItem item = mToolBar.getMenu().findItem(com.calverex.test.service.amazon_login.R.id.relink);
            if (item != null) {
                item.setVisible(true);
            }
        } else {
            MenuItem item = mToolBar.getMenu().findItem(com.calverex.test.service.amazon_login.R.id.relink);
            if (item != null) {
                item.setVisible(false);
            }
        }
        setTitle("");

        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.amazon_login_layout_bind_suc, mContainer, true);
        TextView tvOperateTip = view.findViewById(R.id.tv_operate_voice_tip);
        tvOperateTip.setText(getResources().getString(com.calverex.test.service.amazon_login.R.string.alexa_success_tip_content));
        tvOperateTip.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b6_n3));

        // Any customized text that is null or empty, or an icon of 0, keeps the layout default.
        CustomizePageService customizePageService = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (customizePageService != null) {
            ServiceType serviceType = ServiceType.AMAZON_ALEXA;
            int icon = customizePageService.didAuthorizationIcon(serviceType);
            String title = customizePageService.didAuthorizationTitle(serviceType);
            String subTitle = customizePageService.didAuthorizationTipsTitle(serviceType);
            String content = customizePageService.didAuthorizationTipsDetail(serviceType);

            if (title != null && !title.isEmpty()) {
                TextView titleView = view.findViewById(R.id.tv_info_success_title);
                titleView.setText(title);
            }

            if (subTitle != null && !subTitle.isEmpty()) {
                TextView subTitleview = view.findViewById(R.id.tv_info);
                subTitleview.setText(subTitle);
            }

            if (content != null && !content.isEmpty()) {
                TextView contentView = view.findViewById(R.id.tv_operate_voice_tip);
                contentView.setText(content);
            }

            if (icon != 0) {
                ImageView imageView = view.findViewById(R.id.iv_info);
                imageView.setImageResource(icon);
            }
        }

        //Alexa 相关使用问题与解决办法
        TextView tvMoreLink = view.findViewById(R.id.tv_more_link);
        tvMoreLink.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mDevId)) {
            tvMoreLink.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_and_voice));
        } else {
            tvMoreLink.setText(getString(com.calverex.test.service.amazon_login.R.string.more_connect_type));
        }

        tvMoreLink.setOnClickListener(this);

        LoadingButton backButton = view.findViewById(R.id.btn_negative_back);
        backButton.setText(getString(com.calverex.test.service.amazon_login.R.string.action_back));
        backButton.setOnClickListener(this);
        // The plain or dark back drawable is chosen from the system night mode, with no tinting.
        backButton.setNormalDrawable(ContextCompat.getDrawable(this,
                NightModeUtil.INSTANCE.isSystemNightYesMode() ?
                        com.calverex.test.service.amazon_login.R.drawable.alexa_back_button_dark : com.calverex.test.service.amazon_login.R.drawable.alexa_back_button));

        TextView disableTip = view.findViewById(R.id.tv_disable_skill_tip);
        disableTip.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b6_n4));
        // status fills the placeholder in the removal-hint string. When opened as already bound,
        // it is the "skill" extra, which may be null; an empty string is shown in its place.
        disableTip.setText(String.format(getString(com.calverex.test.service.amazon_login.R.string.thing_alexa_how_to_remove_link_with_auth_manager), status == null ? "" : status));
    }

    @Override
    public boolean needLogin() {
        // Reports to BaseActivity that this page requires a logged-in user.
        return true;
    }

    @Override
    public void showError(String error, String error_description) {
    }
}
