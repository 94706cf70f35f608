/*
 * A configurable confirmation dialog. Callers set flags, texts and callbacks through setters or a
 * showDialog overload. show() inflates the layout once through onCreate and initView, then
 * resetDialog turns the stored fields into view visibility, text, colours and spans on every show.
 * Button, background and image clicks all pass through one onClick, which dismisses the dialog and
 * reports a boolean through CallBack or CallBackCancelSec. On newer platforms a window-insets
 * listener and a pre-draw listener lift the lowest visible button above the navigation bar. Views
 * exist only after the first show, so setters that only store a field take effect at the next
 * show.
 */
package com.quatator.robotlife.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.top.NumberExtKt;
import com.quatator.robotlife.ui.device.bind_process.WifiCheckType;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.util.HashMap;

public class NewConfimDialog extends AppCompatDialog implements View.OnClickListener {

    private ImageView wifiIconView;

    /**
     * Overridden to store the resolved string in titleText instead of passing it to the platform
     * title, because resetDialog renders the title into titleView and the window uses
     * FEATURE_NO_TITLE.
     */
    @Override
    public void setTitle(int resId) {
        titleText = UIUtils.getString(resId);
    }


    public interface CallBack {
        void onCallBack(boolean isConfim);
    }


    public interface CallBackCancelSec {
        void onCallBack(boolean isConfim);
    }


    /**
     * The empty title makes resetDialog hide titleView, so the result is a content-only dialog
     * with the library's default confirm and cancel labels.
     */
    public static void showCommonConfirmDialog(Context context, String content, CallBack onCall) {
        showCommonConfirmDialog(context, "", content, onCall);
    }

    public static void showCommonConfirmDialog(Context context, String title, String content, CallBack onCall) {
        showCommonConfirmDialog(context, title, content, UIUtils.getString(com.quatator.library.R.string.text_confirm), UIUtils.getString(com.quatator.library.R.string.text_cancel), onCall);
    }

    /**
     * The cancel button is forced visible with a gray background and black text; the cancel values
     * are stored, and resetDialog applies them after the default theme colours set in initView.
     */
    public static void showCommonConfirmDialog(Context context, String title, String content, String confirm, String cancel, CallBack onCall) {
        NewConfimDialog dialog = new NewConfimDialog(context);
        dialog.showCancelBut(true);
        dialog.setCancelBgAndTextColor(R.drawable.gray_button, Color.BLACK);
        dialog.showDialog(title, content, confirm, cancel, onCall);
    }

    /**
     * The constructor's context, kept for the finishing/destroyed check in show() and as the
     * context for page launches and drawable lookups.
     */
    private Context dialogContext;
    private View rootView;

    /**
     * Only stores the context; the views are inflated later by onCreate, which the first show()
     * triggers.
     */
    public NewConfimDialog(@NonNull Context context) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        LogUtil.d(tag, "onSuper");
        this.dialogContext = context;
        // The no-title feature has to be requested before the content view is set, so it is
        // requested here rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private final String tag = "NewConfimDialog";
    private String contentText;
    private String titleText;
    private String confirmText;
    private String cancelText;
    private CallBack callBack;
    private CallBackCancelSec callBackCancelSec;
    /**
     * showCancel defaults to true, so the cancel button shows unless showCancelBut(false) is
     * called before show.
     */
    private boolean showCancel = true;
    private boolean showWifiTips;
    private String cancelSecText;
    private WifiCheckType wifiCheckType;

    private Button confirmButton;
    private Button cancelButton;
    private Button cancelSecButton;

    /**
     * These four codes are filled from the base-station status string in
     * showCleaningExceptionDialog. In showCleaningFaultView, 0 gives a normal label and brand
     * colour, and any other value gives the alert colour.
     */
    private int waterBoxState;
    private int foulWaterState;
    private int mopTrayState;
    private int dustBagState;

    /**
     * When set, resetDialog shows only the clean-mode layout and returns early, and
     * updateButtonMargins does nothing.
     */
    private boolean simpleMode; // 简单模式
    /**
     * Decides whether a mop/sweep tap only reports through the callback or also changes the device
     * mode and starts it.
     */
    private boolean mopCallbackMode;
    private TextView upgradeNoteView;
    private boolean showUpgradeNote; // 显示升级提示信息
    private boolean showSevenDays;
    private boolean showMapSaveFail; // 地图保存失败
    /**
     * Controls both the back key and whether the background can be clicked. dismiss() sets it back
     * to true, so each show needs setCanback(false) again.
     */
    private boolean canBack = true;
    /**
     * Zero means unset. resetDialog applies a non-zero value over the theme defaults set in
     * initView.
     */
    private int cancelBgRes;
    private int cancelTextColor;
    private boolean buttonTextCenter;
    private boolean showIgnoreTips; // 是否显示不再提示勾选框
    /**
     * -1 means unset. Any other value becomes the top margin of the button container in
     * resetDialog.
     */
    private int btnMarginTop = -1;
    private SuperTextView mopModeView;
    private SuperTextView sweepModeView;
    private TextView createMapDesc1View;
    private TextView createMapDesc2View;
    private TextView createMapDesc3View;
    private TextView quickMapStationDescView;
    private TextView createMapDesc1LefantView;
    private TextView createMapDesc2LefantView;
    private TextView createMapDesc3LefantView;
    private TextView quickMapStationDescLefantView;
    /**
     * Set when the top-left cancel image is tapped and reset whenever the offline description is
     * shown, so isClickOfflineCancel tells how the last offline dialog was closed.
     */
    private boolean clickedOfflineCancel;

    private LinearLayout fastMappingLayout;
    private LinearLayout fastMappingLefantLayout;
    private ConstraintLayout fastMappingLefantContainer;
    private ConstraintLayout cleanMappingLefantContainer;
    private ImageView cancelImage;
    private ScrollView offlineDescScroll;

    private boolean showOfflineDesc;
    private boolean contentCenter;
    private boolean titleLeft;
    private boolean showCancelImage;
    private TextView shutdownDescView;
    private ImageView cancelRightImage;
    /**
     * Defaults to true, so confirm reports true unless the user picks the clean-mapping option in
     * one of the two fast-mapping layouts.
     */
    private boolean fastMappingMode = true;
    private ImageView fastSelectIcon;
    private ImageView cleanSelectIcon;
    private ImageView fastSelectLefantIcon;
    private ImageView cleanSelectLefantIcon;
    private boolean showWifiImage;
    /**
     * Zero means keep the layout's colour.
     */
    private int contentColor;
    private boolean showRecyclerView;
    private boolean clickBgCancel = true; //点击背景是否消失
    /**
     * Set by either fast-mapping setter. Only then does confirm report false when clean mapping
     * was picked.
     */
    private boolean fastMappingEnabled;

