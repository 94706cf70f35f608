/*
 * Lets the user bind or unbind two voice platforms from one screen. loadAuthorityPlatforms fetches
 * the authorized platforms, and updateBindingState turns that list into a 0/1 state, an
 * AuthorityBean and a label for each of the lvGoogleBinding and lvAlexaBinding rows. A row click
 * binds when its state is 0, or starts the deauthorize route when it is 1. That route returns with
 * REQUEST_CODE_AUTHORITY, and RESULT_OK resets the state and reloads. The list is also reloaded on
 * every resume after the first, since onChildCreate already loaded it.
 */
package com.quatator.robotlife.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.bind.ThingSocialLoginBindManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.ResultCallback;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityVoiceFastBindingBinding;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceFastBindingActivity extends BaseActivity {

    /**
     * Request code put on the deauthorize route and matched in onActivityResult to trigger a
     * reload.
     */
    public static final int REQUEST_CODE_AUTHORITY = 151;
    public ActivityVoiceFastBindingBinding binding;
    /**
     * 0 means not bound and 1 means bound; the shown code sets no other value, and row clicks act
     * only on these two.
     */
    public int googleBoundState = 0;
    public int alexaBoundState = 0;
    /**
     * Bean of the bound platform, kept so a click on a bound row can pass it to deauthorize; null
     * whenever the matching state is reset.
     */
    public AuthorityBean googleAuthority;
    public AuthorityBean alexaAuthority;
    /**
     * True until the first onChildResume, which skips the reload because onChildCreate already
     * started one.
     */
    public boolean firstResume = true;

    public static void startActivity(Context context) {
        ActivityStarter.startActivity(context, VoiceFastBindingActivity.class);
    }

    private void initView() {
        initBindingHint();
        binding.lvGoogleBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isValidClick(v)) {
                    return;
                }
                // A bound row with no stored bean ignores the click, as does any state other than
                // 0 or 1.
                if (googleBoundState == 0) {
                    bindGoogle();
                } else if (googleBoundState == 1) {
                    if (googleAuthority != null) {
                        deauthorize(mContext, googleAuthority);
                    }
                }
            }
        });

        binding.lvAlexaBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isValidClick(v)) {
                    return;
                }
                // Same rule as the lvGoogleBinding row, using the alexa state and bean.
                if (alexaBoundState == 0) {
                    bindAlexa();
                } else if (alexaBoundState == 1) {
                    if (alexaAuthority != null) {
                        deauthorize(mContext, alexaAuthority);
                    }
                }
            }
        });
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_voice_fast_binding);
        // binding is assigned before loadAuthorityPlatforms so updateBindingState has views to
        // label when the result arrives.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_fast_binding);

        //初始化的时候加载下是否已经绑定了相关平台
        loadAuthorityPlatforms();
        initView();
    }

    public final void onHelpClick(View view) {
        gotoBindingHelp();
    }

    public final void gotoBindingHelp() {
        H5PagesMapConfigsUitils.gotoActivity(mContext, 10022);
    }

    public final String toLowerCaseSafe(@Nullable String text) {
        // Null becomes "" so the contains checks in updateBindingState simply fail instead of
        // throwing.
        return text == null ? "" : text.toLowerCase();
    }

    public final void initBindingHint() {
        String actionText = UIUtils.getString(R.string.text_voice_manual_binding_action);
        // The hint is the format string with the action text inserted, so the action text normally
        // appears inside it.
        String hintText = UIUtils.getString(
                R.string.text_voice_manual_binding_hint,
                actionText
        );
        int actionStart = hintText.indexOf(actionText);
        // If the formatted hint lacks the action text, the whole TextView becomes clickable and
        // opens the help page instead.
        if (actionStart < 0) {
            binding.tvManualBindingHint.setText(hintText);
            binding.tvManualBindingHint.setOnClickListener(this::onHelpClick);
            return;
        }

        SpannableString spannableString = new SpannableString(hintText);
        // Example: an action text of length 4 found at index 10 gives the span [10, 14).
        int actionEnd = actionStart + actionText.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoBindingHelp();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mode_indicator_color));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        spannableString.setSpan(clickableSpan, actionStart, actionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvManualBindingHint.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        binding.tvManualBindingHint.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight removes the color shown over the span while it is tapped.
        binding.tvManualBindingHint.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the deauthorize route is handled; other codes and
        // cancelled results leave the state as it is.
        if (requestCode == REQUEST_CODE_AUTHORITY && RESULT_OK == resultCode) {
            //成功 再去刷新授权平台
            googleBoundState = 0;
            alexaBoundState = 0;
            googleAuthority = null;
            alexaAuthority = null;
            loadAuthorityPlatforms();
        }
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if (firstResume) {
            //屏蔽第一次启动,因为onCreate()已经加载过了
            firstResume = false;
            return;
        }
        // Returning from a bind flow or any other screen reloads the list, which is how a finished
        // bind shows up here.
        loadAuthorityPlatforms();
    }

    public final void updateBindingState(@Nullable List<AuthorityBean> authorityBeans) {
        try {
            // Each call starts from unbound, so platforms missing from the new list lose their
            // bound state.
            googleBoundState = 0;
            alexaBoundState = 0;
            googleAuthority = null;
            alexaAuthority = null;
            // A null or empty list means nothing is bound, and both rows show their bind labels.
            if (authorityBeans == null || authorityBeans.isEmpty()) {
                binding.lvGoogleBinding.setLabel("Google Assistant");
                binding.lvAlexaBinding.setLabel("Alexa");
                return;
            }

            boolean singleBindingHandled = false;
            // A single entry is labelled directly. A name containing "google" or "assistant" is
            // checked first, so a name that also contains "alexa" counts for lvGoogleBinding.
            if (authorityBeans.size() == 1) {
                AuthorityBean authorityBean = authorityBeans.get(0);
                String platformName = toLowerCaseSafe(authorityBean == null ? null : authorityBean.getPlatformName());
                if (platformName.contains("google") || platformName.contains("assistant")) {
                    googleBoundState = 1;
                    googleAuthority = authorityBean;
                    binding.lvGoogleBinding.setLabel("Unbind Google Assistant");
                    binding.lvAlexaBinding.setLabel("Alexa");
                    singleBindingHandled = true;
                } else if (platformName.contains("alexa")) {
                    alexaBoundState = 1;
                    alexaAuthority = authorityBean;
                    binding.lvGoogleBinding.setLabel("Google Assistant");
                    binding.lvAlexaBinding.setLabel("Unbind Alexa");
                    singleBindingHandled = true;
                }
            }

            // A single entry that matched neither name, or any longer list, falls through to the
            // loop below.
            if (singleBindingHandled) {
                return;
            }
            binding.lvGoogleBinding.setLabel("Google Assistant");
            binding.lvAlexaBinding.setLabel("Alexa");
            // Null entries and unmatched names are skipped, and when several entries match one row
            // the last one wins; e.g. names containing "google" and "alexa" set both states to 1
            // and both Unbind labels.
            for (AuthorityBean authorityBean : authorityBeans) {
                String platformName = toLowerCaseSafe(authorityBean == null ? null : authorityBean.getPlatformName());
                if (platformName.contains("google") || platformName.contains("assistant")) {
                    googleBoundState = 1;
                    googleAuthority = authorityBean;
                    binding.lvGoogleBinding.setLabel("Unbind Google Assistant");
                } else if (platformName.contains("alexa")) {
                    alexaBoundState = 1;
                    alexaAuthority = authorityBean;
                    binding.lvAlexaBinding.setLabel("Unbind Alexa");
                }
            }
        } catch (Exception e) {
            // Any exception resets both labels to their bind forms; the state fields keep whatever
            // was set before it.
            binding.lvGoogleBinding.setLabel("Google Assistant");
            binding.lvAlexaBinding.setLabel("Alexa");
        }
    }

    /**
     * 获取已经绑定了的平台List
     */
    public final void loadAuthorityPlatforms() {
        // The result may arrive off the UI thread, so updateBindingState is posted through
        // runOnUiThread. Failures are ignored and leave the current state and labels unchanged.
        SocialAuthManagerClient.INSTANCE.getInstance(MicroContext.getApplication())
                .getAuthorityPlatforms(new ResultCallback<ArrayList<AuthorityBean>>() {
                    @Override
                    public void onSuccess(ArrayList<AuthorityBean> authorityBeans) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateBindingState(authorityBeans);
                            }
                        });
                        // The list is logged as JSON after the update has been posted.
                        LogUploadUtils.d("AuthorityPlatforms  authorityBeans = " + JSON.toJSONString(authorityBeans));
                    }

                    @Override
                    public void onFailure(@Nullable String errCode, @Nullable String errMes) {
                    }
                });
    }

    public final void bindGoogle() {
        ThingSocialLoginBindManager.Companion.getInstance()
                .googleBind(mContext, SharedPrefs.getInstance().getCurHomeId(), new IThingResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        LogUtil.d("voiceBinding", "google success = " + result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        BindLogger.logMessage("google errorCode = ", errorCode, "； errorMessage = ", errorMessage, "voiceBinding");
                    }
                });
    }

    public final void bindAlexa() {
        ThingSocialLoginBindManager.Companion.getInstance()
                .alexaBind(mContext, SharedPrefs.getInstance().getCurHomeId(), new IThingResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        LogUtil.d("voiceBinding", "alexa success = " + result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        BindLogger.logMessage("alexa errorCode = ", errorCode, "； errorMessage = ", errorMessage, "voiceBinding");
                    }
                });
    }

    /**
     * 去解绑
     */
    public final void deauthorize(Context context, AuthorityBean authorityBean) {
        try {
            // The bean is converted by a JSON round trip, so only fields with matching JSON names
            // carry over. Any exception is logged and the click does nothing.
            AuthPlatFormsBean authPlatFormsBean = JSON.parseObject(JSON.toJSONString(authorityBean), AuthPlatFormsBean.class);
            // The router action carries "gotoDeAuthorize" and the converted bean; with the request
            // code set, its result comes back to onActivityResult.
            UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "SocialAuthManagerAppAction");
            Bundle bundle = new Bundle();
            bundle.putString("action", "gotoDeAuthorize");
            bundle.putParcelable("authority_bean", authPlatFormsBean);
            urlBuilder.setRequestCode(REQUEST_CODE_AUTHORITY);
            urlBuilder.putExtras(bundle);
            UrlRouter.execute(urlBuilder);
        } catch (Exception e) {
            LogUtil.d("voiceBinding", "deauthorize error = " + e);
        }
    }

}
