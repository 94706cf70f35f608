/*
 * Runs a full-screen satisfaction survey dialog. The user taps one of five faces, which sets a
 * hidden star bar, and that bar's change listener reports the score and picks a path from the
 * server templates for that star count. Scores of 1–2 end in a feedback panel, 3–4 in a thanks
 * toast, and 5 in a store link, while the templates are walked one at a time through a shared
 * index and typed answers are posted. When the score is four or more and a type 7 template exists,
 * a points flow (order claim, review or review-share, thanks, points mall) replaces this path, and
 * applyStage switches between its stages. onCreate must bind the views before showDialog runs, and
 * showDialog resets all shared state on every display.
 */
package com.quatator.robotlife.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseBean;
import com.quatator.robotlife.bean.FeedBackBeans;
import com.quatator.robotlife.bean.TemplateConfigBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.h5.AndroidH5Activity;
import com.quatator.robotlife.ui.mine.CustomerCenterActivity;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.widget.MediumButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The dialog is its own click listener, so one onClick method handles every button and close icon.
 * It tries the points-flow ids first and only then the generic survey ids.
 */
public class SurveyDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Used for intents, toasts, adapters and drawables. Activities are started with it directly,
     * so it has to be able to start them.
     */
    private final Context context;
    /**
     * May be null or carry no data; getTemplatesForStar then returns null, and every template
     * lookup treats that as "no template".
     */
    private final TemplateConfigBean configBean;

    /**
     * 模板一标题
     */
    private TextView titleModel1;
    /**
     * 模板一提示
     */
    private TextView tipsModel1;
    /**
     * 模板一图片
     */
    private ImageView ivDev;
    /**
     * 输入框描述
     */
    private TextView tvEditDesc;
    /**
     * 模板一输入框
     */
    private EditText editText;
    /**
     * 模板一确认按钮
     */
    private MediumButton mediumButton;

    /**
     * 模板一提交按钮
     */
    private MediumButton mediumButtonAccept;

    /**
     * 模板一拒绝按钮
     */
    private MediumButton mediumButtonReject;

    /**
     * 模板一提交/拒绝按钮容器
     */
    private LinearLayout llAccept;

    /**
     * 输入框最大长度
     */
    private int maxLength = 50;

    /**
     * Applies the translucent no-title style so the layout fills the window, and logs the whole
     * template config as JSON for diagnosis.
     */
    public SurveyDialog(@NonNull Context context, TemplateConfigBean configBean) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        LogUploadUtils.d("TemplateConfigBean  configBean = " + JSON.toJSONString(configBean));
        this.context = context;
        this.configBean = configBean;
    }

    private LinearLayout ratingBarGroup;
    private LinearLayout genericFooter;
    private TextView genericTimeTip;
    private ImageView genericCloseIcon;

    private MaterialRatingBar ratingBar;

    private LinearLayout faceContainer;

    /**
     * Holds five slots that bindRatingFaces fills in order, so index i means score i + 1. A slot
     * stays null if its id is not in the layout, which is why every loop over faces checks for
     * null.
     */
    private ImageView[] faces = new ImageView[5];

    private FrameLayout memberLayout;
    private FrameLayout reviewShareLayout;
    private FrameLayout goMallLayout;
    private FrameLayout reviewLayout;
    private FrameLayout thanksLayout;
    private TextView memberTitle;
    private TextView memberDesc;
    private TextView reviewTitle;
    private TextView reviewDesc;
    private TextView thanksTitle;
    private TextView thanksDesc;
    private TextView goMallDesc;
    private TextView reviewShareTitle;
    private TextView reviewShareNote;
    private TextView orderTips;
    private EditText orderNoEdit;
    /**
     * A modal drop-down anchored to platformSelect. Its width is set to the anchor's width each
     * time it is opened, since the anchor has no measured width until it has been laid out.
     */
    private ListPopupWindow platformPopup;
    private LinearLayout platformSelect;
    private TextView platformValue;
    private EditText modelEdit;
    private MaterialRatingBar reviewRating;
    private EditText reviewShareContent;
    private EditText reviewContent;
    private TextView memberNote;
    private TextView memberRule;
    private TextView thanksNote;
    private MediumButton memberSubmit;
    private MediumButton reviewSubmit;
    private MediumButton copyShareButton;
    private MediumButton thanksOnlyButton;
    private MediumButton sharePrimaryButton;
    private MediumButton shareSecondaryButton;
    private MediumButton goMallButton;
    private ImageView memberCloseIcon;
    private ImageView reviewCloseIcon;
    private ImageView thanksCloseIcon;
    private ImageView shareCloseIcon;
    private ImageView goMallCloseIcon;
    private ImageView reviewCopyIcon;
    private ImageView shareCopyIcon;
    private MaterialRatingBar reviewShareRating;
    private ImageView[] reviewFaces = new ImageView[5];
    private ImageView[] shareFaces = new ImageView[5];
    private ArrayAdapter<String> platformAdapter;
    /**
     * Server platform entries, kept at the same positions as the adapter's names once
     * loadPlatformList succeeds. Until then it is empty, and picking an item from the local string
     * array leaves platformId unchanged.
     */
    private final List<FeedBackBeans.PlatformListBean.DataDTO> platformList = new ArrayList<>();

    private AlertDialog confirmDialog;

    public static final int STAGE_MEMBER = 1;
    public static final int STAGE_REVIEW = 2;
    public static final int STAGE_THANKS = 3;
    public static final int STAGE_REVIEW_SHARE = 4;
    public static final int STAGE_GO_MALL = 5;
    /**
     * 0 means the generic survey is on screen; 1–5 are the points stages. The countdown runnables
     * act only while this is still 0, so entering a points stage stops them from showing the
     * generic close icon.
     */
    private int stage;
    /**
     * Set to 1 after a shared review and to 2 after skipping the share; updateGoMallDesc uses it
     * to pick the primary or the secondary go-mall text.
     */
    private int subStage = 1;
    /**
     * A value of 0 or less means no platform is chosen, and validateMemberForm rejects the claim
     * in that case. It is set from the first server entry, or from the item the user clicks.
     */
    private int platformId;
    private String inviteUrl;
    /**
     * The claim id and shop link come from the claim response. The id is sent by submitReview and
     * submitCopyShare. resetDialogState sets the id to an empty string, but a claim response
     * without data sets both fields to null.
     */
    private String inviteId;

    /**
     * The order matters: the views must be bound before the spinner anchors to platformSelect and
     * before the listeners and watchers are attached to the fields.
     */
    private void initView() {
        bindModelOneViews();
        bindPointsViews();
        setupPlatformSpinner();
        bindClickListeners();
        bindEditTextWatcher();
        bindOrderWatcher();
    }

    /**
     * Binds the five points-stage panels and their controls. The review and share face rows start
     * with no face selected, and the rule link is attached once memberRule exists.
     */
    private void bindPointsViews() {
        reviewShareLayout = findViewById(R.id.ll_points_review_share);
        goMallLayout = findViewById(R.id.ll_points_go_mall);
        memberLayout = findViewById(R.id.ll_points_member);
        reviewLayout = findViewById(R.id.ll_points_review);
        thanksLayout = findViewById(R.id.ll_points_thanks);
        memberTitle = findViewById(R.id.tv_points_member_title);
        memberDesc = findViewById(R.id.tv_points_member_desc);
        reviewTitle = findViewById(R.id.tv_points_review_title);
        reviewDesc = findViewById(R.id.tv_points_review_desc);
        thanksTitle = findViewById(R.id.tv_points_thanks_title);
        thanksDesc = findViewById(R.id.tv_points_thanks_desc);
        goMallDesc = findViewById(R.id.tv_points_go_mall_desc);
        reviewShareTitle = findViewById(R.id.tv_points_review_share_title);
        reviewShareNote = findViewById(R.id.tv_points_review_share_note);
        orderTips = findViewById(R.id.tv_order_tips);
        orderNoEdit = findViewById(R.id.et_points_order_no);
        platformSelect = findViewById(R.id.ll_points_platform_select);
        platformValue = findViewById(R.id.tv_points_platform_value);
        modelEdit = findViewById(R.id.et_points_model);
        reviewRating = findViewById(R.id.rating_points_review);
        bindRatingFaces(reviewFaces, R.id.iv_rating_face_points_review_1, R.id.iv_rating_face_points_review_2, R.id.iv_rating_face_points_review_3, R.id.iv_rating_face_points_review_4, R.id.iv_rating_face_points_review_5);
        reviewShareContent = findViewById(R.id.et_points_review_share_content);
        reviewContent = findViewById(R.id.et_points_review_content);
        memberNote = findViewById(R.id.tv_points_member_note);
        memberRule = findViewById(R.id.tv_points_member_rule);
        thanksNote = findViewById(R.id.tv_points_thanks_note);
        memberSubmit = findViewById(R.id.bt_points_member_submit);
        reviewSubmit = findViewById(R.id.bt_points_review_submit);
        copyShareButton = findViewById(R.id.bt_points_copy_share);
        thanksOnlyButton = findViewById(R.id.bt_points_thanks_only);
        sharePrimaryButton = findViewById(R.id.bt_points_review_share_primary);
        shareSecondaryButton = findViewById(R.id.bt_points_review_share_secondary);
        goMallButton = findViewById(R.id.bt_points_go_mall);
        memberCloseIcon = findViewById(R.id.tv_points_member_close);
        reviewCloseIcon = findViewById(R.id.tv_points_review_close);
        thanksCloseIcon = findViewById(R.id.tv_points_thanks_close);
        shareCloseIcon = findViewById(R.id.iv_points_review_share_close);
        goMallCloseIcon = findViewById(R.id.iv_points_go_mall_close);
        reviewCopyIcon = findViewById(R.id.iv_points_review_copy);
        shareCopyIcon = findViewById(R.id.iv_points_review_share_copy);
        reviewShareRating = findViewById(R.id.rating_points_review_share);
        bindRatingFaces(shareFaces, R.id.iv_rating_face_points_review_share_1, R.id.iv_rating_face_points_review_share_2, R.id.iv_rating_face_points_review_share_3, R.id.iv_rating_face_points_review_share_4, R.id.iv_rating_face_points_review_share_5);
        updateFaceImages(reviewFaces, 0);
        updateFaceImages(shareFaces, 0);
        bindRuleLinkIfPresent();
    }

    /**
     * Fills the drop-down first from the local string array so it is never empty, then asks the
     * server for the real platform list, which replaces those names when it arrives.
     */
    private void setupPlatformSpinner() {
        String[] platforms = AppStrings.getStringArray(context, R.array.points_purchase_platform_options);
        platformAdapter = new ArrayAdapter<>(context, R.layout.item_points_platform_option, new ArrayList<>());
        platformPopup = new ListPopupWindow(context);
        platformPopup.setAnchorView(platformSelect);
        platformPopup.setModal(true);
        platformPopup.setBackgroundDrawable(context.getDrawable(R.drawable.bg_points_dropdown));
        platformPopup.setVerticalOffset(UIUtils.dp2Px(4));
        platformPopup.setAdapter(platformAdapter);
        platformPopup.setOnItemClickListener((parent, selectedView, position, id) -> {
            platformValue.setText(platformAdapter.getItem(position));
            // The range check keeps a click on a local placeholder name, while platformList is
            // still empty or shorter, from reading past the list; platformId then keeps its old
            // value.
            if (position >= 0 && position < platformList.size()) {
                platformId = platformList.get(position).getId();
            }
            platformPopup.dismiss();
        });
        setPlatformItems(platforms);
        loadPlatformList();
    }

    private void bindClickListeners() {
        // All controls share this dialog as listener; handlePointsClick and handleClick then tell
        // them apart by view id.
        genericCloseIcon.setOnClickListener(this);
        tvAmazon.setOnClickListener(this);
        tvOtherWay.setOnClickListener(this);
        btTurn.setOnClickListener(this);
        mediumButton.setOnClickListener(this);
        this.mediumButtonAccept.setOnClickListener(this);
        mediumButtonReject.setOnClickListener(this);
        memberSubmit.setOnClickListener(this);
        reviewSubmit.setOnClickListener(this);
        copyShareButton.setOnClickListener(this);
        thanksOnlyButton.setOnClickListener(this);
        sharePrimaryButton.setOnClickListener(this);
        goMallButton.setOnClickListener(this);
        memberCloseIcon.setOnClickListener(this);
        reviewCloseIcon.setOnClickListener(this);
        thanksCloseIcon.setOnClickListener(this);
        shareCloseIcon.setOnClickListener(this);
        goMallCloseIcon.setOnClickListener(this);
        reviewCopyIcon.setOnClickListener(this);
        shareCopyIcon.setOnClickListener(this);
        platformSelect.setOnClickListener(this);
        shareSecondaryButton.setOnClickListener(this);
        // 设置初始透明度和点击状态
        this.mediumButtonAccept.setAlpha(0.3f);
        // The accept button starts dimmed and unclickable; the editText watcher enables it once
        // the input has at least one character.
        this.mediumButtonAccept.setClickable(false);
        for (int i = 0; i < faces.length; i++) {
            // The score is copied into a per-iteration final variable so each lambda sets its own
            // value, from 1 for the first face to 5 for the last.
            int score = i + 1;
            if (faces[i] != null) {
                // A face tap only sets the hidden rating bar. All the real work happens in that
                // bar's change listener, which showDialog installs.
                faces[i].setOnClickListener(v -> setRatingValue(score));
            }
        }
    }

    private void bindEditTextWatcher() {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Input longer than maxLength is cut back in place. For example, pasting 60
                // characters with maxLength 50 deletes the last 10. The delete triggers this
                // callback again, now at exactly 50 characters, so nothing more is removed and no
                // second toast appears.
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    // The length-limit toast is shown at most once every 2.5 seconds, using
                    // toastTime as the last-shown time, so repeated typing past the limit does not
                    // stack toasts.
                    if (System.currentTimeMillis() - toastTime > 2500) {
                        showToast(String.format(UIUtils.getString(R.string.text_input_restrictions), maxLength));
                        toastTime = System.currentTimeMillis();
                    }
                }
                // The accept button's state follows the length after truncation; an empty field
                // always leaves it dimmed and unclickable.
                if (s.length() > 0) {
                    mediumButtonAccept.setAlpha(1.0f);
                    mediumButtonAccept.setClickable(true);
                } else {
                    mediumButtonAccept.setAlpha(0.3f);
                    mediumButtonAccept.setClickable(false);
                }
            }

        });
    }

    private void bindOrderWatcher() {
        // The order field exists only when the layout contains it, so the watcher is skipped
        // without it.
        if (orderNoEdit == null) {
            return;
        }
        orderNoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The hint is re-checked on every edit, so it hides as soon as the trimmed order
                // number reaches four characters.
                updateOrderHint();
            }
        });
    }

    /**
     * 评分结果：1 跳转商城评价，2 跳转客服
     */
    private int ratingOutcome = -1;

    /**
     * 绑定默认模板与模板一视图
     */
    private void bindModelOneViews() {
        titleModel1 = findViewById(R.id.tv_title_model1);
        tipsModel1 = findViewById(R.id.tv_tips_top_model1);
        ivDev = findViewById(R.id.iv_dev_model1);
        tvEditDesc = findViewById(R.id.tv_edit_desc);
        editText = findViewById(R.id.et_home_name);
        mediumButton = findViewById(R.id.bt_turn_model1_ok);
        mediumButtonAccept = findViewById(R.id.bt_turn_model1_accept);
        mediumButtonReject = findViewById(R.id.bt_turn_model1_reject);
        llAccept = findViewById(R.id.ll_accept);
        // The three drawables are passed to ColorUtils.setImageResource, whose return value
        // becomes the button background; the same call is repeated for the accept button and
        // btTurn.
        mediumButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        mediumButtonAccept.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        this.ratingBar = findViewById(R.id.rating);
        faceContainer = findViewById(R.id.ll_rating_faces);
        bindRatingFaces(faces, R.id.iv_rating_face_1, R.id.iv_rating_face_2, R.id.iv_rating_face_3, R.id.iv_rating_face_4, R.id.iv_rating_face_5);
        genericCloseIcon = findViewById(R.id.iv_close);
        ivSurveyTop = findViewById(R.id.iv_survey_top);
        genericTitleView = findViewById(R.id.tv_title);
        genericTopTips = findViewById(R.id.tv_tips_top);
        genericBottomTips = findViewById(R.id.tv_tips_bottom);

        tvAmazon = findViewById(R.id.tv_amazon);
        tvOtherWay = findViewById(R.id.tv_other_way);
        btTurn = findViewById(R.id.bt_turn);
        ratingBarGroup = findViewById(R.id.ll_amazon);


        genericFooter = findViewById(R.id.ll_default_model);
        modelOneLayout = findViewById(R.id.ll_model_1);
        genericTimeTip = findViewById(R.id.tv_time_tips);
        // This tip view is used only here, for its text colour, which is chosen from three colour
        // resources the same way as the button backgrounds.
        TextView tvInviteShareTip = findViewById(R.id.tv_invite_share_tip);
        tvInviteShareTip.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
        btTurn.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        // Starts with every face unselected, matching a rating of 0.
        applyRatingFaces(0);
    }

    private ImageView ivSurveyTop;
    private TextView genericTitleView;
    private TextView genericTopTips;
    private TextView genericBottomTips;
    private TextView tvAmazon;
    private TextView tvOtherWay;
    private MediumButton btTurn;
    /**
     * The first score the user gave (1–5), or 0 before any choice. Every template lookup and the
     * claim request use it as the star key.
     */
    private int rating_user = 0;
    /**
     * Set while resetDialogState clears the rating bar, so the change listener ignores that
     * programmatic reset instead of treating it as a new score.
     */
    private boolean isRatingUpdating;
    private LinearLayout modelOneLayout;


    /**
     * The last time, in milliseconds, a length-limit toast was shown; it throttles the toast to
     * one every 2.5 seconds.
     */
    private long toastTime;

    /**
     * Resets the template cursor and all view state, shows the window if needed, starts a 3-second
     * countdown, and installs the rating listener. It can be called again for a fresh survey on
     * the same instance.
     */
    public void showDialog() {
        templateList.clear();
        templateIndex = 0;
        resetDialogState();
        if (!isShowing()) {
            // The window is asked to draw the system bar background so the translucent status bar
            // colour set next actually takes effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许输入框获取焦点并弹出键盘
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts four steps at 0, 1, 2 and 3 seconds with endTime 3, 2, 1 and 0. The label reads
        // "3s", "2s", "1s", and at 3 seconds the label is hidden and the close icon appears, but
        // only while stage is still 0.
        for (int i = 0; i < 4; i++) {
            //倒计时显示
            int endTime = 3 - i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (genericTimeTip != null && genericCloseIcon != null) {
                        if (endTime == 0 && stage == 0) {
                            genericCloseIcon.setVisibility(View.VISIBLE);
                            genericTimeTip.setVisibility(View.GONE);
                            return;
                        }
                        if (stage == 0) {
                            genericTimeTip.setText(endTime + "s");
                        }
                    }
                }
            }, i * 1000);
        }
        // Installed on every showDialog call, replacing the previous listener, so only one handler
        // ever reacts to a rating change.
        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // Skips the programmatic reset to 0 that resetDialogState makes, so that reset is
                // never reported as a score.
                if (isRatingUpdating) {
                    return;
                }
                // Locks the bar and the faces after the first score. setRatingValue checks
                // isIndicator, so later face taps are ignored until the next reset.
                ratingBar.setIsIndicator(true);
                int score = (int) rating;
                applyRatingFaces(score);
                setRatingFacesEnabled(false);
                rating_user = score;
                reportRatingLevel(String.valueOf(score));
                // A score of 4 or 5 whose template list contains a type 7 entry goes to the points
                // flow after 600 ms, and the regular template walk is skipped.
                if (rating >= 4 && hasTemplateSeven(score)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        applyStage(STAGE_MEMBER);
                    }, 600);
                    return;
                }
                // Takes the next template for this score. With no templates at all, the result
                // depends only on the score through handleRatingResult.
                TemplateConfigBean.DataDTO current = nextTemplate(rating_user);
                if (current == null) {
                    handleRatingResult(ratingBar, rating);
                    return;
                }
                // Free-text issue input (type 3) allows 250 characters; every other input type
                // allows 50.
                maxLength = current.getTextinput_type() == 3 ? 250 : 50;
                // A non-zero template type is shown as the template-one panel; type 0 falls back
                // to the score-based result panel.
                if(current.getTemplate()!=0){
                    showTemplateDelayed(current, current.getTemplate());
                    return;
                }else {
                    handleRatingResult(ratingBar, rating);
                }
            }
        });
    }

    /**
     * Returns every piece of state to the freshly opened survey: score 0, stage 0, template
     * cleared, all inputs emptied, and the first platform pre-selected.
     */
    private void resetDialogState() {
        ratingOutcome = -1;
        stage = 0;
        rating_user = 0;
        currentTemplate = null;
        inviteId = "";
        if (ratingBar != null) {
            isRatingUpdating = true;
            // The star bar stays hidden; the faces are the visible input, and their taps set this
            // bar's value, which fires the listener.
            ratingBar.setVisibility(View.GONE);
            ratingBar.setIsIndicator(false);
            ratingBar.setRating(0f);
            isRatingUpdating = false;
        }
        setRatingBlockVisible(true);
        setRatingFacesEnabled(true);
        applyRatingFaces(0);
        if (genericTimeTip != null) {
            genericTimeTip.setVisibility(View.VISIBLE);
        }
        if (genericCloseIcon != null) {
            genericCloseIcon.setVisibility(View.INVISIBLE);
        }
        if (genericTitleView != null) {
            genericTitleView.setText(AppStrings.getText(R.string.text_survey_dialog_title));
        }
        if (genericTopTips != null) {
            genericTopTips.setVisibility(View.VISIBLE);
            genericTopTips.setText(AppStrings.getText(R.string.text_survey_dialog_set_use_tips));
        }
        if (genericBottomTips != null) {
            genericBottomTips.setText(AppStrings.getText(R.string.text_survey_dialog_content_tips));
        }
        if (btTurn != null) {
            btTurn.setVisibility(View.GONE);
        }
        if (ivSurveyTop != null) {
            ivSurveyTop.setVisibility(View.VISIBLE);
        }
        if (ratingBarGroup != null) {
            ratingBarGroup.setVisibility(View.GONE);
        }
        if (genericFooter != null) {
            genericFooter.setVisibility(View.VISIBLE);
        }
        if (modelOneLayout != null) {
            modelOneLayout.setVisibility(View.GONE);
        }
        // Passing 0 hides all five points panels, because no stage constant equals 0.
        showStageLayout(0);
        subStage = 1;
        if (editText != null) {
            editText.setText("");
        }
        if (orderNoEdit != null) {
            orderNoEdit.setText("");
        }
        setOrderHintVisible(false);
        if (modelEdit != null) {
            modelEdit.setText("");
        }
        if (reviewContent != null) {
            reviewContent.setText("");
        }
        bindRuleLinkIfPresent();
        // Shows the first adapter name again, which is the first server platform if the list has
        // loaded, otherwise the first local option.
        if (platformValue != null && platformAdapter != null && platformAdapter.getCount() > 0) {
            platformValue.setText(platformAdapter.getItem(0));
        }
        // Keeps platformId in step with the shown name; before the server list loads it is 0, so
        // the claim form cannot be submitted.
        platformId = platformList.isEmpty() ? 0 : platformList.get(0).getId();
        if (reviewRating != null) {
            reviewRating.setRating(0f);
            reviewRating.setIsIndicator(true);
        }
        updateFaceImages(reviewFaces, 0);
        if (reviewShareRating != null) {
            reviewShareRating.setRating(0f);
            reviewShareRating.setIsIndicator(true);
        }
        updateFaceImages(shareFaces, 0);
    }

    /**
     * Exactly one points panel is visible for stage values 1–5; any other value hides them all.
     */
    private void showStageLayout(int targetStage) {
        ViewUtils.setVisibility(memberLayout, targetStage == STAGE_MEMBER);
        ViewUtils.setVisibility(reviewLayout, targetStage == STAGE_REVIEW);
        ViewUtils.setVisibility(thanksLayout, targetStage == STAGE_THANKS);
        ViewUtils.setVisibility(reviewShareLayout, targetStage == STAGE_REVIEW_SHARE);
        ViewUtils.setVisibility(goMallLayout, targetStage == STAGE_GO_MALL);
    }

    /**
     * Hides the generic survey chrome (countdown, close icon, top image, footer, template-one
     * panel) and then fills the chosen stage from the star's template list.
     */
    private void applyStage(int targetStage) {
        this.stage = targetStage;
        if (genericTimeTip != null) {
            genericTimeTip.setVisibility(View.GONE);
        }
        if (genericCloseIcon != null) {
            genericCloseIcon.setVisibility(View.GONE);
        }
        if (ivSurveyTop != null) {
            ivSurveyTop.setVisibility(View.GONE);
        }
        ViewUtils.setVisibility(genericFooter, false);
        ViewUtils.setVisibility(modelOneLayout, false);
        showStageLayout(targetStage);
        if (targetStage == STAGE_MEMBER) {
            // The template positions are fixed by stage: item 0 fills the member stage, item 1 the
            // review and review-share stages, and item 2 the thanks stage.
            bindMemberTemplate(getTemplateItem(rating_user, 0));
        }
        if (targetStage == STAGE_REVIEW) {
            if (reviewRating != null) {
                reviewRating.setRating(rating_user);
            }
            updateFaceImages(reviewFaces, rating_user);
            bindReviewTemplate(getTemplateItem(rating_user, 1));
        }
        if (targetStage == STAGE_THANKS) {
            bindThanksTemplate(getTemplateItem(rating_user, 2));
        }
        // The review-share stage is filled only when its rating bar exists; otherwise the panel is
        // shown with its layout defaults.
        if (targetStage == STAGE_REVIEW_SHARE && reviewShareRating != null) {
            reviewShareRating.setRating(rating_user);
            reviewShareRating.setIsIndicator(true);
            updateFaceImages(shareFaces, rating_user);
            bindReviewShareTemplate(getTemplateItem(rating_user, 1));
        }
        if (targetStage == STAGE_GO_MALL) {
            updateGoMallDesc();
        }
    }

    /**
     * Fields left empty in the template keep the layout's default text, because each setter
     * returns early on empty input. The subtitle line alone is hidden when empty.
     */
    private void bindMemberTemplate(TemplateConfigBean.DataDTO template) {
        if (template == null) {
            return;
        }
        setTextIfPresent(memberTitle, template.getTitle());
        setFormattedText(memberDesc, template.getSubtitle());
        setTextIfPresent(memberNote, template.getDescription());
        setButtonText(memberSubmit, template.getButton1());
        memberDesc.setVisibility(TextUtils.isEmpty(template.getSubtitle()) ? View.GONE : View.VISIBLE);
    }

    private void bindReviewTemplate(TemplateConfigBean.DataDTO template) {
        if (template == null) {
            return;
        }
        setTextIfPresent(reviewTitle, template.getTitle());
        setFormattedText(reviewDesc, template.getSubtitle());
        // The template description becomes the review box hint, and copyInputText falls back to
        // that hint when the user types nothing.
        setHintText(reviewContent, template.getDescription());
        setButtonText(reviewSubmit, template.getButton1());
    }

    private void bindReviewShareTemplate(TemplateConfigBean.DataDTO template) {
        if (template == null) {
            return;
        }
        setTextIfPresent(reviewShareTitle, template.getTitle());
        setFormattedText(reviewShareNote, template.getSubtitle());
        setHintText(reviewShareContent, template.getDescription());
        setButtonText(sharePrimaryButton, template.getButton1());
        setButtonText(shareSecondaryButton, template.getButton2());
    }

    private void bindThanksTemplate(TemplateConfigBean.DataDTO template) {
        if (template == null) {
            return;
        }
        setTextIfPresent(thanksTitle, template.getTitle());
        setFormattedText(thanksDesc, template.getSubtitle());
        setFormattedText(thanksNote, template.getDescription());
        setButtonText(copyShareButton, template.getButton1());
        setButtonText(thanksOnlyButton, template.getButton2());
    }

    /**
     * Chooses between two fixed texts: the secondary one after the user skipped sharing, and the
     * primary one otherwise.
     */
    private void updateGoMallDesc() {
        if (goMallDesc == null) {
            return;
        }
        goMallDesc.setText(subStage == 2 ? R.string.points_go_mall_desc_secondary : R.string.points_go_mall_desc_primary);
    }

    /**
     * Checks the fields in order and stops at the first failure: an order number under four
     * trimmed characters shows the inline hint, and a missing platform or model shows a toast.
     */
    private boolean validateMemberForm() {
        if (getTrimmedText(orderNoEdit).length() < 4) {
            setOrderHintVisible(true);
            return false;
        }
        if (platformId <= 0) {
            showToast(UIUtils.getString(R.string.points_member_platform));
            return false;
        }
        if (TextUtils.isEmpty(getTrimmedText(modelEdit))) {
            showToast(UIUtils.getString(R.string.points_invite_model_hint));
            return false;
        }
        return true;
    }

    /**
     * A review must have at least 10 characters after trimming; shorter text shows a toast and
     * blocks the submit.
     */
    private boolean validateReviewText(EditText editText) {
        if (getTrimmedText(editText).length() < 10) {
            showToast(UIUtils.getString(R.string.points_review_min_length_toast));
            return false;
        }
        return true;
    }

    /**
     * Marks only the face for the given score as selected. For example, score 3 selects index 2
     * and leaves the others unselected, and score 0 selects none.
     */
    private void updateFaceImages(ImageView[] imageViews, int score) {
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            if (imageView != null) {
                imageView.setImageResource(i == score - 1 ? SELECTED_FACE_IMAGES[i] : UNSELECTED_FACE_IMAGES[i]);
            }
        }
    }

    /**
     * Returns null when the config or its data is missing; otherwise the config's own list for
     * that star count, which may also be empty.
     */
    private List<TemplateConfigBean.DataDTO> getTemplatesForStar(int rating) {
        if (configBean == null || configBean.getData() == null) {
            return null;
        }
        return configBean.getData().getCurrentStarData(rating);
    }

    /**
     * Only a template whose type equals 7 counts; null entries in the list are skipped.
     */
    private boolean hasTemplateSeven(int rating) {
        List<TemplateConfigBean.DataDTO> templates = getTemplatesForStar(rating);
        if (CollectionUtils.isEmpty(templates)) {
            return false;
        }
        for (TemplateConfigBean.DataDTO template : templates) {
            if (template != null && template.getTemplate() == 7) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for an empty list or an index outside it, so a stage whose template is missing
     * is simply left with its default texts.
     */
    private TemplateConfigBean.DataDTO getTemplateItem(int rating, int index) {
        List<TemplateConfigBean.DataDTO> templates = getTemplatesForStar(rating);
        if (CollectionUtils.isEmpty(templates)) {
            return null;
        }
        if (index < 0 || index >= templates.size()) {
            return null;
        }
        return templates.get(index);
    }

    /**
     * 处理评分结果
     */
    private void handleRatingResult(MaterialRatingBar view, float rating) {
        // These two views are used without null checks, so this runs only after onCreate has bound
        // them.
        modelOneLayout.setVisibility(View.GONE);
        genericFooter.setVisibility(View.VISIBLE);
        // A score of 5 shows the store-link group and sets outcome 1 at once, so btTurn later
        // opens the store.
        if (rating >= 5) {
            ratingOutcome = 1;
            if (ratingBarGroup != null) {
                ratingBarGroup.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (ratingBarGroup != null) {
            ratingBarGroup.setVisibility(View.GONE);
        }
        // A score of 1 or 2 turns the panel into a feedback screen after one second, sets outcome
        // 2 so btTurn goes to customer service, and hides the faces.
        if (rating > 0 && rating < 3) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ratingOutcome = 2;
                    if (genericTitleView != null) {
                        genericTitleView.setText(AppStrings.getText(R.string.text_thanks_for_feedback));
                    }
                    if (genericTopTips != null) {
                        genericTopTips.setVisibility(View.GONE);
                    }
                    if (genericBottomTips != null) {
                        genericBottomTips.setText(AppStrings.getText(R.string.text_survey_dialog_feedback_content_tips));
                    }
                    if (btTurn != null) {
                        btTurn.setText(AppStrings.getText(R.string.text_survey_dialog_goto_service_center));
                        btTurn.setVisibility(View.VISIBLE);
                    }
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    setRatingBlockVisible(false);
                }
            }, 1000);
            return;
        }
        // A score of 3 or 4 closes the dialog after one second with a thanks toast. A score of 0
        // reaches none of these branches.
        if (rating >= 3 && rating < 5) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    showToast(UIUtils.getString(R.string.text_thanks_for_feedback));
                }
            }, 1000);
        }
    }

    private void setRatingBlockVisible(boolean visible) {
        if (faceContainer != null) {
            faceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turns both enabled and clickable off, so a locked face neither reacts to taps nor shows
     * pressed feedback.
     */
    private void setRatingFacesEnabled(boolean enabled) {
        for (ImageView face : faces) {
            if (face != null) {
                face.setEnabled(enabled);
                face.setClickable(enabled);
            }
        }
    }

    /**
     * Reached from the two store-choice texts. It switches the panel to a thank-you message with
     * btTurn set to the share action and hides the rating controls.
     */
    private void showAcceptedPanel() {
        if (genericTitleView != null) {
            genericTitleView.setText(AppStrings.getText(R.string.text_thanks_for_accept));
        }
        if (genericTopTips != null) {
            genericTopTips.setVisibility(View.GONE);
        }
        if (genericBottomTips != null) {
            genericBottomTips.setText(AppStrings.getText(R.string.text_survey_dialog_accept_content_tips));
        }
        if (btTurn != null) {
            btTurn.setText(AppStrings.getText(R.string.text_survey_dialog_goto_amazon_share));
            btTurn.setVisibility(View.VISIBLE);
        }
        if (ratingBar != null) {
            ratingBar.setVisibility(View.GONE);
        }
        if (ratingBarGroup != null) {
            ratingBarGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 显示模板版本1
     */
    private void showModelOnePanel() {
        modelOneLayout.setVisibility(View.VISIBLE);
        genericFooter.setVisibility(View.GONE);
    }

    /**
     * The template walk's cursor. templateList is the list for the current star, templateIndex is
     * the next position to take, and currentTemplate is the one on screen, whose input
     * submitFeedbackInput sends.
     */
    private TemplateConfigBean.DataDTO currentTemplate;
    private List<TemplateConfigBean.DataDTO> templateList = new ArrayList<>();
    private int templateIndex = 0;

    /**
     * Fills the template-one views at once but shows the panel only 600 ms later, leaving the face
     * choice visible for a moment first.
     */
    private void showTemplateDelayed(TemplateConfigBean.DataDTO remoteData, int templateType) {
        renderTemplate(remoteData, templateType);
        new Handler(Looper.getMainLooper()).postDelayed(this::showModelOnePanel, 600);
    }

    /**
     * Each call moves the cursor forward by one. For example, with three templates, calls return
     * items 0, 1 and 2, and then null once templateIndex reaches 3.
     */
    private TemplateConfigBean.DataDTO nextTemplate(int rating) {
        List<TemplateConfigBean.DataDTO> templates = getTemplatesForStar(rating);
        if (CollectionUtils.isEmpty(templates)) {
            return null;
        }
        templateList = templates;
        if (templateList.size() > 0 && templateIndex < templateList.size()) {
            currentTemplate = templateList.get(templateIndex);
            templateIndex++;
            return currentTemplate;
        }
        return null;
    }

    /**
     * 渲染模板
     */
    private void renderTemplate(TemplateConfigBean.DataDTO remoteData, int templateType) {
        // Title and description lines are hidden when empty, and the picture is hidden when no URL
        // is given; otherwise Glide loads it with a placeholder image.
        String title = remoteData.getTitle();
        ViewUtils.setVisibility(titleModel1, !TextUtils.isEmpty(title));
        ViewUtils.setText(titleModel1, title);
        String description = remoteData.getDescription();
        ViewUtils.setVisibility(tipsModel1, !TextUtils.isEmpty(description));
        ViewUtils.setText(tipsModel1, description);
        if (TextUtils.isEmpty(remoteData.getPic())) {
            ivDev.setVisibility(View.GONE);
        } else {
            ivDev.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(remoteData.getPic())
                    .placeholder(ColorUtils.setImageResource(R.mipmap.icon_home_bg_place_holder, R.mipmap.icon_home_bg_place_holder_okp, R.mipmap.icon_home_bg_place_holder_useer)).into(ivDev);
        }
        editText.setText("");
        tvEditDesc.setText("");
        // Input type 1 asks for an email in a short box. Types 2 and 3 ask for an address or an
        // issue in a tall box. Any other type hides the input entirely.
        int inputType = remoteData.getTextinput_type();
        if (inputType == 1) {
            tvEditDesc.setText(UIUtils.getString(R.string.text_email));
            tvEditDesc.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            editText.setGravity(Gravity.START);
            // setHeight takes pixels, so these heights do not scale with screen density.
            editText.setHeight(118);
        } else if (inputType == 2 || inputType == 3) {
            tvEditDesc.setVisibility(View.VISIBLE);
            String desc = UIUtils.getString(inputType == 2 ? R.string.my_address : R.string.desc_your_issue);
            tvEditDesc.setText(desc);
            editText.setVisibility(View.VISIBLE);
            editText.setGravity(Gravity.START);
            editText.setHeight(400);
        } else {
            tvEditDesc.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
        }
        // 底部按钮设置
        int buttonType = remoteData.getButton_type();
        ViewUtils.setVisibility(mediumButton, buttonType == 1);
        // Button type 1 shows a single OK button; any other value shows the accept/reject pair.
        ViewUtils.setVisibility(llAccept, buttonType != 1);
        // A type 6 template is only a message: its description is shown as a toast and the walk
        // moves straight on, closing the dialog when no template is left.
        if (templateType == 6) {
            showToast(remoteData.getDescription());
            if (templateIndex < templateList.size()) {
                TemplateConfigBean.DataDTO next = nextTemplate(rating_user);
                if (next == null) {
                    dismiss();
                    return;
                }
                maxLength = next.getTextinput_type() == 3 ? 250 : 50;
                showTemplateDelayed(next, next.getTemplate());
            } else {
                dismiss();
            }
        }
    }

    /**
     * Acts on the outcome chosen by the score. Outcome 1 opens a web page and reports it, outcome
     * 2 opens customer service and reports it, and -1 does nothing before the dialog closes.
     */
    private void openTurnTarget() {
        if (ratingOutcome == 1) {
            // Consumes the next template. Its href replaces the fixed store address only when it
            // is non-empty and the template type is 0.
            TemplateConfigBean.DataDTO next = nextTemplate(rating_user);
            String url = "https://www.amazon.com/gp/css/your-orders-access";
            if (next != null && !TextUtils.isEmpty(next.getHref()) && next.getTemplate() == 0) {
                url = next.getHref();
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
            reportRedirectedToAmazon();
            return;
        }
        if (ratingOutcome == 2) {
            // For country code 86 with the matching app type, a native customer-centre screen is
            // opened with the contact phone and email, or empty strings when no user info is
            // stored; otherwise an H5 page is opened.
            if ("86".equals(SharedPrefs.getInstance().getCurrentCountryCode()) && 1 == Config.AppType.OKP) {
                UserInfoBean userInfoBean = SharePrefsUtils.getInstance().getUserInfo();
                UserInfoBean.DataEntity data = userInfoBean == null ? null : userInfoBean.getData();
                Intent intent = new Intent(context, CustomerCenterActivity.class);
                intent.putExtra("phone", data == null ? "" : data.getService_contact_phone());
                intent.putExtra("email", data == null ? "" : data.getService_contact_email());
                context.startActivity(intent);
            } else {
                H5PagesMapConfigsUitils.gotoActivity(context, 10001);
            }
            reportRedirectedToService();
        }
    }

    /**
     * 上报跳转亚马逊
     */
    private void reportRedirectedToAmazon() {
        // Fire-and-forget GET that records the store redirect; the response is only logged.
        RestClient.builder().url(Config.URL.SET_REDIRECTED_TO_AMAZON).success(new ISuccess() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.d("设置成功");
            }
        }).build().get();
    }

    /**
     * 上报打开客服中心
     */
    private void reportRedirectedToService() {
        RestClient.builder().url(Config.URL.SET_REDIRECTED_TO_SERVICE).success(new ISuccess() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.d("设置成功");
            }
        }).build().get();
    }

    static void logSetSuccess(Object response) {
        LogUtil.d("设置成功");
    }

    /** The answer of a request whose result nobody waits for. */
    static void ignoreArg(Object response) {
    }

    /**
     * Ignores the response, so the survey moves on without waiting for the feedback post to
     * finish.
     */
    private class SurveyDataCallback implements ISuccess {

        @Override
        public void onSuccess(Object str) {
        }
    }

    /**
     * Ignores the copy-share response; the callers close or change the stage right away.
     */
    private class SurveyResultCallback implements ISuccess {

        @Override
        public void onSuccess(Object str) {
        }
    }

    /**
     * Sends the score both as a tracking event and as a POST parameter; nothing waits for the
     * result.
     */
    private void reportRatingLevel(String evaluationLevel) {
        AddDeviceTrackUtils.inviteReviewReport("star", "star", evaluationLevel);
        RestClient.builder().url(Config.URL.SET_EVALUATION_LEVEL).params("evaluation_level", evaluationLevel).success(new ISuccess() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.d("设置成功");
            }
        }).build().post();
    }

    /**
     * 显示提示信息
     */
    private void showToast(String text) {
        // Builds a custom centred toast view so the text gets the app's rounded background.
        // Padding is in pixels, while the width and height limits are in dp.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackground(context.getDrawable(R.drawable.bg_custom_toast));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(UIUtils.getColor(R.color.white));
        textView.setTextSize(14);
        textView.setPadding(32, 16, 32, 16);
        textView.setMaxWidth(UIUtils.dp2Px(303));
        textView.setMinHeight(UIUtils.dp2Px(42));
        textView.setGravity(Gravity.FILL_VERTICAL);
        linearLayout.addView(textView);
        toast.setView(linearLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private String getTrimmedText(EditText editText) {
        // A null field reads as an empty string, so the length checks never fail on a missing
        // view.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    private void updateOrderHint() {
        setOrderHintVisible(getTrimmedText(orderNoEdit).length() < 4);
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space, so the form does not jump when it
     * appears.
     */
    private void setOrderHintVisible(boolean visible) {
        if (orderTips != null) {
            orderTips.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Replaces all adapter entries and shows the first one. A null or empty array leaves the
     * adapter empty and the shown value unchanged.
     */
    private void setPlatformItems(String[] platforms) {
        if (platformAdapter == null) {
            return;
        }
        platformAdapter.clear();
        if (platforms != null && platforms.length > 0) {
            platformAdapter.addAll(platforms);
            if (platformValue != null) {
                platformValue.setText(platforms[0]);
            }
        }
        platformAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the local names with server names. An empty or null response keeps the local array
     * and platformId unchanged.
     */
    private void loadPlatformList() {
        RestClient.builder().url(Config.URL.GET_FEEDBACK_PLATFORM_LIST).success(new JsonSuccess<FeedBackBeans.PlatformListBean>() {
            @Override
            public void onSuccess(FeedBackBeans.PlatformListBean item) {
                LogUploadUtils.d("points invite PlatformListBean = " + JSON.toJSONString(item));
                if (item == null || CollectionUtils.isEmpty(item.getData())) {
                    return;
                }
                platformList.clear();
                List<String> names = new ArrayList<>();
                for (FeedBackBeans.PlatformListBean.DataDTO data : item.getData()) {
                    // Entries without a name are dropped from both lists together, so adapter
                    // position i always matches platformList position i.
                    if (data == null || TextUtils.isEmpty(data.getName())) {
                        continue;
                    }
                    platformList.add(data);
                    names.add(data.getName());
                }
                if (!names.isEmpty()) {
                    // Pre-selects the first server platform so the shown name and platformId agree
                    // before the user picks one.
                    platformId = platformList.get(0).getId();
                    setPlatformItems(names.toArray(new String[0]));
                }
            }
        }).build().get();
    }

    /**
     * Posts the order number, platform id, model and score. On success it stores the returned id
     * and shop link and moves to review-share or review; errors only show a toast and keep the
     * member stage.
     */
    private void submitInviteClaim() {
        AddDeviceTrackUtils.inviteReviewReport("register", "register", "1");
        RestClient.builder().url(Config.URL.POINTS_INVITE_CLAIM).params("order_sn", getTrimmedText(orderNoEdit)).params("platform", String.valueOf(platformId)).params("device_model", getTrimmedText(modelEdit)).params("evaluation_level", String.valueOf(rating_user)).success(new JsonSuccess<FeedBackBeans.PointsInviteClaimBean>() {
            @Override
            public void onSuccess(FeedBackBeans.PointsInviteClaimBean item) {
                LogUploadUtils.d("points invite PointsInviteClaimBean = " + JSON.toJSONString(item));
                inviteId = item == null || item.getData() == null ? null : item.getData().getId();
                inviteUrl = item == null || item.getData() == null ? null : item.getData().getUrl();
                // The template at position 1 decides the next stage: an input type of 6 leads to
                // the review-share stage, anything else to the plain review stage.
                if (isInputTemplateSelected()) {
                    applyStage(STAGE_REVIEW_SHARE);
                } else {
                    applyStage(STAGE_REVIEW);
                }
            }
        }).error((code, msg) -> showErrorToast(msg)).failure(() -> showErrorToast(null)).build().post();
    }

    private boolean isInputTemplateSelected() {
        TemplateConfigBean.DataDTO selected = getTemplateItem(rating_user, 1);
        return selected != null && selected.getTextinput_type() == 6;
    }

    /**
     * Sends the review text under the claim id and moves to the thanks stage only on success; a
     * server error or network failure shows a toast instead.
     */
    private void submitReview() {
        AddDeviceTrackUtils.inviteReviewReport("next", "next", "1");
        RestClient.builder().url(Config.URL.POINTS_INVITE_SUBMIT).params("id", inviteId).params("comment_content", getTrimmedText(reviewContent)).success(new JsonSuccess<BaseBean>() {
            @Override
            public void onSuccess(BaseBean item) {
                applyStage(STAGE_THANKS);
            }
        }).error((code, msg) -> showErrorToast(msg)).failure(() -> showErrorToast(null)).build().post();
    }

    private void submitCopyShare() {
        // Review text is sent only from the review-share stage. From the thanks stage, only the
        // claim id is posted.
        String content = stage == STAGE_REVIEW_SHARE ? getTrimmedText(reviewShareContent) : "";
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("id", inviteId);
        if (stage == STAGE_REVIEW_SHARE) {
            params.put("comment_content", content);
        }
        RestClient.builder().url(Config.URL.POINTS_INVITE_COPY_SHARE).params(params).success(new SurveyResultCallback()).build().post();
    }

    /**
     * Copies the review (or its hint) without a toast, records the share, opens the shopping app,
     * and closes the dialog, in that order.
     */
    private void copyShareAndExit() {
        AddDeviceTrackUtils.inviteReviewReport("share2", "share2", "1");
        copyInputText(reviewContent, false);
        submitCopyShare();
        openShopApp();
        dismiss();
    }

    /**
     * Same as copyShareAndExit, but instead of closing it moves to the go-mall stage with the
     * primary text.
     */
    private void shareReviewAndExit() {
        AddDeviceTrackUtils.inviteReviewReport("share", "share", "1");
        copyInputText(reviewShareContent, false);
        submitCopyShare();
        openShopApp();
        subStage = 1;
        applyStage(STAGE_GO_MALL);
    }

    /**
     * Uses the claim's shop link, or the default store URL when none came back, and tries the apps
     * for the selected platform in list order before falling back to any app that can view the
     * link.
     */
    private void openShopApp() {
        String shopUrl = TextUtils.isEmpty(inviteUrl) ? AMAZON_URL : inviteUrl;
        Uri data = Uri.parse(normalizeShopUrl(shopUrl));
        List<String> packages = resolvePackages(getSelectedPlatformName());
        for (String packageName : packages) {
            Intent appIntent = new Intent(Intent.ACTION_VIEW, data);
            appIntent.setPackage(packageName);
            // First tries to open the link inside that package. If the package cannot handle the
            // link, it launches the app's main screen, and the first success ends the search.
            if (appIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(appIntent);
                return;
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                context.startActivity(launch);
                return;
            }
        }
        // Reached when the list is empty or no listed app is installed. If nothing can handle the
        // link, no activity is started.
        Intent fallback = new Intent(Intent.ACTION_VIEW, data);
        if (fallback.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(fallback);
        }
    }

    private String normalizeShopUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return AMAZON_URL;
        }
        if (url.startsWith("www.")) {
            return "https://" + url;
        }
        return url;
    }

    private List<String> resolvePackages(String platformName) {
        List<String> packages = new ArrayList<>();
        if (TextUtils.isEmpty(platformName)) {
            packages.add(AMAZON_PACKAGE);
            return packages;
        }
        // Matching is exact and case-sensitive after trimming. An unknown name gives an empty
        // list, so openShopApp goes straight to its generic fallback.
        switch (platformName.trim()) {
            case "Walmart":
                packages.add(WALMART_PACKAGE);
                break;
            case "Temu":
                packages.add(TEMU_PACKAGE);
                break;
            case "Shopify":
                packages.add(SHOPIFY_PACKAGE);
                break;
            case "Aliexpress":
                packages.add(ALIEXPRESS_PACKAGE);
                break;
            case "Ebay":
                packages.add(EBAY_PACKAGE);
                break;
            case "Shein":
                packages.add(SHEIN_PACKAGE);
                break;
            case "Kaufland":
                packages.add(KAUFLAND_PACKAGE);
                break;
            case "Shopee":
                packages.addAll(SHOPEE_PACKAGES);
                break;
            case "Mercado":
                packages.add(MERCADO_PACKAGE);
                break;
            case "JoyBuy":
                packages.add(JOYBUY_PACKAGE);
                break;
            case "TikTok":
                packages.addAll(TIKTOK_PACKAGES);
                break;
            case "Amazon":
                packages.add(AMAZON_PACKAGE);
                break;
            default:
                break;
        }
        return packages;
    }

    /**
     * Looks the name up by platformId. It returns null when no server entry matches, for example
     * while only local names are loaded, and resolvePackages then uses the default store package.
     */
    private String getSelectedPlatformName() {
        for (FeedBackBeans.PlatformListBean.DataDTO data : platformList) {
            if (data != null && data.getId() == platformId) {
                return data.getName();
            }
        }
        return null;
    }

    private void openRulesClick(View view) {
        openPointsRules();
    }

    private void setRatingFromClick(int score, View view) {
        setRatingValue(score);
    }

    /**
     * An empty field falls back to its hint, which the template may have filled, so the copy still
     * has text; if both are empty nothing is copied.
     */
    private void copyInputText(EditText editText, boolean showToast) {
        String text = getTrimmedText(editText);
        if (TextUtils.isEmpty(text) && editText != null && editText.getHint() != null) {
            text = editText.getHint().toString().trim();
        }
        if (!TextUtils.isEmpty(text)) {
            UIUtils.copy(text);
            if (showToast) {
                showToast(UIUtils.getString(R.string.text_copy_success));
            }
        }
    }

    private void setTextIfPresent(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private void setFormattedText(TextView textView, String text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(formatColorText(text));
    }

    private void setHintText(EditText editText, String text) {
        if (editText == null || TextUtils.isEmpty(text)) {
            return;
        }
        editText.setHint(text);
    }

    private void setButtonText(MediumButton button, TemplateConfigBean.ButtonDTO buttonData) {
        if (button == null || buttonData == null || TextUtils.isEmpty(buttonData.getText())) {
            return;
        }
        button.setText(formatColorText(buttonData.getText()));
    }

    /**
     * Turns color-tagged parts into highlighted spans and drops the tags. For example, "Get
     * <color>100</color> pts" becomes "Get 100 pts" with "100" coloured. Several tagged parts are
     * handled in one pass.
     */
    private CharSequence formatColorText(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        while (index < source.length()) {
            int start = source.indexOf(COLOR_OPEN, index);
            if (start < 0) {
                builder.append(source.substring(index));
                break;
            }
            if (start > index) {
                builder.append(source.substring(index, start));
            }
            int contentStart = start + COLOR_OPEN.length();
            int end = source.indexOf(COLOR_CLOSE, contentStart);
            // An opening tag with no closing tag is kept literally, together with the rest of the
            // text.
            if (end < 0) {
                builder.append(source.substring(start));
                break;
            }
            int spanStart = builder.length();
            builder.append(source.substring(contentStart, end));
            builder.setSpan(new ForegroundColorSpan(COLOR_HIGHLIGHT), spanStart, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end + COLOR_CLOSE.length();
        }
        return builder;
    }

    /**
     * The rule view exists only in layouts that contain the member panel, so the link is bound
     * only when it was found.
     */
    private void bindRuleLinkIfPresent() {
        if (memberRule != null) {
            bindRuleLink();
        }
    }

    /**
     * Makes only the link phrase inside the rule sentence clickable. If the phrase does not occur
     * in the sentence, the whole view becomes a click target for the rules page instead.
     */
    private void bindRuleLink() {
        String ruleText = UIUtils.getString(R.string.points_member_rule);
        String linkText = UIUtils.getString(R.string.points_member_rule_link);
        int start = ruleText.indexOf(linkText);
        if (start < 0) {
            memberRule.setOnClickListener(this::openRulesClick);
            return;
        }
        SpannableString spannableString = new SpannableString(ruleText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPointsRules();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the main colour without an underline to match the
                // surrounding text.
                ds.setUnderlineText(false);
                ds.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main));
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        memberRule.setText(spannableString);
        memberRule.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the transparent
        // highlight hides the tap flash.
        memberRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openPointsRules() {
        AndroidH5Activity.startActivity(context, POINTS_RULES_URL, true);
    }

    /**
     * Does nothing when no points-shop URL is stored. Otherwise it stores the URL with the mall
     * flag added and asks MainActivity to open the points-mall tab.
     */
    private void openPointsMall() {
        String shopUrl = SharedPrefs.getInstance().getString(POINTS_SHOP_URL_KEY, "");
        if (TextUtils.isEmpty(shopUrl)) {
            return;
        }
        SharedPrefs.getInstance().setString(POINTS_SHOP_URL_KEY, appendMallFlag(shopUrl));
        MainActivity.startActivity(context, MainActivity.TYPE_POINTS_MALL);
    }

    /**
     * Adds isMall=1 once, after the '#' part when there is one. For example, "a#/p?x=1" becomes
     * "a#/p?x=1&isMall=1" and "a/p" becomes "a/p?isMall=1"; a URL that already contains the flag
     * is returned as is.
     */
    private String appendMallFlag(String shopUrl) {
        if (TextUtils.isEmpty(shopUrl) || shopUrl.contains("isMall=1")) {
            return shopUrl;
        }
        int fragmentIndex = shopUrl.indexOf('#');
        if (fragmentIndex >= 0) {
            String path = shopUrl.substring(0, fragmentIndex);
            String query = shopUrl.substring(fragmentIndex + 1);
            String separator = query.contains("?") ? "&" : "?";
            return path + "#" + query + separator + "isMall=1";
        }
        String separator = shopUrl.contains("?") ? "&" : "?";
        return shopUrl + separator + "isMall=1";
    }

    /**
     * Only one confirm dialog can be open at a time. Confirming closes both dialogs and reports
     * the close for the stage whose icon was tapped.
     */
    private void showCloseConfirm(int closeViewId) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new AlertDialog.Builder(context).create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        // The layout is set after show(), and the views are looked up after that, so they are
        // searched in this layout; each lookup is still null-checked.
        confirmDialog.setContentView(R.layout.dialog_points_close_confirm);
        if (confirmDialog.getWindow() != null) {
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            confirmDialog.getWindow().setGravity(Gravity.CENTER);
            confirmDialog.getWindow().setLayout(UIUtils.dp2Px(252), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        View close = confirmDialog.findViewById(R.id.iv_points_close_confirm_close);
        View cancel = confirmDialog.findViewById(R.id.tv_points_close_confirm_cancel);
        View confirm = confirmDialog.findViewById(R.id.tv_points_close_confirm_confirm);
        View.OnClickListener dismissListener = v -> dismissConfirm();
        if (close != null) {
            close.setOnClickListener(dismissListener);
        }
        if (cancel != null) {
            cancel.setOnClickListener(dismissListener);
        }
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                dismissConfirm();
                dismiss();
                onCloseConfirmed(closeViewId, v);
            });
        }
    }

    private void dismissConfirm() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // The field is cleared even if the dialog was already hidden, so the next showCloseConfirm
        // builds a new one.
        confirmDialog = null;
    }

    /**
     * Sends a "0" tracking value for the stage that was closed; the go-mall close icon never
     * reaches this method.
     */
    private void onCloseConfirmed(int closeViewId, View confirmView) {
        if (closeViewId == R.id.tv_points_member_close) {
            AddDeviceTrackUtils.inviteReviewReport("register", "register", "0");
        } else if (closeViewId == R.id.tv_points_review_close) {
            AddDeviceTrackUtils.inviteReviewReport("next", "next", "0");
        } else if (closeViewId == R.id.tv_points_thanks_close) {
            AddDeviceTrackUtils.inviteReviewReport("share2", "share2", "0");
        } else if (closeViewId == R.id.iv_points_review_share_close) {
            AddDeviceTrackUtils.inviteReviewReport("share", "share", "0");
        }
    }

    @Override
    public void dismiss() {
        // Closes any open confirm dialog first so it cannot outlive the survey window.
        dismissConfirm();
        super.dismiss();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any id routing.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (handlePointsClick(v)) {
            return;
        }
        handleClick(v);
    }

    /**
     * Returns true when the id belongs to the points flow, so onClick stops there; unknown ids
     * fall through to handleClick.
     */
    private boolean handlePointsClick(View v) {
        int id = v.getId();
        if (isMallCloseId(id)) {
            dismiss();
            return true;
        }
        // Closing a points stage first asks for confirmation, whereas the go-mall close above
        // exits at once.
        if (id == R.id.tv_points_member_close || id == R.id.tv_points_review_close || id == R.id.tv_points_thanks_close || id == R.id.iv_points_review_share_close) {
            showCloseConfirm(id);
            return true;
        }
        if (id == R.id.bt_points_member_submit) {
            if (validateMemberForm()) {
                submitInviteClaim();
            }
            return true;
        }
        if (id == R.id.ll_points_platform_select) {
            platformPopup.setWidth(platformSelect.getWidth());
            platformPopup.show();
            return true;
        }
        if (id == R.id.bt_points_review_submit) {
            if (validateReviewText(reviewContent)) {
                submitReview();
            }
            return true;
        }
        if (id == R.id.iv_points_review_copy) {
            copyInputText(reviewContent, true);
            return true;
        }
        if (id == R.id.iv_points_review_share_copy) {
            copyInputText(reviewShareContent, true);
            return true;
        }
        if (id == R.id.bt_points_copy_share) {
            copyShareAndExit();
            return true;
        }
        if (id == R.id.bt_points_review_share_primary) {
            if (validateReviewText(reviewShareContent)) {
                shareReviewAndExit();
            }
            return true;
        }
        // Skipping the share still posts the claim id, then shows the go-mall stage with the
        // secondary text.
        if (id == R.id.bt_points_review_share_secondary) {
            AddDeviceTrackUtils.inviteReviewReport("share", "share", "0");
            submitCopyShare();
            subStage = 2;
            applyStage(STAGE_GO_MALL);
            return true;
        }
        if (id == R.id.bt_points_go_mall) {
            openPointsMall();
            dismiss();
            return true;
        }
        if (id == R.id.bt_points_thanks_only) {
            AddDeviceTrackUtils.inviteReviewReport("share2", "share2", "0");
            showToast(UIUtils.getString(R.string.text_thanks_for_feedback));
            dismiss();
            return true;
        }
        return false;
    }

    private boolean isMallCloseId(int id) {
        return id == R.id.iv_points_go_mall_close;
    }

    /**
     * Handles the generic survey ids. Close and reject both end the dialog, and only the close
     * icon also reports a "0" star event.
     */
    private void handleClick(View v) {
        if (v.getId() == R.id.iv_close || v.getId() == R.id.bt_turn_model1_reject) {
            dismiss();
            if (v.getId() == R.id.iv_close) {
                AddDeviceTrackUtils.inviteReviewReport("star", "star", "0");
            }
        } else if (v.getId() == R.id.bt_turn_model1_ok) {
            advanceTemplate();
        } else if (v.getId() == R.id.tv_amazon || v.getId() == R.id.tv_other_way) {
            showAcceptedPanel();
        } else if (v.getId() == R.id.bt_turn) {
            openTurnTarget();
            dismiss();
        } else if (v.getId() == R.id.bt_turn_model1_accept) {
            submitFeedbackInput();
        }
    }

    /**
     * With no current template the dialog just closes. An empty input does nothing; an invalid
     * email for input type 1 shows a toast and stays on the template.
     */
    private void submitFeedbackInput() {
        if (currentTemplate == null) {
            dismiss();
            return;
        }
        // The raw, untrimmed text is checked and sent, so input made only of spaces still counts
        // as an answer.
        String requestContext = editText.getText().toString();
        if (TextUtils.isEmpty(requestContext)) {
            return;
        }
        if (currentTemplate.getTextinput_type() == 1 && !UIUtils.isEmail(requestContext)) {
            showToast(UIUtils.getString(R.string.text_toast_correct_email));
            return;
        }
        // 输入类型为0时不上报
        if (currentTemplate.getTextinput_type() != 0) {
            RestClient.builder().url(Config.URL.SET_FEEDBACK_V5).params("feedback", requestContext).params("feedback_type", currentTemplate.getTextinput_type() + "").params("tpl_id", currentTemplate.getTpl_id()).success(new SurveyDataCallback()).build().post();
        }
        advanceTemplate();
    }

    /**
     * Shows the next template, setting its length limit first, or closes the dialog once the
     * star's list is used up.
     */
    private void advanceTemplate() {
        if (templateIndex < templateList.size()) {
            TemplateConfigBean.DataDTO next = nextTemplate(rating_user);
            if (next != null) {
                maxLength = next.getTextinput_type() == 3 ? 250 : 50;
                showTemplateDelayed(next, next.getTemplate());
                return;
            }
        }
        dismiss();
    }

    /**
     * 设置评分
     */
    private void setRatingValue(int value) {
        if (ratingBar != null && !ratingBar.isIndicator()) {
            ratingBar.setRating(value);
        }
    }

    /**
     * 显示错误信息
     */
    private void showErrorToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            showToast(text);
            return;
        }
        showToast(UIUtils.getString(R.string.text_network_error));
    }

    private static final String COLOR_OPEN = "<color>";
    private static final String COLOR_CLOSE = "</color>";
    /**
     * Text color for the tagged parts in formatColorText.
     */
    private static final int COLOR_HIGHLIGHT = 0xFFFFBE46;
    public static final String AMAZON_PACKAGE = "com.amazon.mShop.android.shopping";
    public static final String WALMART_PACKAGE = "com.walmart.android";
    public static final String TEMU_PACKAGE = "com.einnovation.temu";
    public static final String SHOPIFY_PACKAGE = "com.shopify.arrive";
    public static final String ALIEXPRESS_PACKAGE = "com.alibaba.aliexpresshd";
    public static final String EBAY_PACKAGE = "com.ebay.mobile";
    public static final String SHEIN_PACKAGE = "com.zzkko";
    public static final String JOYBUY_PACKAGE = "com.joybuy.jdi";
    public static final String KAUFLAND_PACKAGE = "com.kaufland.Kaufland";
    public static final String MERCADO_PACKAGE = "com.mercadolibre";
    public static final String AMAZON_URL = "https://www.amazon.com";
    public static final String POINTS_SHOP_URL_KEY = "points_shop_url";
    public static final String POINTS_RULES_URL = "https://mall.example/#/pages/pointsMall/rules";
    public static final String POINTS_RULES_TEST_URL = "https://mall-test.example/#/pages/pointsMall/rules";
    /**
     * openShopApp tries these packages in list order, so the first installed one that can handle
     * the link wins.
     */
    public static final List<String> TIKTOK_PACKAGES = Arrays.asList("com.zhiliaoapp.musically", "com.zhiliaoapp.musically.go", "com.ss.android.ugc.trill");
    public static final List<String> SHOPEE_PACKAGES = Arrays.asList("com.shopee.sg", "com.shopee.my", "com.shopee.th", "com.shopee.vn");
    public static final int FACE_COUNT = 5;
    public static final int STAGE_DEFAULT = 1;
    public static final int STAGE_DEFAULT_TWO = 2;
    /**
     * Indexed by face position, so entry i is the image for score i + 1 in both arrays; the two
     * arrays must stay the same length as the face arrays.
     */
    public static final int[] SELECTED_FACE_IMAGES = new int[]{R.drawable.survey_rating_face_1_selected, R.drawable.survey_rating_face_2_selected, R.drawable.survey_rating_face_3_selected, R.drawable.survey_rating_face_4_selected, R.drawable.survey_rating_face_5_selected};
    public static final int[] UNSELECTED_FACE_IMAGES = new int[]{R.drawable.survey_rating_face_1_unselected, R.drawable.survey_rating_face_2_unselected, R.drawable.survey_rating_face_3_unselected, R.drawable.survey_rating_face_4_unselected, R.drawable.survey_rating_face_5_unselected};

    /**
     * Binds at most as many views as the shorter of the array and the id list, in order; any id
     * not found leaves its slot null.
     */
    private void bindRatingFaces(ImageView[] target, int... ids) {
        for (int i = 0; i < target.length && i < ids.length; i++) {
            target[i] = findViewById(ids[i]);
        }
    }

    private void applyRatingFaces(int rating) {
        updateFaceImages(faces, rating);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every field is found with findViewById on
        // this content.
        setContentView(R.layout.activity_satisfaction_survey);
        initView();
    }
}