    public void isClickBgCancel(boolean clickBgCancel) {
        this.clickBgCancel = clickBgCancel;
    }

    /**
     * -1 means keep the layout's text size. Any other value is applied in sp.
     */
    private int titleTextSize = -1;
    private RecyclerView deviceListView;
    private LinearLayout fastMappingBgLayout;
    private LinearLayout cleanMappingLayout;
    private LinearLayout cleanModeLayout;
    private ConstraintLayout buttonContainer;
    private boolean showPrivacyPolicy;
    private SpannableStringBuilder contentSpannable;
    private TextView contentView;
    private View backgroundView;
    private TextView problemView;
    private TextView titleView;
    private String problemText;
    private LinearLayout containerLayout;
    private TextView contentNewView;
    private LinearLayout cancelLayout;
    /**
     * A value of "1" hides the problem view and the content view in resetDialog and
     * updateContentText. null or any other value leaves them visible.
     */
    private String isSupport5G;
    private boolean fromUi2Package;
    private TextView sevenDaysTipView;
    private String deviceModel;
    private LinearLayout mapSaveFailTipsLayout;
    /**
     * When false, confirm reports through the callback but leaves the dialog open.
     */
    private boolean dismissOnConfirm = true;
    private boolean cancelImgCallback;
    /**
     * Shared by the seven-days tip toggle and the ignore-tips checkbox, so whichever is visible
     * decides what getSelectValue returns.
     */
    private boolean selectValue;
    private CheckBox ignoreTipsCheckBox;

