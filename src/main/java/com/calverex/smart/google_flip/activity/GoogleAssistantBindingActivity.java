/*
 * Shows the pre-link screen for the Google Home service type, from which the user starts linking.
 * onCreate reads three intent extras, then initView picks texts and images, partly from the system
 * night mode and partly from a registered CustomizePageService. The link button passes mDpLink to
 * GoogleFlipAuthPresenter, and the more-connect text passes mOtherLink and mDevId. The presenter
 * is created last but used only on click and in onDestroy, and the auth-code callbacks from the
 * view interface do nothing here.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.util.NightModeUtil;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.test.service.google_flip.R;

public class GoogleAssistantBindingActivity extends BaseActivity implements IGoogleFlipAuthView {
    @Override
    public String getPageName() {
        return "GoogleAssistantDpLinkActivity";
    }

    private static final String KEY_DP_LINK = "dp_link";
    private static final String KEY_DEV_ID = "devId";
    private static final String KEY_OTHER_LINK = "other_link";
    private String mDpLink;
    private String mDevId;
    private String mOtherLink;
    /**
     * Set in initPresenter, the last step of onCreate; only click handlers and onDestroy touch it.
     */
    private GoogleFlipAuthPresenter mGoogleFlipAuthPresenter;
    private LoadingButton mLinkButton;
    private TextView mMoreConnect;

    private void initListener() {
        mLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts linking with the link extra exactly as it arrived, null included.
                mGoogleFlipAuthPresenter.linkGoogleAssistantAuthor(mDpLink);
            }
        });

        mMoreConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoogleFlipAuthPresenter.linkMoreOtherStyle(mOtherLink,
                        mDevId);
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mGoogleFlipAuthPresenter = new GoogleFlipAuthPresenter(this,
                this);
    }

    private void initView() {
        mLinkButton = findViewById(R.id.btn_link);
        mMoreConnect = findViewById(R.id.tv_more_connect);
        // As on the status screen, a null or empty devId selects the connection-only text and any
        // other value the text that also mentions voice.
        if (TextUtils.isEmpty(mDevId)) {
            mMoreConnect.setText(getString(R.string.more_connect_type));
        } else {
            mMoreConnect.setText(getString(R.string.more_connect_and_voice));
        }

        ImageView imageView = findViewById(R.id.iv_icon_google);
        // The dark variant is used when system night mode is on. This is only a default, because a
        // service icon set below goes to the same view and replaces it.
        if (NightModeUtil.INSTANCE.isSystemNightYesMode()) {
            imageView.setImageResource(R.drawable.google_assistant_dark);
        } else {
            imageView.setImageResource(R.drawable.google_assistant);
        }

        ServiceType serviceType = ServiceType.GOOGLE_HOME;
        // Null when no implementation is registered; the layout guidance and the night-mode image
        // then remain.
        CustomizePageService service = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (service != null) {
            String authInfo = service.preAuthorizationDetail(serviceType);
            int iconRes = service.preAuthorizationIcon(serviceType);
            int imageRes = service.preAuthorizationImage(serviceType);
            // A null or empty detail keeps the guidance text from the layout.
            if (authInfo != null && !authInfo.isEmpty()) {
                TextView textView = findViewById(R.id.tv_bind_result_guidance);
                textView.setText(authInfo);
            }

            // 0 means no resource, so the night-mode image chosen above stays.
            if (iconRes != 0) {
                ImageView iconView = findViewById(R.id.iv_icon_google);
                iconView.setImageResource(iconRes);
            }

            if (imageRes != 0) {
                ImageView infoView = findViewById(R.id.iv_info);
                infoView.setImageResource(imageRes);
            }
        }
    }

    private void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_bind);
        Intent intent = getIntent();
        // Extras must be read before initView, which branches on mDevId.
        mDpLink = intent.getStringExtra(KEY_DP_LINK);
        mDevId = intent.getStringExtra(KEY_DEV_ID);
        mOtherLink = intent.getStringExtra(KEY_OTHER_LINK);
        hideTitleBarLine();
        initToolbar();
        initMenu();
        initView();
        initData();
        initListener();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleFlipAuthPresenter.onDestroy();
    }

    @Override
    public void getGoogleFlipAuthCodeSuccess(String code) {

    }

    @Override
    public void getGoogleFlipAuthCodeError(String errorCode, String errorMsg) {

    }
}
