/*
 * Consent screen for linking an account to Alexa: it shows who is asking, sends the user's accept
 * or deny decision to the back end and opens the URL that comes back. newInstance packs the
 * authorization parameters into arguments, onCreate reads them back, onViewCreated wires the
 * buttons and applies optional overrides from a CustomizePageService, and onActivityCreated
 * creates the presenter. A click on accept or cancel starts a spinner on that button and calls the
 * presenter, whose answer arrives in onAmazonAlexaAuthSuc or onAmazonAlexaAuthErr and stops that
 * spinner. The use-another-account link reopens the host activity's data URI in a browser.
 */
package com.calverex.social.amazon.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.calverex.sdk.aistream.InfoLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.social.amazon.presenter.AmazonAlexaAuthPresenter;
import com.calverex.social.amazon.view.IActivityTransactionBridge;
import com.calverex.social.amazon.view.IAmazonAlexaAuthView;
import com.calverex.social.amazon.view.IFragmentTransactionBridge;
import com.calverex.stencil.utils.ActivityUtils;
import com.calverex.test.service.amazon_login.R;

import java.util.List;

public class AmazonAlexaAuthFragment extends Fragment implements IAmazonAlexaAuthView, View.OnClickListener,
        IFragmentTransactionBridge {

    private static final String TAG = "AmazonAlexaAuthFragment";
    private static final String PARAMETER_KEY_CLIENT_ID = "client_id";
    private static final String PARAMETER_KEY_RESPONSE_TYPE = "response_type";
    private static final String PARAMETER_KEY_STATE = "state";
    private static final String PARAMETER_KEY_SCOPE = "scope";
    private static final String PARAMETER_KEY_REDIRECT_URI = "redirect_uri";
    private static final String PARAMETER_KEY_SKILL_TYPE = "skill_type";
    private static final String PARAMETER_KEY_FROM = "from";
    /**
     * Sent as the auth action: ACCEPT from the confirm button, DENY from the cancel button.
     */
    private static final String USER_ACCEPT = "ACCEPT";
    private static final String USER_DENY = "DENY";

    private AmazonAlexaAuthPresenter mPresenter;
    private TextView mUseAnotherAccountTv;
    private LoadingButton mAuthConfirmBtn, mAuthCancelBtn;
    private String clientId;
    private String responseType;
    private String state;
    private String scope;
    private String redirectUri;
    private String skillType;
    private String from;
    /**
     * Set in onAttach only when the host activity implements the bridge; otherwise it stays null
     * and onActivityCreated skips registration.
     */
    private IActivityTransactionBridge mTransactionBridge;
    /**
     * Records which button started the current request; stopLoading reads it to stop the spinner
     * on that same button, so onClick sets it before calling the presenter.
     */
    private boolean mIsAccept;


    /**
     * 获取系统默认浏览器 componentName
     */
    private ComponentName getDefaultBrowser(Context context) {
        // Resolves the activity that would open a bare https URL; with nothing resolved the result
        // is null, and a resolved non-system package is returned as the default browser.
        PackageManager pm = context.getPackageManager();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo resolveInfo = pm.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) return null;
        if (resolveInfo.activityInfo.packageName.equals("android")) { // 如果没有指定默认浏览器应用
            // A resolved package of android means no default browser is chosen, so every matching
            // activity is scanned and the last one outside android wins; if every match is
            // android, null is returned.
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            ComponentName componentName = null;
            for(ResolveInfo ri : resolveInfoList){
                if (!ri.activityInfo.packageName.equals("android")) {
                    componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                }
            }
            return componentName;
        } else {
            return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name); // 默认浏览器
        }
    }

    private void initPresenter() {
        // The presenter gets this fragment as its view, so request results come back through
        // onAmazonAlexaAuthSuc and onAmazonAlexaAuthErr.
        mPresenter = new AmazonAlexaAuthPresenter(getActivity(), this);
    }

    private void initView(View view) {
        mAuthConfirmBtn = view.findViewById(R.id.amazon_login_btn_auth);
        mAuthConfirmBtn.setEnabled(true);
        mAuthConfirmBtn.setOnClickListener(this);
        mAuthCancelBtn = view.findViewById(R.id.amazon_login_btn_cancel);
        mAuthCancelBtn.setEnabled(true);
        mAuthCancelBtn.setOnClickListener(this);
        // Runs only after mAuthCancelBtn is looked up, because the method sets that button's
        // drawable.
        setNormalGrayBackground();
        mUseAnotherAccountTv = view.findViewById(R.id.amazon_login_use_another_account);
        mUseAnotherAccountTv.setOnClickListener(this);
        TextView mAuthInfoTextView = view.findViewById(R.id.amazon_login_tv_auth_info);
        String title = getResources().getString(R.string.alexa_flip_auth_info);
        String appName = MicroContext.getLauncherApplicationAgent().getAppName();
        // The title resource is a format pattern that takes the app name; if formatting throws,
        // the unformatted pattern is shown instead.
        try {
            title = String.format(title, appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAuthInfoTextView.setText(title);

        // Visibility of the other-account link comes from the pack config key
        // is_show_alexa_oem_account, falling back to the boolean resource of the same name.
        String key = "is_show_alexa_oem_account";
        boolean defaultValue = MicroContext.getApplication().getResources().getBoolean(R.bool.is_show_alexa_oem_account);
        boolean isShowUseAnotherAccount = PackConfig.getBoolean(key, defaultValue);
        if (isShowUseAnotherAccount) {
            mUseAnotherAccountTv.setVisibility(View.VISIBLE);
        } else {
            mUseAnotherAccountTv.setVisibility(View.GONE);
        }

        //定制需求，界面信息可定制
        CustomizePageService customizePageService = (CustomizePageService) MicroContext.findServiceByInterface(
                CustomizePageService.class.getName());
        // Without the customization service the layout defaults stay and the method ends here.
        if (customizePageService == null) {
            return;
        }
        ServiceType serviceType = ServiceType.AMAZON_ALEXA;
        int businessIcon = customizePageService.authorizationConfirmIcon(serviceType);
        String businessAppName = customizePageService.authorizationConfirmAppName(serviceType);
        String businessTitle = customizePageService.authorizationConfirmTitle(serviceType);
        String tipsTitle = customizePageService.authorizationConfirmTipsTitle(serviceType);
        String tipsDetail = customizePageService.authorizationConfirmTipsDetail(serviceType);
        // Each override applies only when set: a nonzero icon resource, or a non-null, non-empty
        // string; anything else leaves the default. The title override replaces the formatted
        // title set above.
        if (businessIcon != 0) {
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(businessIcon);
        }
        if (null != businessAppName && !businessAppName.isEmpty()) {
            ((TextView) view.findViewById(R.id.amazon_login_tv_name)).setText(businessAppName);
        }
        if (null != businessTitle && !businessTitle.isEmpty()) {
            ((TextView) view.findViewById(R.id.amazon_login_tv_auth_info)).setText(businessTitle);
        }
        if (null != tipsTitle && !tipsTitle.isEmpty()) {
            ((TextView) view.findViewById(R.id.amazon_login_tv_info)).setText(tipsTitle);
        }
        if (null != tipsDetail && !tipsDetail.isEmpty()) {
            ((TextView) view.findViewById(R.id.amazon_login_tv_info_permission)).setText(tipsDetail);
        }
    }

    /**
     * True only while the host activity exists and is neither finishing nor destroyed; the
     * asynchronous callbacks check it before touching views or starting activities.
     */
    private boolean isSafeActivity() {
        Activity activity = getActivity();
        return null != activity && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static AmazonAlexaAuthFragment newInstance(String clientId,
                                                      String responseType,
                                                      String state,
                                                      String scope,
                                                      String redirectUri,
                                                      String skillType,
                                                      String from) {
        // Storing the seven parameters as fragment arguments lets them survive re-creation;
        // onCreate reads them back with the same keys.
        AmazonAlexaAuthFragment fragment = new AmazonAlexaAuthFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_KEY_CLIENT_ID, clientId);
        args.putString(PARAMETER_KEY_RESPONSE_TYPE, responseType);
        args.putString(PARAMETER_KEY_STATE, state);
        args.putString(PARAMETER_KEY_SCOPE, scope);
        args.putString(PARAMETER_KEY_REDIRECT_URI, redirectUri);
        args.putString(PARAMETER_KEY_SKILL_TYPE, skillType);
        args.putString(PARAMETER_KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    private void openUrl(String url) {
        if (isSafeActivity()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The view intent is limited to one fixed app package; if starting it throws, the
                // exception is swallowed and nothing is shown.
                intent.setPackage("com.amazon.dee.app");
                ActivityUtils.startActivity(getActivity(), intent, 0, true);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Gives the cancel button a back-button drawable, the dark variant in system night mode,
     * tinted with ThingTheme's grey for B6. It is skipped while the fragment has no context.
     */
    private void setNormalGrayBackground() {
        if (isAdded() && getContext() != null) {
            int icon;
            if (NightModeUtil.INSTANCE.isSystemNightYesMode()) {
                icon = R.drawable.alexa_back_button_dark;
            } else {
                icon = R.drawable.alexa_back_button;
            }
            Drawable normalDrawable = ContextCompat.getDrawable(getContext(), icon);
            ColorStateList colorStateList = ColorStateList.valueOf(
                    ThingTheme.INSTANCE.greyColor(ThingTheme.INSTANCE.getB6()));
            normalDrawable = tintDrawable(normalDrawable, colorStateList);
            mAuthCancelBtn.setNormalDrawable(normalDrawable);
        }
    }

    /**
     * Stops the spinner only on the button that started the request, as recorded in mIsAccept.
     */
    private void stopLoading() {
        if (mIsAccept) {
            mAuthConfirmBtn.setLoading(false);
        } else {
            mAuthCancelBtn.setLoading(false);
        }
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Mutating the wrapped drawable keeps the tint on this copy instead of every drawable
        // sharing the same state; SRC_IN keeps the drawable's shape and replaces its color with
        // the tint.
        final Drawable wrappedDrawable =
                DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        // Registers this fragment with the host through the bridge captured in onAttach; a failure
        // is only printed, so the screen still works without registration.
        if (mTransactionBridge != null) {
            try {
                L.d(TAG, "setFragmentTransactionBridge");
                mTransactionBridge.setFragmentTransactionBridge(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAmazonAlexaAuthErr(String errCode, String errMsg) {
        // Stops the spinner and shows errMsg as a toast, but only while the host activity is
        // usable.
        if (isSafeActivity()) {
            stopLoading();
            ToastUtil.showToast(getActivity(), errMsg);
        }
    }

    @Override
    public void onAmazonAlexaAuthSuc(String url) {
        // The response URI carries the authorization code, so it is not logged
        InfoLog.logInfo("Amazon alexa auth suc", "", TAG);
        // Stops the spinner and opens the returned URL, again only while the host activity is
        // usable.
        if (isSafeActivity()) {
            stopLoading();
            openUrl(url);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other context leaves mTransactionBridge null.
        if (context instanceof IActivityTransactionBridge) {
            mTransactionBridge = (IActivityTransactionBridge)context;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Set on every click, so a tap on the other-account link also leaves it false.
        mIsAccept = id == R.id.amazon_login_btn_auth;
        // Either button starts the request with the same stored parameters; only the action
        // differs, ACCEPT for confirm and DENY for cancel.
        if (mIsAccept || id == R.id.amazon_login_btn_cancel) {
            if (mIsAccept) {
                mAuthConfirmBtn.setLoading(true);
            } else {
                mAuthCancelBtn.setLoading(true);
            }
            mPresenter.authAmazonAlexa(skillType,
                    from,
                    clientId,
                    state,
                    scope,
                    redirectUri,
                    mIsAccept ? USER_ACCEPT : USER_DENY);
        } else if (id == R.id.amazon_login_use_another_account) {
            // Reopens the host activity's launch URI in a browser. If no browser component is
            // found the intent still starts without one and the system picks a handler; a start
            // failure, a missing URI or a missing intent shows a toast, and a missing activity
            // does nothing.
            if (getActivity() != null && getActivity().getIntent() != null) {
                final Uri uri = getActivity().getIntent().getData();
                if (uri != null) {
                    try {
                        Intent camact = new Intent(Intent.ACTION_VIEW, uri);
                        ComponentName componentName = getDefaultBrowser(getActivity());
                        if (componentName != null) {
                            camact.setComponent(componentName);
                        } else {
                            L.e(TAG, "Aamazon_login_use_another_account error componentName = null");
                        }
                        startActivity(camact);
                    } catch (Exception e) {
                        L.e(TAG, "Aamazon_login_use_another_account error");
                        ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
                    }
                } else {
                    ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
                }
            } else if (getActivity() != null) {
                ToastUtil.shortToast(getActivity(), getString(R.string.thing_can_not_use_another_account));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every parameter field stays null.
        if (getArguments() != null) {
            clientId = getArguments().getString(PARAMETER_KEY_CLIENT_ID);
            responseType = getArguments().getString(PARAMETER_KEY_RESPONSE_TYPE);
            state = getArguments().getString(PARAMETER_KEY_STATE);
            scope = getArguments().getString(PARAMETER_KEY_SCOPE);
            redirectUri = getArguments().getString(PARAMETER_KEY_REDIRECT_URI);
            skillType = getArguments().getString(PARAMETER_KEY_SKILL_TYPE);
            from = getArguments().getString(PARAMETER_KEY_FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.amazon_login_fragment_alexa_auth, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter only if onActivityCreated created one.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onEvent(Event event, int resultCode) {
        // Back and menu events from the bridge are only logged; they start or stop nothing here.
        if (Event.BACK.equals(event)) {
            L.d(TAG, "onBack");
        } else if (Event.MENU.equals(event)){
            L.d(TAG, "onMenu");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wiring happens here, after onCreateView inflated the layout, because initView looks up
        // its views by id.
        initView(view);
    }
}