    /**
     * Runs once per dialog from onCreate. It binds every view, routes clicks to onClick, wires the
     * selection listeners and applies the theme variants chosen by ColorUtils. Fields read here,
     * such as showRecyclerView, only count if they are set before the first show.
     */
    private void initView() {
        mapSaveFailTipsLayout = findViewById(R.id.ll_map_save_fail_tips);
        sevenDaysTipView = findViewById(R.id.tv_seven_days_tip);
        contentNewView = findViewById(R.id.tv_content_new);
        deviceListView = findViewById(R.id.rvDeviceList);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        problemView = findViewById(R.id.tv_problem);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        cancelSecButton = findViewById(R.id.btn_cancel_sec);
        backgroundView = findViewById(R.id.cl_bg);
        containerLayout = findViewById(R.id.ll_container);
        wifiIconView = findViewById(R.id.iv_wifi_icon);
        upgradeNoteView = findViewById(R.id.tv_upgrade_note);
        cleanModeLayout = findViewById(R.id.ll_clean_mode);
        mopModeView = findViewById(R.id.stv_mop_mode);
        sweepModeView = findViewById(R.id.stv_sweep_mode);
        createMapDesc1View = findViewById(R.id.tv_create_map_desc_1);
        createMapDesc2View = findViewById(R.id.tv_create_map_desc_2);
        createMapDesc3View = findViewById(R.id.tv_create_map_desc_3);
        quickMapStationDescView = findViewById(R.id.tv_quick_map_station_desc);
        createMapDesc1LefantView = findViewById(R.id.tv_create_map_desc_1_lefant);
        createMapDesc2LefantView = findViewById(R.id.tv_create_map_desc_2_lefant);
        createMapDesc3LefantView = findViewById(R.id.tv_create_map_desc_3_lefant);
        quickMapStationDescLefantView = findViewById(R.id.tv_quick_map_station_desc_lefant);
        mopModeView.setOnClickListener(this);
        sweepModeView.setOnClickListener(this);
        fastMappingLayout = findViewById(R.id.ll_fastMapping);
        fastMappingBgLayout = findViewById(R.id.ll_fast_mapping);
        cleanMappingLayout = findViewById(R.id.ll_clean_mapping);
        fastMappingLefantLayout = findViewById(R.id.ll_fastMapping_lefant);
        fastMappingLefantContainer = findViewById(R.id.ll_fast_mapping_lefant);
        cleanMappingLefantContainer = findViewById(R.id.ll_clean_mapping_lefant);
        cancelImage = findViewById(R.id.iv_cancel);
        fastSelectIcon = findViewById(R.id.iv_fast_select);
        cleanSelectIcon = findViewById(R.id.iv_clean_select);
        fastSelectLefantIcon = findViewById(R.id.iv_fast_select_lefant);
        cleanSelectLefantIcon = findViewById(R.id.iv_clean_select_lefant);
        ignoreTipsCheckBox = findViewById(R.id.cb_ignore_tips);
        buttonContainer = findViewById(R.id.cl_btn);
        cancelLayout = findViewById(R.id.ll_cancel);
        offlineDescScroll = findViewById(R.id.sv_offline_desc);
        shutdownDescView = findViewById(R.id.tv_device_shutdown_desc);
        cancelImage.setOnClickListener(this);
        cancelRightImage = findViewById(R.id.iv_cancel_right);
        rootView = findViewById(R.id.root);
        cancelRightImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelSecButton.setOnClickListener(this);
        problemView.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        // ColorUtils picks one of the three resources. These defaults are set before resetDialog,
        // so setCancelBgAndTextColor can override them.
        confirmButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.button_ensure_bg, R.drawable.button_ensure_bg_okp, R.drawable.button_ensure_bg_useer));
        cancelButton.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        cancelButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));
        cancelSecButton.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        cancelSecButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));

        // Flips selectValue and swaps the left compound drawable between the unchecked icon and
        // the themed checked icon.
        sevenDaysTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable res;
                if (selectValue) {
                    res = ContextCompat.getDrawable(getContext(), R.mipmap.icon_checked_nor);
                    selectValue = false;
                } else {
                    res = ContextCompat.getDrawable(getContext(), ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer));
                    selectValue = true;
                }
                // setCompoundDrawables does not size the drawable, so the bounds are set to its
                // natural size first, or it would draw with empty bounds.
                res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
                sevenDaysTipView.setCompoundDrawables(res, null, null, null);
            }
        });
        // Fast and clean mapping are exclusive choices: each click sets fastMappingMode and swaps
        // both backgrounds and both select icons, so exactly one card looks selected.
        fastMappingBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fastMappingMode = true;
                fastMappingBgLayout.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping));
                cleanMappingLayout.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping_nor));
                fastSelectIcon.setImageResource(R.mipmap.icon_select);
                cleanSelectIcon.setImageResource(R.mipmap.icon_select_nor);
            }
        });

        cleanMappingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fastMappingMode = false;
                fastMappingBgLayout.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping_nor));
                cleanMappingLayout.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping));
                fastSelectIcon.setImageResource(R.mipmap.icon_select_nor);
                cleanSelectIcon.setImageResource(R.mipmap.icon_select);
            }
        });
        // The second fast-mapping layout has its own pair of cards, but it writes the same
        // fastMappingMode flag that confirm reads.
        fastMappingLefantContainer.setOnClickListener(this::onFastMappingLefantClick);
        cleanMappingLefantContainer.setOnClickListener(this::onCleanMappingLefantClick);
        // Read only here, so setShowRecyclerView after the first show has no effect;
        // showRecyclerView changes the view directly.
        if (showRecyclerView) {
            deviceListView.setVisibility(View.VISIBLE);
        } else {
            deviceListView.setVisibility(View.GONE);
        }
        // The checkbox writes into the same selectValue as the seven-days toggle.
        ignoreTipsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectValue = isChecked;
            }
        });

    }

    /**
     * Selects fast mapping in the second layout, mirroring the first layout's fast-mapping click
     * handler.
     */
    private void onFastMappingLefantClick(View view) {
        fastMappingMode = true;
        fastMappingLefantContainer.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping));
        cleanMappingLefantContainer.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping_nor));
        fastSelectLefantIcon.setImageResource(R.mipmap.icon_select);
        cleanSelectLefantIcon.setImageResource(R.mipmap.icon_select_nor);
    }

    private void onCleanMappingLefantClick(View view) {
        fastMappingMode = false;
        fastMappingLefantContainer.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping_nor));
        cleanMappingLefantContainer.setBackground(dialogContext.getDrawable(R.drawable.bg_fast_mapping));
        fastSelectLefantIcon.setImageResource(R.mipmap.icon_select_nor);
        cleanSelectLefantIcon.setImageResource(R.mipmap.icon_select);
    }

    /**
     * Called from show() after super.show(), so the views from initView exist. It applies every
     * stored option to the views. Most flags persist between shows, but showUpgradeNote and
     * showOfflineDesc are cleared here, so they apply to one show only.
     */
    private void resetDialog() {

        // Simple mode shows only the clean-mode choice. The early return skips the title, buttons,
        // margin updates and every other option below.
        if (simpleMode) {
            contentView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            cleanModeLayout.setVisibility(View.VISIBLE);
            return;
        }
        // When the upgrade note shows, the content text turns dark and the seven-days tip is moved
        // to left gravity with a 32dp top margin.
        if (upgradeNoteView != null) {
            upgradeNoteView.setVisibility(showUpgradeNote ? View.VISIBLE : View.GONE);
            if (showUpgradeNote) {
                contentView.setTextColor(UIUtils.getColor(R.color.color_1e2026));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.LEFT;              // 设置为左对齐
                params.topMargin = UIUtils.dp2Px(32);
                sevenDaysTipView.setLayoutParams(params);
            }
            // One-shot flag: the next show hides the note unless showUpgradeNoteDesc(true) is
            // called again.
            showUpgradeNote = false;
        }
        if (showSevenDays) {
            // Syncs the tip's icon with selectValue, which setSelectValue may have changed before
            // this show.
            setSelectView();
            sevenDaysTipView.setVisibility(View.VISIBLE);
        } else {
            sevenDaysTipView.setVisibility(View.GONE);
        }

        if (showMapSaveFail) {
            mapSaveFailTipsLayout.setVisibility(View.VISIBLE);
        } else {
            mapSaveFailTipsLayout.setVisibility(View.GONE);
        }

        // The tip text depends on wifiCheckType. Any type other than the two named ones, including
        // null, falls back to the general connection-problem text.
        if (showWifiTips) {
            String tipTxt;
            if (wifiCheckType == WifiCheckType.SUPPORT_5G_WITH_QUOTATION) {
                tipTxt = UIUtils.getString(R.string.text_wifi_contain_special_char_tips);
            } else if (wifiCheckType == WifiCheckType.NOT_SUPPORT_5G_WITH_5G_NAME_AND_QUOTATION) {
                tipTxt = UIUtils.getString(R.string.text_wifi_contain_special_char_and_5g_tips);
            } else {
                tipTxt = UIUtils.getString(R.string.text_wifi_conn_problem_tips);
            }
            contentNewView.setText(tipTxt);
            // The three spaces separate the tip from the link appended after it.
            contentNewView.append("   ");

            SpannableString problemSpan = new SpannableString(UIUtils.getString(R.string.text_problem_handle));
            // A clickable span over the whole problem-handling label. Clicking it opens the Wi-Fi
            // connection page with the bound product name taken from SharedPrefs.
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String productKey = SharedPrefs.getInstance().getBindProductName();
                    H5PagesMapConfigsUitils.gotoConnectWifiActivity(dialogContext, "", productKey);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Shows the link as blue text with no underline.
                    ds.setUnderlineText(false);
                    ds.setColor(UIUtils.getColor(R.color.text_color_blue_388dea));
                }
            };
            problemSpan.setSpan(privacySpan, 0, problemSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentNewView.append(problemSpan);
            // LinkMovementMethod is what makes the span react to taps; the transparent highlight
            // removes the tint shown while it is pressed.
            contentNewView.setHighlightColor(Color.TRANSPARENT);
            contentNewView.setMovementMethod(LinkMovementMethod.getInstance());
            contentNewView.setVisibility(View.VISIBLE);
        } else {
            contentNewView.setVisibility(View.GONE);
        }

        // The problem text is set even when isSupport5G is "1"; it is only hidden then.
        if (!TextUtils.isEmpty(problemText)) {
            if (isSupport5G != null && isSupport5G.equals("1")) {
                problemView.setVisibility(View.GONE);
            } else {
                problemView.setVisibility(View.VISIBLE);
            }
            problemView.setText(problemText);
        } else {
            problemView.setVisibility(View.GONE);

        }

        // An empty or null title hides the title view, which is how the content-only helpers drop
        // the title.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
            if (titleLeft) {
                titleView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            if (titleTextSize != -1) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            }
        }
        // Plain contentText takes priority; contentSpannable is used only when contentText is
        // empty.
        if (!TextUtils.isEmpty(contentText) && contentView != null) {
            // Callers may write "/n" for a line break. For example, "Line1/nLine2" becomes two
            // lines. The converted text is stored back into contentText.
            contentText = contentText.replace("/n", "\n");
            if (showPrivacyPolicy) {
                // With the privacy flag set, the text is searched for the user-agreement and
                // privacy-policy labels, and each becomes a link.
                setAgreementLinks(contentText);
            } else {
                contentView.setText(contentText);
            }
            if (contentCenter) {
                contentView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            if (contentColor != 0) {
                contentView.setTextColor(contentColor);
            }
            if (isSupport5G != null && isSupport5G.equals("1")) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(contentSpannable) && contentView != null) {
            contentView.setText(contentSpannable);
            contentView.setVisibility(View.VISIBLE);
            contentView.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod lets clickable spans that callers put in the spannable react to
            // taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
        }

        // Empty texts keep the current button labels, so the overloads that pass null keep
        // whatever the layout already shows.
        if (!TextUtils.isEmpty(confirmText) && null != confirmButton) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText) && null != cancelButton) {
            cancelButton.setText(cancelText);
            // When the cancel label equals the reconnect string, the second cancel button's
            // background is made transparent.
            if (cancelText.equals(UIUtils.getString(R.string.text_re_connect_new))) {
                cancelSecButton.setBackgroundResource(android.R.color.transparent);
            }
        }
        // The second cancel button appears only when it has a label.
        if (!TextUtils.isEmpty(cancelSecText) && null != cancelSecButton) {
            cancelSecButton.setText(cancelSecText);
            cancelSecButton.setVisibility(View.VISIBLE);
        } else {
            cancelSecButton.setVisibility(View.GONE);
        }

        // Applied after initView's theme colours, so the custom background and text colour win.
        if (cancelBgRes != 0 && cancelButton != null) {
            cancelButton.setBackgroundResource(cancelBgRes);
        }
        if (cancelTextColor != 0 && cancelButton != null) {
            cancelButton.setTextColor(cancelTextColor);
        }
        if (showCancel && cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        } else if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
        }

        if (buttonTextCenter) {
            confirmButton.setGravity(Gravity.CENTER);
            confirmButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            cancelButton.setGravity(Gravity.CENTER);
            cancelButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            cancelSecButton.setGravity(Gravity.CENTER);
            cancelSecButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        // Run here because button visibility has just changed, and the navigation-bar margin
        // depends on which button is lowest.
        updateButtonMargins();

        if (canBack) {
            backgroundView.setClickable(true);
        } else {
            backgroundView.setClickable(false);
        }

        if (showWifiImage) {
            wifiIconView.setImageResource(R.mipmap.issupport_5g);
            wifiIconView.setVisibility(View.VISIBLE);
        }
        // The offline description turns on the cancel row and the scroll text. It also clears
        // clickedOfflineCancel and its own flag, so it lasts for one show only.
        if (showOfflineDesc) {
            cancelLayout.setVisibility(View.VISIBLE);
            offlineDescScroll.setVisibility(View.VISIBLE);
            clickedOfflineCancel = false;
            showOfflineDesc = false;
            String part1 = UIUtils.getString(R.string.text_device_shutdown_desc_1);
            String part2 = UIUtils.getString(R.string.text_device_shutdown_desc_2);
            String part3 = UIUtils.getString(R.string.text_device_shutdown_desc_3);
            // The three parts are joined, and only part2 is coloured. indexOf finds the first
            // match, so with part1 "ab" and part2 "cd" the span runs from 2 to 4.
            String fullText = String.format("%s%s%s", part1, part2, part3);
            int highlightStart = fullText.indexOf(part2);
            int highlightEnd = highlightStart + part2.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.color_4F78F2));
            builder.setSpan(colorSpan, highlightStart, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            shutdownDescView.setText(builder);
        } else {
            cancelLayout.setVisibility(View.GONE);
            offlineDescScroll.setVisibility(View.GONE);
        }
        if (showCancelImage) {
            cancelRightImage.setVisibility(View.VISIBLE);
        }
        // Casts the button container's layout parameters to MarginLayoutParams and replaces all
        // four margins, so its left, right and bottom margins become zero.
        if (buttonContainer != null && btnMarginTop != -1) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonContainer.getLayoutParams();
            params.setMargins(0, btnMarginTop, 0, 0);
            buttonContainer.setLayoutParams(params);
        }

        if (showIgnoreTips) {
            ignoreTipsCheckBox.setVisibility(View.VISIBLE);
        } else {
            ignoreTipsCheckBox.setVisibility(View.GONE);
        }

    }

    /**
     * Changes the content text while the dialog is open. Unlike resetDialog, it does nothing
     * before the views exist, and it does not apply the privacy-link spans.
     */
    public void updateContentText(String content) {
        if (contentView == null) return;
        this.contentText = content;
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentText = contentText.replace("/n", "\n");
        contentView.setText(contentText);
        if (contentCenter) {
            contentView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        // With isSupport5G equal to "1", the view keeps its current visibility instead of being
        // shown.
        if (isSupport5G == null || !isSupport5G.equals("1")) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void updateBtnConfirmText(String text) {
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
    }

    /**
     * Finds the first occurrence of each localized label in the content and attaches a clickable
     * span. Both spans open page 10003; the privacy-policy span also passes privacy=0.
     */
    private void setAgreementLinks(String content) {
        SpannableString spannableString = new SpannableString(content);
        int userAgreementStartIndex = content.indexOf(UIUtils.getString(R.string.text_user_agreement));
        int userAgreementEndIndex = userAgreementStartIndex + UIUtils.getString(R.string.text_user_agreement).length();
        ClickableSpan clickableSpanA = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                H5PagesMapConfigsUitils.gotoActivity(dialogContext, 10003);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(UIUtils.getColor(R.color.text_color_blue_388dea));
                ds.setUnderlineText(false);
            }
        };
        int privacyPolicyStartIndex = content.indexOf(UIUtils.getString(R.string.text_privacy_policy_login));
        int privacyPolicyEndIndex = privacyPolicyStartIndex + UIUtils.getString(R.string.text_privacy_policy_login).length();
        ClickableSpan clickableSpanB = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HashMap<String, String> params = new HashMap<>();
                params.put("privacy", "0");
                H5PagesMapConfigsUitils.gotoActivity(dialogContext, 10003, params);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(UIUtils.getColor(R.color.text_color_blue_388dea));
                ds.setUnderlineText(false);
            }
        };
        // Both label texts must appear in content, because indexOf returns -1 when a label is
        // missing.
        spannableString.setSpan(clickableSpanA, userAgreementStartIndex, userAgreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanB, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Inflates the layout and stretches the window to full width with wrap-content height. It then
     * binds views and, on newer platforms, installs the inset listeners. The first show() triggers
     * this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_confirm);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LogUtil.d(tag, "onCreate");
        initView();
        setupInsetsListener();
    }

    /**
     * On platforms older than API 35 the method returns at once and button margins are never
     * changed for the navigation bar.
     */
    private void setupInsetsListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return;
        // Each insets pass recomputes the button margins.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, this::onApplyWindowInsets);

        // 同步 OnPreDrawListener
        ViewTreeObserver.OnPreDrawListener preDrawListener = NewConfimDialog.this::shouldRetryInsets;

        // 添加附加状态监听器
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // The pre-draw listener is added on attach and removed on detach, so it is bound only
            // to a live view tree. Requesting insets on attach makes the inset listener run at
            // least once.
            @Override
            public void onViewAttachedToWindow(View v) {
                // 注册 OnPreDrawListener
                v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 移除 OnPreDrawListener
                if (v.getViewTreeObserver().isAlive()) {
                    // A view tree observer that is no longer alive throws on removal, so the check
                    // comes first.
                    v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
            }
        });
    }

    /**
     * Passes the insets on unchanged; they are only used as a trigger to recompute margins.
     */
    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        updateButtonMargins();
        return insets;
    }

    /**
     * 绘制前更新按钮边距
     *
     * @return 边距未变化时返回 true，继续本次绘制
     */
    private boolean shouldRetryInsets() {
        // Returning false cancels this frame. So when margins changed, the frame is dropped and a
        // new layout with the new margins is drawn. When nothing changed, drawing goes ahead.
        return !updateButtonMargins();
    }

    /**
     * 更新按钮边距
     *
     * @return 是否实际更改了边距
     */
    private boolean updateButtonMargins() {
        // Computes the navigation-bar margin and gives it to the lowest visible button only. It
        // returns true when any margin changed. In simple mode the buttons are hidden and nothing
        // is done.
        if (simpleMode) return false;

        // 检查可见性
        boolean isCancelSecVisible = cancelSecButton != null
            && cancelSecButton.getVisibility() == View.VISIBLE;
        boolean isCancelVisible = cancelButton != null
            && cancelButton.getVisibility() == View.VISIBLE;

        // 计算导航栏底部边距
        int bottomMargin = 0;
        // The inset is measured only on API 35 and later. On older platforms bottomMargin stays 0,
        // which clears any margin set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            bottomMargin = getNavigationBarInset();
        }

        // 应用到 cancelButton
        boolean success = false;
        // The first cancel button gets the margin only when it is visible and the second cancel
        // button is not. For example, with an inset of 48 and only cancel visible, it gets 48 and
        // the second cancel button gets 0.
        if (cancelButton != null) {
            int margin = (!isCancelSecVisible && isCancelVisible)
                ? bottomMargin : 0;
            success = setViewBottomMargin(cancelButton, margin);
        }

        // 应用到 cancelSecButton
        if (cancelSecButton != null) {
            // The second cancel button is treated as the lowest button whenever it is visible.
            int margin = isCancelSecVisible
                ? bottomMargin : 0;
            success |= setViewBottomMargin(cancelSecButton, margin);
        }

        // 应用到 confirmButton（仅在两个取消按钮都不可见时使用底部边距）
        if (confirmButton != null) {
            // goneBottomMargin is used here instead of bottomMargin. It is the ConstraintLayout
            // margin used when the view the confirm button's bottom is constrained to has
            // visibility GONE. It gets the inset only when both cancel buttons are hidden.
            ViewGroup.LayoutParams params = confirmButton.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams constraintParams =
                    (ConstraintLayout.LayoutParams) params;
                int targetMargin = isCancelSecVisible || isCancelVisible ? 0 : bottomMargin;
                if (constraintParams.goneBottomMargin != targetMargin) {
                    constraintParams.goneBottomMargin = targetMargin;
                    confirmButton.setLayoutParams(constraintParams);
                    // Returns early once the confirm margin changed; the cancel buttons have
                    // already been updated above.
                    return true;
                }
            }
        }

        return success;
    }

    /**
     * 安全地设置视图的底部外边距
     *
     * @return 是否进行了实际的边距更改
     */
    private boolean setViewBottomMargin(@NonNull View view, int bottomMargin) {
        // Returns false when the margin already matches, so the pre-draw listener does not cancel
        // frames over and over.
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            if (marginParams.bottomMargin == bottomMargin) return false;

            marginParams.bottomMargin = bottomMargin;
            view.setLayoutParams(marginParams);
            return true;
        } else {
            // 布局参数不是 MarginLayoutParams，需要替换
            ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(params);
            // Parameters that do not support margins are wrapped in new MarginLayoutParams that
            // copy their width and height.
            newParams.bottomMargin = bottomMargin;
            view.setLayoutParams(newParams);
            return true;
        }
    }

    /**
     * Returns how far the bottom of containerLayout reaches into the navigation-bar area, or 0
     * when there is no window, the views are not laid out or there is no bar.
     */
    protected int getNavigationBarInset() {
        Window window = getWindow();
        if (window == null) return 0;
        if (!ViewCompat.isAttachedToWindow(rootView) || containerLayout.getHeight() == 0) {
            //exit early if the root view is not attached or the container has no height
            return 0;
        }
        View decorView = window.getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null || decorView.getHeight() == 0) {
            return 0;
        }

        // Takes the smaller of the navigation-bar and tappable-element bottom insets. When either
        // is 0, such as with gesture navigation, the result is 0 and no margin is added.
        int navigationBarHeight = Math.min(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom);
        if (navigationBarHeight == 0) return 0;
        int[] point = new int[2];
        decorView.getLocationInWindow(point);
        // Example: decor top 0 and height 2400 with a 48px bar gives a desired bottom of 2352. A
        // container at y 1900 with height 500 ends at 2400, so 48 is returned. If it ended at
        // 2300, the result would be max(0, -52) = 0.
        int screenHeight = point[1] + decorView.getHeight();
        int desiredContainerBottom = screenHeight - navigationBarHeight;
        containerLayout.getLocationInWindow(point);
        return Math.max(0,
            (point[1] + containerLayout.getHeight()) - desiredContainerBottom);
    }

    /**
     * Shows the cleaning-fault panel and renders each of the four codes as a coloured marker plus
     * a label. For each code, 1 and any value not listed use the same label as 1. The label view
     * is hidden when the code is 0.
     */
    private void showCleaningFaultView() {
        findViewById(R.id.ll_cleaning_fault).setVisibility(View.VISIBLE);
        String waterBoxStatus;
        switch (waterBoxState) {
            case 0:
                waterBoxStatus = "正常";
                break;
            case 1:
                waterBoxStatus = "未安装";
                break;
            case 2:
                waterBoxStatus = "出水异常";
                break;
            default:
                waterBoxStatus = "未安装";
                break;
        }

        String foulWaterStatus;
        switch (foulWaterState) {
            case 0:
                foulWaterStatus = "正常";
                break;
            case 1:
                foulWaterStatus = "未安装";
                break;
            case 2:
                foulWaterStatus = "已满";
                break;
            default:
                foulWaterStatus = "未安装";
                break;
        }

        String mopTrayStatus;
        switch (mopTrayState) {
            case 0:
                mopTrayStatus = "正常";
                break;
            case 1:
                mopTrayStatus = "未安装";
                break;
            case 2:
                mopTrayStatus = "已满";
                break;
            default:
                mopTrayStatus = "未安装";
                break;
        }

        String dustBagStatus;
        switch (dustBagState) {
            case 0:
                dustBagStatus = "正常";
                break;
            case 1:
                dustBagStatus = "未安装";
                break;
            case 2:
                dustBagStatus = "已满";
                break;
            default:
                dustBagStatus = "未安装";
                break;
        }

        SuperTextView waterBoxStatusView = findViewById(R.id.stv_water_box_status);
        SuperTextView waterBoxStatusDescView = findViewById(R.id.stv_water_box_status_desc);
        // A zero code uses the brand colour and any other code uses the alert colour.
        waterBoxStatusView.setSolid(UIUtils.getColor(waterBoxState == 0 ? R.color.color_brand : R.color.color_ff381f));
        waterBoxStatusDescView.setVisibility(waterBoxState == 0 ? View.GONE : View.VISIBLE);
        waterBoxStatusDescView.setText(waterBoxStatus);
        SuperTextView foulWaterTankStatus = findViewById(R.id.stv_foul_water_status);
        SuperTextView foulWaterTankStatusDescView = findViewById(R.id.stv_foul_water_status_desc);
        foulWaterTankStatus.setSolid(UIUtils.getColor(foulWaterState == 0 ? R.color.color_brand : R.color.color_ff381f));
        foulWaterTankStatusDescView.setVisibility(foulWaterState == 0 ? View.GONE : View.VISIBLE);
        foulWaterTankStatusDescView.setText(foulWaterStatus);
        SuperTextView mopDiscStatus = findViewById(R.id.stv_mop_tray_status);
        SuperTextView mopDiscStatusDescView = findViewById(R.id.stv_mop_tray_status_desc);
        mopDiscStatus.setSolid(UIUtils.getColor(mopTrayState == 0 ? R.color.color_brand : R.color.color_ff381f));
        mopDiscStatusDescView.setVisibility(mopTrayState == 0 ? View.GONE : View.VISIBLE);
        mopDiscStatusDescView.setText(mopTrayStatus);
        SuperTextView dustBagStatusView = findViewById(R.id.stv_dust_bag_status);
        SuperTextView dustBagStatusDescView = findViewById(R.id.stv_dust_bag_status_desc);
        dustBagStatusView.setSolid(UIUtils.getColor(dustBagState == 0 ? R.color.color_brand : R.color.color_ff381f));
        dustBagStatusDescView.setVisibility(dustBagState == 0 ? View.GONE : View.VISIBLE);
        dustBagStatusDescView.setText(dustBagStatus);
    }


    /**
     * Stores the texts and callback, then reads the base-station status string. Slices [8,10),
     * [10,12) and [12,14) fill the water-box, foul-water and mop-tray codes, and [14,16) fills the
     * dust-bag code only when the string is at least 16 characters long.
     */
    public void showCleaningExceptionDialog(String titleTxt, String confirmBtnTxt, String cancelBtnTxt, CallBack callBack) {
        this.titleText = titleTxt;
        this.confirmText = confirmBtnTxt;
        this.cancelText = cancelBtnTxt;
        this.callBack = callBack;
        if (TuyaDeviceHandleUtils.getInstance().baseStationStatusData.getValue() != null) {
            String errorCode = TuyaDeviceHandleUtils.getInstance().baseStationStatusData.getValue();
            // A string shorter than 14 characters changes no codes, so the panel shows the
            // previous values, which start at 0.
            if (!TextUtils.isEmpty(errorCode) && errorCode.length() >= 14) {
                waterBoxState = NumberExtKt.toIntOrDefault(errorCode.substring(8, 10), 16);
                foulWaterState = NumberExtKt.toIntOrDefault(errorCode.substring(10, 12), 16);
                mopTrayState = NumberExtKt.toIntOrDefault(errorCode.substring(12, 14), 16);
                if (errorCode.length() >= 16) {
                    dustBagState = NumberExtKt.toIntOrDefault(errorCode.substring(14, 16), 16);
                }
            }
            // The fault panel is filled only when this call shows the dialog. If the dialog is
            // already open, the codes are updated but not redrawn, and with no status value the
            // dialog is not shown.
            if (!isShowing()) {
                show();
                showCleaningFaultView();
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return deviceListView;
    }

    /**
     * Like the basic overload, but it also sets the problem label, which resetDialog shows unless
     * isSupport5G is "1".
     */
    public void showDialog(String titleTxt, String contentTxt, String confirmBtnTxt, String cancelBtnTxt, String problemBtnTxt, CallBack callBack) {
        this.titleText = titleTxt;
        this.contentText = contentTxt;
        this.confirmText = confirmBtnTxt;
        this.cancelText = cancelBtnTxt;
        this.problemText = problemBtnTxt;
        this.callBack = callBack;
        // Every showDialog overload stores its arguments first; if the dialog is already showing,
        // they wait for the next show() to be rendered.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * The fifth text labels the second cancel button, and tapping it calls callBackCancelSec with
     * true.
     */
    public void showDialog(String titleTxt, String contentTxt, String confirmBtnTxt, String cancelBtnTxt, String cancelSecBtnTxt, CallBack callBack, CallBackCancelSec callBackCancelSec) {
        LogUtil.d(tag, "showDialog -start");
        this.titleText = titleTxt;
        this.contentText = contentTxt;
        this.confirmText = confirmBtnTxt;
        this.cancelText = cancelBtnTxt;
        this.cancelSecText = cancelSecBtnTxt;
        this.callBack = callBack;
        this.callBackCancelSec = callBackCancelSec;
        if (!isShowing()) {
            show();
        }
        LogUtil.d(tag, "showDialog -end");
    }

    public void showDialog(String titleTxt, String contentTxt, String confirmBtnTxt, String cancelBtnTxt, CallBack callBack) {
        LogUtil.d(tag, "showDialog -start");
        this.titleText = titleTxt;
        this.contentText = contentTxt;
        this.confirmText = confirmBtnTxt;
        this.cancelText = cancelBtnTxt;
        this.callBack = callBack;
        if (!isShowing()) {
            show();
        }
    }


    /**
     * Passes null content, so the body falls back to contentSpannable or is hidden.
     */
    public void showDialog(String titleTxt, String confirmBtnTxt, String cancelBtnTxt, CallBack callBack) {
        showDialog(titleTxt, null, confirmBtnTxt, cancelBtnTxt, callBack);
    }

    public void showDialog(String titleTxt, String contentTxt, CallBack callBack) {
        showDialog(titleTxt, contentTxt, null, null, callBack);
    }

    public void showDialog(String titleTxt, CallBack callBack) {
        showDialog(titleTxt, null, null, null, callBack);
    }

    public void showDialog(@StringRes int titleTxt, CallBack callBack) {
        showDialog(UIUtils.getString(titleTxt), null, null, null, callBack);
    }

    /**
     * Stores the simple-mode and mop-callback flags and the callback, then shows the dialog; the
     * clean-mode layout is the only visible part when simpleMode is true.
     */
    public void showDialog(boolean simpleMode, boolean showMopMode, CallBack callBack) {
        this.simpleMode = simpleMode;
        this.mopCallbackMode = showMopMode;
        this.callBack = callBack;
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Skips showing when the owning activity is finishing or destroyed, since showing then would
     * fail. resetDialog runs after super.show(), because the first super.show() runs onCreate and
     * creates the views.
     */
    @Override
    public void show() {
        if (dialogContext instanceof Activity) {
            Activity act = (Activity) dialogContext;
            if (act.isFinishing() || act.isDestroyed()) {
                return;
            } else {
                super.show();
            }
        } else {
            super.show();
        }
        resetDialog();
    }

    /**
     * Every click goes through one ViewUtils.isValidClick gate first. Each branch dismisses before
     * calling back, so a callback that shows the dialog again sees it closed.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                dismiss();
                if (callBack != null) {
                    // Cancel always reports false, the same value confirm reports for clean
                    // mapping, so a caller using fast mapping cannot tell the two apart by the
                    // boolean.
                    callBack.onCallBack(false);
                }
            } else if (id == R.id.btn_cancel_sec) {
                dismiss();
                if (callBackCancelSec != null) {
                    callBackCancelSec.onCallBack(true);
                }
            } else if (id == R.id.btn_confirm) {
                if (dismissOnConfirm) {
                    dismiss();
                }
                if (callBack != null) {
                    // With a fast-mapping layout shown, confirm reports whether fast mapping is
                    // selected. Without one, it always reports true.
                    if (fastMappingEnabled && !fastMappingMode) {
                        callBack.onCallBack(false);
                    } else {
                        callBack.onCallBack(true);
                    }
                }
            } else if (id == R.id.cl_bg) {
                // Clicks reach here only when canBack made the background clickable.
                if (clickBgCancel) {
                    dismiss();
                }
            } else if (id == R.id.tv_problem) {
                // 问题按钮点击不做处理
            } else if (id == R.id.stv_mop_mode || id == R.id.stv_sweep_mode) {
                // In callback mode the boolean is true for mop and false for sweep. Otherwise the
                // mode is written to the device, the device is started and the dialog closes.
                if (mopCallbackMode) {
                    if (callBack != null) {
                        callBack.onCallBack(id == R.id.stv_mop_mode);
                    }
                } else {
                    TuyaDeviceHandleUtils.getInstance().setMopMode(id == R.id.stv_mop_mode);
                    switchGo();
                    dismiss();
                }
            } else if (id == R.id.iv_cancel) {
                // The flag is set even when no callback runs. The callback runs only when the
                // offline description is visible or setCancelImgCallback(true) was called.
                dismiss();
                clickedOfflineCancel = true;
                if (callBack != null && (offlineDescScroll.getVisibility() == View.VISIBLE || cancelImgCallback)) {
                    callBack.onCallBack(false);
                }
            } else if (id == R.id.iv_cancel_right) {
                dismiss();
            }
        }
    }

    public void setCancelImgCallback(boolean cancelImgCallback) {
        this.cancelImgCallback = cancelImgCallback;
    }

    /**
     * Starts the device with a result listener whose success and error methods are empty.
     */
    public void switchGo() {
        TuyaDeviceHandleUtils.getInstance().switchGo(new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    public void setSelectValue(boolean selectValue) {
        this.selectValue = selectValue;
    }

    public void showSevenDaysTip(boolean isShow) {
        this.showSevenDays = isShow;
    }

    public void showMapSaveFailTips(boolean isShow) {
        this.showMapSaveFail = isShow;
    }

    /**
     * Matches the seven-days tip icon to selectValue, using the same drawables as the tip's click
     * toggle.
     */
    public void setSelectView() {
        Drawable res;
        if (selectValue) {
            res = ContextCompat.getDrawable(getContext(), ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer));
        } else {
            res = ContextCompat.getDrawable(getContext(), R.mipmap.icon_checked_nor);
        }
        res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
        sevenDaysTipView.setCompoundDrawables(res, null, null, null);
    }


    /**
     * Changes the cancel button directly, so it works only after the first show. The next show
     * does not reset it, but a value from setCancelBgAndTextColor is applied over it.
     */
    public void setBtnCancelGrayBg() {
        if (cancelButton != null) {
            cancelButton.setTextColor(Color.BLACK);
            cancelButton.setBackgroundResource(R.drawable.gray_button);
        }
    }

    /**
     * Keeps the themed text colour and removes the background, so the cancel button looks like
     * plain text.
     */
    public void setBtnCancelGrayBgNew() {
        if (cancelButton != null) {
            cancelButton.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main),
                    UIUtils.getColor(com.quatator.library.R.color.color_main_okp),
                    UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
            cancelButton.setBackground(null);
        }
    }

    public void setBtnCancelSecBg() {
        if (cancelSecButton != null) {
            cancelSecButton.setTextColor(UIUtils.getColor(R.color.color_1e2026));
            cancelSecButton.setBackgroundResource(R.drawable.gray_button);
        }
    }

    public boolean getSelectValue() {
        return selectValue;
    }

    public void setCancelBgAndTextColor(int bgRes, int textColor) {
        this.cancelBgRes = bgRes;
        this.cancelTextColor = textColor;
    }

    public void showCancelBut(boolean show) {
        this.showCancel = show;
    }

    public void setOnCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adapts a CallBack into the second-cancel interface with a method reference. A null argument
     * clears the handler.
     */
    public void setOnCallbackCancelSec(CallBack callBack) {
        this.callBackCancelSec = callBack == null ? null : callBack::onCallBack;
    }


    public void setCanback(boolean canBack) {
        this.canBack = canBack;
    }

    /**
     * Sets canBack back to true so a later show can be dismissed with back unless
     * setCanback(false) is called again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        canBack = true;
    }

    /**
     * With canBack false, the back key is ignored and the dialog stays open.
     */
    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    public void setCancelButton(String cancelButton) {
        this.cancelText = cancelButton;
    }

    public void setConfirmButton(String confirmButton) {
        this.confirmText = confirmButton;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setContent(SpannableStringBuilder contentSpannable) {
        this.contentSpannable = contentSpannable;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setBtnMargin(int btnMarginTop) {
        this.btnMarginTop = btnMarginTop;
    }

    public void showWifiTips(boolean isShow) {
        this.showWifiTips = isShow;
    }

    public void setWifiType(WifiCheckType wifiCheckType) {
        this.wifiCheckType = wifiCheckType;
    }

    public void setButtonTextCenter(boolean buttonCenter) {
        this.buttonTextCenter = buttonCenter;
    }

    public void showIgnoreTips(boolean isShow) {
        this.showIgnoreTips = isShow;
    }

    public void showUpgradeNoteDesc(boolean isShow) {
        this.showUpgradeNote = isShow;
    }

    /**
     * Works directly on views, so it must be called after the first show. It shows the cancel row
     * and the first fast-mapping layout and enables the fast-mapping result on confirm. Dialogs
     * from the UI2 package or devices in the EquipmentConfig series get the single station note
     * instead of the three descriptions.
     */
    public void setFastMappingFunc() {
        if (fastMappingLayout != null) {
            cancelLayout.setVisibility(View.VISIBLE);
            fastMappingLayout.setVisibility(View.VISIBLE);
            fastMappingEnabled = true;
            if (fromUi2Package || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM280Series())) {
                if (createMapDesc1View != null) {
                    createMapDesc1View.setVisibility(View.GONE);
                }
                if (createMapDesc2View != null) {
                    createMapDesc2View.setVisibility(View.GONE);
                }
                if (createMapDesc3View != null) {
                    createMapDesc3View.setVisibility(View.GONE);
                }
                if (quickMapStationDescView != null) {
                    quickMapStationDescView.setVisibility(View.VISIBLE);
                }
            } else {
                if (createMapDesc1View != null) {
                    createMapDesc1View.setVisibility(View.VISIBLE);
                }
                if (createMapDesc2View != null) {
                    createMapDesc2View.setVisibility(View.VISIBLE);
                }
                if (createMapDesc3View != null) {
                    createMapDesc3View.setVisibility(View.VISIBLE);
                }
                if (quickMapStationDescView != null) {
                    quickMapStationDescView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The same as setFastMappingFunc, but for the second set of fast-mapping views.
     */
    public void setFastMappingFuncLefant() {
        if (fastMappingLefantLayout != null) {
            cancelLayout.setVisibility(View.VISIBLE);
            fastMappingLefantLayout.setVisibility(View.VISIBLE);
            fastMappingEnabled = true;
            if (fromUi2Package || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM280Series())) {
                if (createMapDesc1LefantView != null) {
                    createMapDesc1LefantView.setVisibility(View.GONE);
                }
                if (createMapDesc2LefantView != null) {
                    createMapDesc2LefantView.setVisibility(View.GONE);
                }
                if (createMapDesc3LefantView != null) {
                    createMapDesc3LefantView.setVisibility(View.GONE);
                }
                if (quickMapStationDescLefantView != null) {
                    quickMapStationDescLefantView.setVisibility(View.VISIBLE);
                }
            } else {
                if (createMapDesc1LefantView != null) {
                    createMapDesc1LefantView.setVisibility(View.VISIBLE);
                }
                if (createMapDesc2LefantView != null) {
                    createMapDesc2LefantView.setVisibility(View.VISIBLE);
                }
                if (createMapDesc3LefantView != null) {
                    createMapDesc3LefantView.setVisibility(View.VISIBLE);
                }
                if (quickMapStationDescLefantView != null) {
                    quickMapStationDescLefantView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setTitleLeft(boolean isLeft) {
        this.titleLeft = isLeft;
    }

    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    public void showOfflineDesc(boolean show) {
        this.showOfflineDesc = show;
    }

    public boolean isClickOfflineCancel() {
        return clickedOfflineCancel;
    }

    /**
     * Despite the name, this sets whether confirm closes the dialog before calling back.
     */
    public void isDismiss(boolean isDismiss) {
        this.dismissOnConfirm = isDismiss;
    }

    public void showCancelImg(boolean show) {
        this.showCancelImage = show;
    }

    public void showWifiImage(boolean show) {
        this.showWifiImage = show;
    }

    public void setContentColor(int color) {
        this.contentColor = color;
    }

    public void setTitleTextSize(int size) {
        this.titleTextSize = size;
    }

    /**
     * Changes the list view directly and does nothing before the first show. setShowRecyclerView
     * instead stores a flag that is read only in initView.
     */
    public void showRecyclerView(boolean show) {
        if (deviceListView == null) return;
        if (show) {
            deviceListView.setVisibility(View.VISIBLE);
        } else {
            deviceListView.setVisibility(View.GONE);
        }
    }

    public void setShowRecyclerView(boolean showRecyclerView) {
        this.showRecyclerView = showRecyclerView;
    }

    public void setShowPrivacyPolicy(boolean showPrivacyPolicy) {
        this.showPrivacyPolicy = showPrivacyPolicy;
    }

    public void setIsSupport_5G(String isSupport_5G) {
        this.isSupport5G = isSupport_5G;
    }

    public void setFromUi2Package(boolean fromUi2Package) {
        this.fromUi2Package = fromUi2Package;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

}
