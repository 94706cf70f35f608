/*
 * Shows a full-screen translucent tip dialog whose single layout holds several tip panels. Each
 * showDialog call first resets everything with applyBaseLayout, then reveals the panel and styling
 * for the requested mode, so one instance can be reused across modes. Callers set the device,
 * robot type and do-not-disturb flag before showing. For robot type 2 the confirm button then
 * steps through up to three pages before closing. The do-not-disturb page reads the device's
 * stored value and shows its times in local time; its switch publishes a rebuilt command back to
 * the device. The map-management jump tip can be suppressed per device through SharedPrefs.
 */
package com.quatator.robotlife.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.quatator.robotlife.R;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.ui.device.setting.DeviceNoDisturbActivity;
import com.quatator.robotlife.ui2.settings.map_management.MapManagementActivity;
import com.quatator.robotlife.uitils.ByteDataUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.EdgeToEdgeUtils;
import com.quatator.robotlife.uitils.MultilineImageSpan;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.widget.SlideSwitch;

import json.JsonBuilder;

import java.util.TimeZone;

/**
 * The dialog is its own click listener, so the backdrop, the card, the confirm button and the
 * close icon all route into onClick, which tells them apart by view id.
 */
public class MapEditTipDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The FunctionMode overload of showDialog has a branch for every constant except
     * CleaningSequence. That mode shows only the reset base layout with the given title and
     * content.
     */
    public enum FunctionMode {
        /**
         * 自定义清扫提示
         */
        CleaningCustomize,
        /**
         * 选择区域提示
         */
        SelectZoneCleaning,
        CleaningSequence,
        /**
         * 地图编辑提示
         */
        MapCreating,
        /**
         * 地图创建后跳转到地图管理提示（带跳转地图管理按钮）
         */
        MapCreatingJump,
        /**
         * 手动控制提示
         */
        SweeperManual,
        /**
         * 选择地图提示
         */
        SelectMap
    }

    /**
     * Kept from the constructor and used for color lookups, drawables and starting activities from
     * this dialog.
     */
    public Context context;
    public LinearLayout dialogBg;
    public LinearLayout dialogContent;
    public LinearLayout cleanCustomLayout;
    public LinearLayout selectRoomLayout;
    public LinearLayout mapManagementTipLayout;
    public LinearLayout mapManagementJumpLayout;
    public LinearLayout robotUseTipLayout;
    public LinearLayout robotMapUseTipLayout;
    public LinearLayout noDisturbUseTipLayout;
    public SlideSwitch noDisturbSwitch;
    public TextView defaultTimeTips;
    public TextView noDisturbSetText;
    public ImageView noDisturbIcon;
    public TextView titleText;
    public TextView contentText;
    public TextView confirmButton;
    public ImageView cleanOrderIcon;
    public TextView cleanContentText;
    public ImageView mapManagementCloseIcon;
    public AppCompatCheckBox noRemindCheckBox;
    public TextView mapManagementTipContent;
    /**
     * Provides the id behind the per-device ignore flag and is passed to MapManagementActivity.
     * When it is null, getDeviceId yields an empty id.
     */
    public SweeperDevice device;
    /**
     * Offset in minutes, computed once when the dialog is constructed, so a +5:30 zone gives 330.
     */
    public int timeZoneOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    /**
     * Set only by showSweeperManualLayout when robotType is 2. While true, the next confirm tap
     * shows the map-use page instead of closing.
     */
    public boolean nextPending;
    /**
     * Set through showNoDisturbUseTip. While true and robotType is 2, the confirm flow still has
     * the do-not-disturb page to show, and the labels say "next" instead of "OK".
     */
    public boolean noDisturbTipShown;

    /**
     * At the default of -1 a tap on the dimmed backdrop closes the dialog; any other value
     * disables that, so the dialog must then be closed through its buttons. The value 2 enables
     * the multi-page manual-control flow.
     */
    public int robotType = -1;
    /**
     * Guards applyEdgeToEdge so the window setup runs once; it is set inside the posted task and
     * cleared again in dismiss.
     */
    public boolean edgeApplied = false;

    /**
     * Views are not bound here. Dialog.show() runs onCreate the first time, so the view fields
     * stay null until the first show.
     */
    public MapEditTipDialog(@NonNull Context context) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        this.context = context;
    }

    /**
     * Clearing the flag after dismissing lets a later applyEdgeToEdge call run the setup again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        edgeApplied = false;
    }

    /**
     * Returns an empty string rather than null, so callers' TextUtils.isEmpty checks treat a
     * missing device as having no id.
     */
    public final String getDeviceId() {
        return device == null ? "" : device.getDeviceId();
    }

    /**
     * Formats the jump tip with the two tab names and colors each name together with its square
     * brackets. A name is colored only when its bracketed form occurs in the formatted text. For
     * "Open [Map management], then [Map edit]" the first span covers characters 5 to 21.
     */
    public final SpannableString buildJumpTipText() {
        String cameraTab = UIUtils.getString(R.string.text_device_map_management);
        String mapEditTab = UIUtils.getString(R.string.text_map_edit);
        String text = UIUtils.getString(R.string.text_map_management_jump_tip, cameraTab, mapEditTab);
        SpannableString spannableString = new SpannableString(text);
        String cameraKeyword = "[" + cameraTab + "]";
        int cameraStart = text.indexOf(cameraKeyword);
        if (cameraStart >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.setColor(context.getColor(com.quatator.library.R.color.color_main), context.getColor(com.quatator.library.R.color.color_main_okp), context.getColor(com.quatator.library.R.color.color_main_useer))), cameraStart, cameraStart + cameraKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String mapEditKeyword = "[" + mapEditTab + "]";
        // The second search starts at the first name's position, or at 0 when the first name was
        // not found, so Math.max never passes -1.
        int mapEditStart = text.indexOf(mapEditKeyword, Math.max(cameraStart, 0));
        if (mapEditStart >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.setColor(context.getColor(com.quatator.library.R.color.color_main), context.getColor(com.quatator.library.R.color.color_main_okp), context.getColor(com.quatator.library.R.color.color_main_useer))), mapEditStart, mapEditStart + mapEditKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 文字问号图标
     */
    @NonNull
    public final SpannableString addProblemIconSpan(String content, TextView textView) {
        String tip = content; //要显示的文本
        int index = tip.indexOf("（");
        if (index == -1) {
            index = tip.indexOf("(");
        }
        //如果tips不匹配就不显示图标
        if (index == -1) {
            return new SpannableString(tip);
        }
        StringBuilder sb = new StringBuilder(tip);
        // The inserted space is the character the image span replaces; without it the span would
        // hide the first letter inside the bracket.
        sb.insert(index + 1, " ");
        SpannableString spannableString = new SpannableString(sb.toString());
        MultilineImageSpan imageSpan = new MultilineImageSpan(getContext(), R.mipmap.icon_wifi_conn_problem);
        spannableString.setSpan(imageSpan, index + 1, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fills the do-not-disturb page from the device's stored value. If that value is empty or
     * shorter than 18 characters, the text shows the fallback range "22:00-08:00" and the switch
     * is left as it was. The link opens the do-not-disturb settings screen, and the switch is
     * wired to setNoDisturb.
     */
    public final void refreshNoDisturbTip() {
        String noDisturb = TuyaDeviceHandleUtils.getInstance().getNoDisturbValue();
        String noDisturbRangeTime = "22:00-08:00";
        if (!TextUtils.isEmpty(noDisturb) && noDisturb.length() >= 18) {
            // Characters 8 to 10 hold the on/off flag; only "01" turns the switch on.
            boolean isOpen = "01".equals(noDisturb.substring(8, 10));
            noDisturbSwitch.setState(isOpen);

            // Hours and minutes are stored as two hex digits each and shifted by the local offset
            // in minutes, wrapped into one day. For example, "16" "00" is 22:00; with +8 that
            // gives 06:00.
            int startLocal = ((Integer.parseInt(noDisturb.substring(10, 12), 16) * 60
                    + Integer.parseInt(noDisturb.substring(12, 14), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            // Each part is zero-padded to two digits, so 6 becomes "06" and 14 stays "14".
            int startUtcH = startLocal / 60;
            String startHour = startUtcH > 9 ? String.valueOf(startUtcH) : "0".concat(String.valueOf(startUtcH));
            int startUtcMinute = startLocal % 60;
            String startMinute = startUtcMinute > 9 ? String.valueOf(startUtcMinute) : "0".concat(String.valueOf(startUtcMinute));
            int endLocal = ((Integer.parseInt(noDisturb.substring(14, 16), 16) * 60
                    + Integer.parseInt(noDisturb.substring(16, 18), 16) + timeZoneOffsetMinutes) % 1440 + 1440) % 1440;
            int endUtcH = endLocal / 60;
            String endHour = endUtcH > 9 ? String.valueOf(endUtcH) : "0".concat(String.valueOf(endUtcH));
            int endUtcMinute = endLocal % 60;
            String endMinute = endUtcMinute > 9 ? String.valueOf(endUtcMinute) : "0".concat(String.valueOf(endUtcMinute));
            // Yields a string like "06:00-14:00", which is then searched for inside the formatted
            // tip so it can be colored.
            noDisturbRangeTime = startHour.concat(":").concat(startMinute).concat("-").concat(endHour).concat(":").concat(endMinute);
        }

        // The range is found again with indexOf after formatting, because the span needs its
        // position in the final string, not in the resource template.
        String timeTips = String.format(UIUtils.getString(R.string.text_no_disturb_tips_1), noDisturbRangeTime);
        SpannableString timeTipSpan = new SpannableString(timeTips);
        int timeStart = timeTips.indexOf(noDisturbRangeTime);
        int timeEnd = timeStart + noDisturbRangeTime.length();
        timeTipSpan.setSpan(new ForegroundColorSpan(ColorUtils.setColor(context.getColor(com.quatator.library.R.color.color_main), context.getColor(com.quatator.library.R.color.color_main_okp), context.getColor(com.quatator.library.R.color.color_main_useer))), timeStart, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defaultTimeTips.setText(timeTipSpan);

        String linkText = UIUtils.getString(R.string.text_no_disturb_goto_set);
        String setTips = String.format(UIUtils.getString(R.string.text_no_disturb_tips_4), linkText);
        SpannableString setTipSpan = new SpannableString(setTips);
        // Locates the link phrase in the formatted sentence so both the color span and the click
        // span cover exactly that phrase.
        int start = setTips.indexOf(linkText);
        int end = start + linkText.length();
        setTipSpan.setSpan(new ForegroundColorSpan(ColorUtils.setColor(context.getColor(com.quatator.library.R.color.color_main), context.getColor(com.quatator.library.R.color.color_main_okp), context.getColor(com.quatator.library.R.color.color_main_useer))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Makes the phrase open the do-not-disturb settings screen and close this dialog.
        // updateDrawState removes the default underline so only the color marks the link.
        setTipSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                DeviceNoDisturbActivity.startActivity(context);
                dismiss();
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        noDisturbSetText.setMovementMethod(LinkMovementMethod.getInstance());
        noDisturbSetText.setText(setTipSpan);
        // The listener is set again on every refresh. Each slide publishes the new state at once
        // through setNoDisturb.
        noDisturbSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                setNoDisturb(false);
            }

            @Override
            public void open() {
                setNoDisturb(true);
            }
        });
    }

    /**
     * Must run after setContentView, since it looks the views up in the inflated dialog layout.
     * The no-remind checkbox and the close icon are null-checked before use, unlike the other
     * views.
     */
    public final void bindViews() {
        dialogContent = findViewById(R.id.ll_dialog);
        dialogBg = findViewById(R.id.ll_dialog_bg);
        cleanCustomLayout = findViewById(R.id.ll_clean_custom);
        selectRoomLayout = findViewById(R.id.ll_select_room_tip);
        mapManagementTipLayout = findViewById(R.id.ll_map_management_tips);
        mapManagementJumpLayout = findViewById(R.id.ll_map_management_jump_tips);
        robotUseTipLayout = findViewById(R.id.ll_robot_use_tips);
        robotMapUseTipLayout = findViewById(R.id.ll_robot_map_use_tips);
        noDisturbUseTipLayout = findViewById(R.id.ll_no_disturb_use_tips);
        noDisturbSwitch = findViewById(R.id.slideSwitch);
        defaultTimeTips = findViewById(R.id.tv_default_time_tips);
        noDisturbSetText = findViewById(R.id.tv_no_disturb_set);
        noDisturbIcon = findViewById(R.id.iv_no_disturb);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.btn_confirm);
        cleanOrderIcon = findViewById(R.id.iv_clean_order);
        cleanContentText = findViewById(R.id.tv_clean_content);
        mapManagementCloseIcon = findViewById(R.id.iv_map_management_close);
        noRemindCheckBox = findViewById(R.id.cb_map_management_no_remind);
        mapManagementTipContent = findViewById(R.id.tv_map_management_tip_content);

        confirmButton.setTextColor(Color.parseColor(ColorUtils.setColorValue("#FF41C9C9", "#FF7857FF", "#ff2568E3")));
        noDisturbIcon.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_no_disturb_use_tips_img_lefant, R.mipmap.icon_no_disturb_use_tips_img, R.mipmap.icon_no_disturb_use_tips_img));
        if (noRemindCheckBox != null) {
            noRemindCheckBox.setButtonDrawable(ContextCompat.getDrawable(context, ColorUtils.setImageResource(R.drawable.cb_no_disturb_func_check_lefant, R.drawable.cb_no_disturb_func_check, R.drawable.cb_no_disturb_func_check)));
            // Ticked by default, so pressing the map-management button records the ignore flag
            // unless the user unticks it first.
            noRemindCheckBox.setChecked(true);
        }

        dialogBg.setOnClickListener(this);
        dialogContent.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (mapManagementCloseIcon != null) {
            mapManagementCloseIcon.setOnClickListener(this);
        }
    }

    /**
     * With no device id this returns false, so without setDevice the jump tip is never suppressed.
     */
    public final boolean isJumpTipIgnored() {
        String deviceId = getDeviceId();
        return !TextUtils.isEmpty(deviceId) && SharedPrefs.getInstance().getMapManagementJumpTipIgnored(deviceId);
    }

    /**
     * Does nothing when there is no device id, so nothing is saved under an empty key.
     */
    public final void saveJumpTipIgnored(boolean ignored) {
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            SharedPrefs.getInstance().setMapManagementJumpTipIgnored(deviceId, ignored);
        }
    }

    /**
     * Returns every piece that the mode methods change to the centered-card default. That means
     * all tip panels are hidden, the title and content are visible, the card has 28dp side margins
     * and 24dp padding, and the button is plain text 48dp tall. On the first showDialog call this
     * runs before show(), so the view fields are still null and each null check skips its step.
     */
    public final void applyBaseLayout() {
        if (mapManagementJumpLayout != null) {
            mapManagementJumpLayout.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (contentText != null) {
            contentText.setVisibility(View.VISIBLE);
        }
        hidePanel(cleanCustomLayout);
        hidePanel(selectRoomLayout);
        hidePanel(mapManagementTipLayout);
        hidePanel(robotUseTipLayout);
        hidePanel(robotMapUseTipLayout);
        hidePanel(noDisturbUseTipLayout);
        if (mapManagementCloseIcon != null) {
            mapManagementCloseIcon.setVisibility(View.GONE);
        }
        if (dialogBg != null) {
            dialogBg.setGravity(Gravity.CENTER);
        }
        if (dialogContent != null) {
            // Undoes the bottom-sheet background, margins and padding set by
            // showMapCreatingJumpLayout.
            dialogContent.setBackgroundResource(R.drawable.bg_white_radius);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) dialogContent.getLayoutParams();
            contentParams.leftMargin = UIUtils.dp2Px(28);
            contentParams.rightMargin = UIUtils.dp2Px(28);
            contentParams.bottomMargin = 0;
            dialogContent.setLayoutParams(contentParams);
            dialogContent.setPadding(UIUtils.dp2Px(24), 0, UIUtils.dp2Px(24), 0);
        }
        if (confirmButton != null) {
            confirmButton.setTextColor(Color.parseColor(ColorUtils.setColorValue("#FF41C9C9", "#FF7857FF", "#ff2568E3")));
            confirmButton.setBackground(null);
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            buttonParams.topMargin = UIUtils.dp2Px(32);
            buttonParams.bottomMargin = UIUtils.dp2Px(16);
            buttonParams.height = UIUtils.dp2Px(48);
            confirmButton.setLayoutParams(buttonParams);
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Puts this dialog back as the button's listener, replacing the gotoMapManagement
            // lambda that the jump layout installs. Without this, a reused dialog's confirm button
            // would keep opening map management.
            confirmButton.setOnClickListener(this);
        }
    }

    private void hidePanel(View panel) {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the setup to dialogBg so it runs on the UI thread after the current pass, once the
     * view is attached to the dialog window. It returns at once when the backdrop is unbound or
     * the setup has already run.
     */
    public final void applyEdgeToEdge() {
        if (dialogBg == null || edgeApplied) {
            return;
        }
        dialogBg.post(() -> {
            EdgeToEdgeUtils.INSTANCE.setUpEdgToEdgToDiaLogNew(MapEditTipDialog.this, dialogBg);
            edgeApplied = true;
        });
    }

    /**
     * Only clicks accepted by ViewUtils.isValidClick are handled. The card is registered too: its
     * taps match no branch and do nothing, and because the card takes them, they are not treated
     * as backdrop taps.
     */
    @Override
    public void onClick(View v) {
        if (ViewUtils.isValidClick(v)) {
            if (v.getId() == R.id.ll_dialog_bg) {
                if (robotType == -1) {
                    dismiss();
                }
            } else if (v.getId() == R.id.iv_map_management_close) {
                dismiss();
            } else if (v.getId() == R.id.btn_confirm) {
                // With robotType 2 and the do-not-disturb page pending, the taps run as follows.
                // Page one ("next") leads to the map-use page ("next"), then to the do-not-disturb
                // page ("OK"), then the dialog closes. Without that page, the map-use page shows
                // "OK" and the next tap closes.
                if (nextPending && robotType == 2) {
                    nextPending = false;
                    if (robotUseTipLayout != null) {
                        robotUseTipLayout.setVisibility(View.GONE);
                    }
                    if (robotMapUseTipLayout != null) {
                        robotMapUseTipLayout.setVisibility(View.VISIBLE);
                    }
                    if (confirmButton != null) {
                        if (noDisturbTipShown) {
                            confirmButton.setText(UIUtils.getString(R.string.text_next));
                        } else {
                            confirmButton.setText(UIUtils.getString(R.string.text_ok));
                        }
                    }
                } else if (noDisturbTipShown && robotType == 2) {
                    noDisturbTipShown = false;
                    if (robotUseTipLayout != null) {
                        robotUseTipLayout.setVisibility(View.GONE);
                    }
                    if (robotMapUseTipLayout != null) {
                        robotMapUseTipLayout.setVisibility(View.GONE);
                    }
                    if (noDisturbUseTipLayout != null) {
                        // Refreshed just before it becomes visible, so the switch and times match
                        // the device's current stored value.
                        refreshNoDisturbTip();
                        noDisturbUseTipLayout.setVisibility(View.VISIBLE);
                    }
                    if (confirmButton != null) {
                        confirmButton.setText(UIUtils.getString(R.string.text_ok));
                    }
                } else {
                    dismiss();
                }
            }
        }
    }

    /**
     * Runs once, on the first show(). It inflates and binds the layout, and applies edge-to-edge
     * handling only on API level 35 (VANILLA_ICE_CREAM) and above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_edit_tip);
        bindViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            applyEdgeToEdge();
        }
    }

    /**
     * Resets the layout, shows the window if needed, sets the title and content, then applies the
     * mode's layout. An empty title or content keeps the text that was already in the view. For
     * the manual-control mode, setRobotType and showNoDisturbUseTip must be called before this.
     */
    public void showDialog(String title, String content, FunctionMode functionMode) {
        applyBaseLayout();
        // The ignore check comes before show(), so a suppressed jump tip never appears; an already
        // showing dialog keeps its reset base layout.
        if (functionMode == FunctionMode.MapCreatingJump && isJumpTipIgnored()) {
            return;
        }

        if (!isShowing()) {
            // The semi-transparent black status and navigation bars (alpha 0x99, about 60%) are
            // drawn only when the dialog is not yet showing.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0x99000000);
            getWindow().setNavigationBarColor(0x99000000);
            show();
        }

        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (contentText != null && !TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }

        if (functionMode == FunctionMode.CleaningCustomize) {
            showCleanCustomTip();
        } else if (functionMode == FunctionMode.SelectZoneCleaning) {
            showSelectRoomTip();
        } else if (functionMode == FunctionMode.MapCreating) {
            showMapCreatingLayout();
        } else if (functionMode == FunctionMode.MapCreatingJump) {
            showMapCreatingJumpLayout();
        } else if (functionMode == FunctionMode.SweeperManual) {
            showSweeperManualLayout();
        } else if (functionMode == FunctionMode.SelectMap) {
            // This mode hides the title and shows the content alone with 32dp top padding, dark
            // 16sp text and a proceed-confirm label.
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (contentText != null) {
                contentText.setPadding(0, UIUtils.dp2Px(32), 0, 0);
                contentText.setTextColor(0xFF1E2026);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            if (confirmButton != null) {
                confirmButton.setText(UIUtils.getString(R.string.text_h5_proceed_confirm));
            }
        }
    }

    public final void showCleanCustomTip() {
        if (cleanCustomLayout != null) {
            cleanCustomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the title and content in favour of the map-management tip panel. The no-remind box is
     * ticked again on every call, whatever the user chose last time.
     */
    public final void showMapCreatingLayout() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (contentText != null) {
            contentText.setVisibility(View.GONE);
        }
        if (mapManagementTipLayout != null) {
            mapManagementTipLayout.setVisibility(View.VISIBLE);
        }
        if (mapManagementJumpLayout != null) {
            mapManagementJumpLayout.setVisibility(View.GONE);
        }
        if (noRemindCheckBox != null) {
            noRemindCheckBox.setChecked(true);
        }
        if (mapManagementCloseIcon != null) {
            mapManagementCloseIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the card into a full-width panel anchored to the bottom with a filled primary button.
     * The button's click is rerouted to gotoMapManagement until applyBaseLayout restores the
     * normal listener.
     */
    public final void showMapCreatingJumpLayout() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (contentText != null) {
            contentText.setVisibility(View.GONE);
        }
        if (mapManagementTipLayout != null) {
            mapManagementTipLayout.setVisibility(View.GONE);
        }
        if (mapManagementJumpLayout != null) {
            mapManagementJumpLayout.setVisibility(View.VISIBLE);
        }
        if (mapManagementCloseIcon != null) {
            mapManagementCloseIcon.setVisibility(View.GONE);
        }
        if (dialogBg != null) {
            dialogBg.setGravity(Gravity.BOTTOM);
        }
        if (dialogContent != null) {
            dialogContent.setBackgroundResource(R.drawable.bg_white_top_right_left_18dp);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) dialogContent.getLayoutParams();
            contentParams.leftMargin = 0;
            contentParams.rightMargin = 0;
            contentParams.bottomMargin = 0;
            dialogContent.setLayoutParams(contentParams);
            dialogContent.setPadding(UIUtils.dp2Px(24), UIUtils.dp2Px(36), UIUtils.dp2Px(24), UIUtils.dp2Px(24));
        }
        if (mapManagementTipContent != null) {
            mapManagementTipContent.setText(buildJumpTipText());
        }
        if (confirmButton != null) {
            confirmButton.setText(UIUtils.getString(R.string.text_device_map_management));
            confirmButton.setTextColor(UIUtils.getColor(R.color.white));
            confirmButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
            buttonParams.topMargin = UIUtils.dp2Px(24);
            buttonParams.bottomMargin = UIUtils.dp2Px(4);
            buttonParams.height = UIUtils.dp2Px(56);
            confirmButton.setLayoutParams(buttonParams);
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            confirmButton.setOnClickListener(v -> gotoMapManagement(v));
        }
    }

    /**
     * Returns without acting when TimeUtils.allowRequest refuses the "gotoMapManagement" key with
     * a 1000 ms interval. Otherwise it saves the ignore flag if the box is ticked, so the jump tip
     * stays hidden for this device, then opens map management for the device and closes.
     */
    public final void gotoMapManagement(View view) {
        if (!TimeUtils.allowRequest("gotoMapManagement", 1000L)) {
            return;
        }
        if (noRemindCheckBox != null && noRemindCheckBox.isChecked()) {
            saveJumpTipIgnored(true);
        }
        MapManagementActivity.startActivity(context, device);
        dismiss();
    }

    public final void showSelectRoomTip() {
        if (selectRoomLayout != null) {
            selectRoomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only robotType 2 arms the multi-page flow through nextPending; any other type shows a single
     * page with an OK button.
     */
    public final void showSweeperManualLayout() {
        if (titleText != null) {
            titleText.setVisibility(View.GONE);
        }
        if (contentText != null) {
            contentText.setVisibility(View.GONE);
        }
        if (robotUseTipLayout != null) {
            robotUseTipLayout.setVisibility(View.VISIBLE);
        }
        if (confirmButton != null) {
            if (robotType == 2) {
                nextPending = true;
                confirmButton.setText(UIUtils.getString(R.string.text_next));
            } else {
                confirmButton.setText(UIUtils.getString(R.string.text_ok));
            }
        }
    }

    public void setDevice(SweeperDevice device) {
        this.device = device;
    }

    /**
     * Does nothing unless the stored value has at least 26 characters. The time part is everything
     * from index 10 up to the last two characters, so a 26-character value gives a 14-character
     * time part. The command is a fixed prefix, the new flag, that time part and a checksum,
     * published as JSON under the key "156".
     */
    public void setNoDisturb(boolean isOpen) {
        String noDisturb = TuyaDeviceHandleUtils.getInstance().getNoDisturbValue();
        if (TextUtils.isEmpty(noDisturb) || noDisturb.length() < 26) {
            return;
        }
        String timeTarget = noDisturb.substring(10, noDisturb.length() - 2);
        // The checksum covers "00", the flag and the time part, not the fixed command prefix;
        // turning it on gives "0001" followed by the time part.
        String data = "00" + (isOpen ? "01" : "00") + timeTarget;
        byte crc = ByteDataUtils.getCheckSumByte(data);
        String checkSum = ByteDataUtils.byteToHex(crc);
        String cmd = new StringBuilder("AA000a00").append(isOpen ? "01" : "00").append(timeTarget).append(checkSum).toString();
        JSON json = JsonBuilder.buildJson("156", cmd);
        TuyaDeviceHandleUtils.getInstance().publishDps(json.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The switch has already slid to the new position, so on failure it is set back to
                // the previous state and a save-failed toast is shown. On success nothing more is
                // needed.
                noDisturbSwitch.setState(!isOpen);
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        });
    }


    public void setRobotType(int robotType) {
        this.robotType = robotType;
    }

    /**
     * Only records the flag; the page itself is shown later, through the confirm-button flow in
     * onClick.
     */
    public void showNoDisturbUseTip(boolean showNoDisturb) {
        this.noDisturbTipShown = showNoDisturb;
    }

    /**
     * Integer-coded variant. Codes 1, 4, 6 and 8 match the custom-clean, select-room, map-creating
     * and manual-control modes. Code 5 shows a clean-order hint with the bracket icon, and code 9
     * is a content-only layout with an OK label. There is no jump mode and no ignore check, only
     * the status bar is tinted, and other codes leave just the base layout.
     */
    public void showDialog(String title, String content, int functionMode) {
        applyBaseLayout();
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (contentText != null && !TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }

        if (functionMode == 1) {
            showCleanCustomTip();
        } else if (functionMode == 4) {
            showSelectRoomTip();
        } else if (functionMode == 5) {
            cleanContentText.setVisibility(View.VISIBLE);
            cleanOrderIcon.setVisibility(View.VISIBLE);
            // The icon is placed inside the first bracket of the hint text, as addProblemIconSpan
            // describes; hint text without a bracket is shown without an icon.
            SpannableString spannableString = addProblemIconSpan(UIUtils.getString(R.string.whole_house_precinct_tips), cleanContentText);
            cleanContentText.setText(spannableString);
        } else if (functionMode == 6) {
            showMapCreatingLayout();
        } else if (functionMode == 8) {
            showSweeperManualLayout();
        } else if (functionMode == 9) {
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (contentText != null) {
                contentText.setPadding(0, UIUtils.dp2Px(32), 0, 0);
                contentText.setTextColor(UIUtils.getColor(R.color.color_1e2026));
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            if (confirmButton != null) {
                confirmButton.setText(UIUtils.getString(R.string.text_ok));
            }
        }
    }
}
