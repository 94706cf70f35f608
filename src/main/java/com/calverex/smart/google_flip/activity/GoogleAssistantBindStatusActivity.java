/*
 * Shows the screen for an account already linked to the Google Home service type. onCreate reads
 * four intent extras before building views, because initView picks its texts from mDevId and
 * mSkill. A registered CustomizePageService may then replace the default title, tip texts and
 * icon. The toolbar relink text sends mDpLink to GoogleFlipAuthPresenter, and the speech-example
 * text sends mOtherLink with mDevId. Both listeners reach the presenter only when clicked, so
 * creating it last in onCreate is enough, and onDestroy hands teardown to it.
 */
package com.calverex.smart.google_flip.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.google_flip.presenter.GoogleFlipAuthPresenter;
import com.calverex.smart.google_flip.view.IGoogleFlipAuthView;
import com.calverex.smart.social.auth.manager.api.CustomizePageService;
import com.calverex.smart.social.auth.manager.api.ServiceType;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.test.service.google_flip.R;

public class GoogleAssistantBindStatusActivity extends BaseActivity implements IGoogleFlipAuthView {
    /**
     * Created in initPresenter at the end of onCreate; the click handlers and onDestroy rely on it
     * being set by then.
     */
    private GoogleFlipAuthPresenter mGoogleFlipAuthPresenter;
    /**
     * Intent extra keys, read once in onCreate; an absent extra leaves its field null.
     */
    private static final String KEY_DP_LINK = "dp_link";
    private static final String KEY_DEV_ID = "devId";
    private static final String KEY_OTHER_LINK = "other_link";
    private static final String KEY_SKILL = "skill";
    private String mDpLink;
    private String mDevId;
    private String mOtherLink;
    private String mSkill;
    private LoadingButton mBackBtn;
    private TextView mMoreSpeech;
    private TextView mWarnTv;

    private void initListener() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMoreSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoogleFlipAuthPresenter.linkMoreOtherStyle(mOtherLink, mDevId);
            }
        });
    }

    private void initMenu() {
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mGoogleFlipAuthPresenter = new GoogleFlipAuthPresenter(this, this);
    }

    private void initView() {
        mBackBtn = findViewById(R.id.btn_back);
        mMoreSpeech = findViewById(R.id.tv_speech_exm);
        mWarnTv = findViewById(R.id.tv_warn);
        // TextUtils.isEmpty treats null and "" alike, so a missing devId extra selects the
        // connection-only text, while any non-empty id selects the text that also mentions voice.
        if (TextUtils.isEmpty(mDevId)) {
            mMoreSpeech.setText(getString(R.string.more_connect_type));
        } else {
            mMoreSpeech.setText(getString(R.string.more_connect_and_voice));
        }
        // mSkill may be null if the extra was absent; an empty string is shown in its place.
        String warnInfo = String.format(getString(R.string.thing_google_flip_how_to_remove_link_with_auth_manager), mSkill == null ? "" : mSkill);
        mWarnTv.setText(warnInfo);

        ServiceType serviceType = ServiceType.GOOGLE_HOME;
        // Returns null when no implementation is registered, in which case the layout's own texts
        // and icon stay unchanged.
        CustomizePageService service = (CustomizePageService) MicroContext.findServiceByInterface(CustomizePageService.class.getName());
        if (service != null) {
            int icon = service.didAuthorizationIcon(serviceType);
            String title = service.didAuthorizationTitle(serviceType);
            String tipsTitle = service.didAuthorizationTipsTitle(serviceType);
            String tipsInfo = service.didAuthorizationTipsDetail(serviceType);

            // Each value overrides the layout only when it is non-empty, so a service can replace
            // some fields and keep the rest.
            if (title != null && !title.isEmpty()) {
                TextView textView = findViewById(R.id.tv_bind);
                textView.setText(title);
            }

            if (tipsTitle != null && !tipsTitle.isEmpty()) {
                TextView textView = findViewById(R.id.tv_google_reminder);
                textView.setText(tipsTitle);
            }

            if (tipsInfo != null && !tipsInfo.isEmpty()) {
                TextView textView = findViewById(R.id.tv_operate_tip);
                textView.setText(tipsInfo);
            }

            // 0 is never a valid Android resource id, so it means the service supplies no custom
            // icon.
            if (icon != 0) {
                ImageView imageView = findViewById(R.id.iv_icon_bind);
                imageView.setImageResource(icon);
            }
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Clicking the relink text in the toolbar starts linking again with the same link extra
        // that opened this screen.
        setDisplayRightBlackText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoogleFlipAuthPresenter.linkGoogleAssistantAuthor(mDpLink);
            }
        }).setText(getString(R.string.alexa_relink));
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_bind_status);
        Intent intent = getIntent();
        mDpLink = intent.getStringExtra(KEY_DP_LINK);
        mDevId = intent.getStringExtra(KEY_DEV_ID);
        mOtherLink = intent.getStringExtra(KEY_OTHER_LINK);
        mSkill = intent.getStringExtra(KEY_SKILL);
        hideTitleBarLine();
        initToolbar();
        initMenu();
        // Must run after the extras are read, since it branches on mDevId and formats mSkill into
        // the warning text.
        initView();
        initListener();
        initPresenter();
        // Must come after initView, which assigns mBackBtn through findViewById.
        setNormalGrayBackground();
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

    private void setNormalGrayBackground() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.google_back_button);
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        // The B6 grey from the theme is turned into a single-colour state list and tinted over the
        // back-button drawable.
        mBackBtn.setBackground(tintDrawable(drawable, ColorStateList.valueOf(thingTheme.greyColor(thingTheme.getB6()))));
    }

    private Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList) {
        // Drawables loaded from the same resource share constant state, so mutate gives this copy
        // its own state and the tint does not leak into other users of the resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        // SRC_IN keeps the drawable's alpha shape and fills it with the tint colour, so the button
        // keeps its outline but turns grey.
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        return wrappedDrawable;
    }
}
