/*
 * Shows a full-screen dialog in one of three modes, picked by the showDialog overload that is
 * called: a map-save picker that lists existing maps plus at most one free slot, an invite prompt
 * that turns into an email form, or a delete-map view. The caller's list is copied into mapInfos,
 * which is the same list the adapter reads. Selecting a row sets selectedMapCode, a two-digit code
 * handed to CallBack on confirm. onClick branches on inviteMode and emailMode, which the invite
 * flow flips. The rejection and email requests close the dialog only on success.
 */
package com.quatator.robotlife.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.MapEditInfoBean;
import com.quatator.robotlife.ui.device.detail.UpdateMapAdapter;
import com.quatator.robotlife.ui.device.setting.map_management.MapManagementDetailActivity;
import com.quatator.robotlife.uitils.CollectionUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.CommonCallback;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class UpdateMapSaveDialog extends Dialog implements View.OnClickListener {

    /**
     * When true, cancel asks for confirmation in a second dialog instead of dismissing this one.
     */
    public boolean needConfirmCancel;
    public LinearLayout updateMapLayout;
    public LinearLayout delMapLayout;
    public ImageView mapImage;
    public RecyclerView mapRecycler;
    public Button confirmButton;
    public Button cancelButton;
    public TextView tipsText;
    public LinearLayout inviteLayout;
    public EditText emailInput;
    public TextView inviteTitle, inviteContent;
    public CallBack callBack;
    /**
     * Overwritten from the first list entry in the map-save showDialog and from row selection in
     * the adapter.
     */
    public String selectedMapCode = "01"; // default map code
    /**
     * Handed to the adapter by reference in initAdapter, so showDialog clears and refills it
     * instead of replacing it; assigning a new list would leave the adapter reading the old one.
     */
    public List<MapEditInfoBean> mapInfos = new ArrayList<>();
    public Context context;
    public UpdateMapAdapter mapAdapter;
    public LinearLayout emailLayout;
    /**
     * Set by the invite showDialog. While it is set, confirm switches to the email form and cancel
     * sends a rejection.
     */
    public boolean inviteMode;
    /**
     * Set by switchToEmailInput. While it is set, confirm checks the email and posts it, and
     * cancel sends a rejection.
     */
    public boolean emailMode;
    /**
     * Kept current by the text watcher added in the invite showDialog; null until the user types.
     */
    public String email;
    public ProgressBar loadingView;
    /**
     * Passed on to MapManagementDetailActivity when a map row is tapped.
     */
    public boolean editable;

    public UpdateMapSaveDialog(@NonNull Context context) {
        super(context, com.quatator.library.R.style.App_Translucent_NoTitleBar);
        this.context = context;
        // Resize mode lets the window shrink when the keyboard opens for the email field.
        Window window = getWindow();
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Releases the adapter before the normal dismissal. The cancel, rejection and email-success
     * paths all close the dialog through here.
     */
    @Override
    public void dismiss() {
        if (mapAdapter != null) {
            mapAdapter.release();
        }
        super.dismiss();
    }

    /**
     * Needs mapRecycler, so it must run after bindViews. A selection change flips the select flags
     * of two entries and then redraws the whole list.
     */
    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mapRecycler.setLayoutManager(layoutManager);
        mapAdapter = new UpdateMapAdapter(mapInfos);
        mapRecycler.setAdapter(mapAdapter);
        mapAdapter.setCallBack(new UpdateMapAdapter.CallBack() {
            @Override
            public void onCallBack(int viewPosition, int lastSelectPosition, String mapImageName) {
                // Tapping the row that is already selected changes no flags, but the switch below
                // still sets the code.
                if (viewPosition != lastSelectPosition) {
                    mapInfos.get(viewPosition).setSelect(true);
                    mapInfos.get(lastSelectPosition).setSelect(false);
                    mapAdapter.notifyDataSetChanged();
                }
                // Only the names map1 to map3 set a code; for example " map2 " trims to map2 and
                // gives "02". Any other name keeps the previous code.
                switch (mapImageName.trim()) {
                    case "map1":
                        selectedMapCode = "01";
                        break;
                    case "map2":
                        selectedMapCode = "02";
                        break;
                    case "map3":
                        selectedMapCode = "03";
                        break;
                }
            }

            @Override
            public void onMapClickCallBack(int position) {
                // Positions out of range are skipped. Errors from opening the detail screen are
                // logged rather than thrown.
                if (CollectionUtils.containsIndex(mapInfos, position)) {
                    try {
                        MapManagementDetailActivity.startActivity(context, editable, mapInfos.get(position).getMapName(),
                                mapInfos.get(position).getMapData(), mapInfos.get(position).getForbidData());
                    } catch (Exception e) {
                        LogUploadUtils.d("UpdateMapSaveDialog onMapClickCallBack error " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    public final void bindViews() {
        updateMapLayout = findViewById(R.id.ll_update_map_dialog);
        delMapLayout = findViewById(R.id.ll_del_map_content);
        mapImage = findViewById(R.id.iv_map);
        mapRecycler = findViewById(R.id.rv_map);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        tipsText = findViewById(R.id.tv_map_update_tips);

        inviteLayout = findViewById(R.id.ll_invite_func);
        emailLayout = findViewById(R.id.ll_input_email);
        emailInput = findViewById(R.id.et_input_email);
        inviteTitle = findViewById(R.id.tv_invite_title);
        inviteContent = findViewById(R.id.tv_invite_content);

        loadingView = findViewById(R.id.iv_loading);

        // ColorUtils chooses one of the three button drawables.
        confirmButton.setBackgroundResource(ColorUtils.setImageResource(
                R.drawable.primary_button,
                R.drawable.primary_button_okp,
                R.drawable.primary_button_useer));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Sends a GET for the rejection. On success it closes the dialog and posts invite_email_msg on
     * the default EventBus. Errors are ignored, so the dialog stays open with its buttons still
     * enabled.
     */
    public final void rejectInvite() {
        RestClient.builder().url(Config.URL.SET_FEEDBACK_TO_REJECT).success(new ISuccess() {
            @Override
            public void onSuccess(Object response) {
                dismiss();
                EventBusHelper.post("invite_email_msg", EventBus.getDefault());
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        }).build().get();
    }

    /**
     * Locks both buttons and hides the cursor while the POST is in flight, so a second tap cannot
     * send the email twice. Error and failure both undo that lock; only error also shows the
     * server's message.
     */
    public final void submitEmail() {
        loadingView.setVisibility(View.VISIBLE);
        emailInput.setCursorVisible(false);
        cancelButton.setEnabled(false);
        confirmButton.setEnabled(false);
        RestClient.builder().url(Config.URL.SET_EMAIL)
                .params("email", email)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        loadingView.setVisibility(View.GONE);
                        dismiss();
                        // Posts the same event name as rejectInvite, then shows a confirmation
                        // with the sent-email text.
                        EventBus.getDefault().post(new EventBusBean("invite_email_msg"));
                        new ConfirmCommonDialog(context).showDialog(
                                UIUtils.getString(R.string.text_invite_send_email_success));
                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        loadingView.setVisibility(View.GONE);
                        emailInput.setCursorVisible(true);
                        cancelButton.setEnabled(true);
                        confirmButton.setEnabled(true);
                        ToastUtils.show(msg);
                    }
                }).failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        loadingView.setVisibility(View.GONE);
                        emailInput.setCursorVisible(true);
                        cancelButton.setEnabled(true);
                        confirmButton.setEnabled(true);
                    }
                }).build().post();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isValidClick rejects are dropped before any branch runs.
        if (!ViewUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            // Runs in every mode, including invite and email, and before the email checks, so the
            // callback fires even when the email is then rejected.
            if (null != callBack) {
                callBack.onCallBack(true, selectedMapCode);
            }
            // In invite mode, confirm only swaps in the email form; the dialog stays open.
            if (inviteMode) {
                switchToEmailInput();
            } else if (emailMode) {
                // An empty and a malformed address get different toasts, and both leave the dialog
                // and the mode unchanged.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(UIUtils.getString(R.string.text_email_hint));
                    return;
                }
                if (!UIUtils.isEmail(email)) {
                    ToastUtils.showToast(UIUtils.getString(R.string.text_toast_correct_email));
                    return;
                }
                submitEmail();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            // The callback gets false with "00" only if the user confirms in the second dialog.
            // Without that dialog, outside invite and email mode, this dialog is dismissed here.
            if (needConfirmCancel) {
                new CommonCenterDoubleBtnAlertDialog()
                        .setContent(UIUtils.getString(R.string.map_edit_cancel_comfirm))
                        .setRightBtnWord(UIUtils.getString(R.string.text_confirm))
                        .setRightBtnWordColor(ColorUtils.getBrandColorMainColor(context))
                        .setLeftBtnWord(UIUtils.getString(com.quatator.library.R.string.text_cancel))
                        .setLeftBtnWordColor(UIUtils.getColor(R.color.color_31323C))
                        .show(context, new CommonCallback() {
                            @Override
                            public void onNext() {
                                callBack.onCallBack(false, "00");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else if (!inviteMode && !emailMode) {
                dismiss();
            }
            // In invite or email mode the dialog is not dismissed here; rejectInvite closes it
            // only after the server accepts.
            if (inviteMode || emailMode) {
                rejectInvite();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before bindViews, and bindViews must run before
        // initAdapter, which uses mapRecycler.
        setContentView(R.layout.dialog_update_map);
        bindViews();
        initAdapter();
    }

    /**
     * Flipping the flags makes the next confirm check and submit the email instead of switching
     * again. An email typed earlier is put back into the field.
     */
    public final void switchToEmailInput() {
        inviteMode = false;
        emailMode = true;
        emailLayout.setVisibility(View.VISIBLE);
        inviteTitle.setText(UIUtils.getString(R.string.text_invite_input_email_dialog_title));
        inviteContent.setText(UIUtils.getString(R.string.text_invite_input_email_dialog_content));
        confirmButton.setText(UIUtils.getString(R.string.text_accept));
        cancelButton.setText(UIUtils.getString(R.string.text_reject));
        if (!TextUtils.isEmpty(email)) {
            emailInput.setText(email);
        }
    }

    /**
     * Invite entry point. inviteMode is set before show, so the first confirm opens the email
     * form, and the map layout is hidden in favour of the invite layout.
     */
    public void showDialog(String title, String desc, String confirmBtnText, String cancelBtnText) {
        inviteMode = true;
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
        updateMapLayout.setVisibility(View.GONE);
        inviteLayout.setVisibility(View.VISIBLE);
        inviteTitle.setText(title);
        inviteContent.setText(desc);
        confirmButton.setText(confirmBtnText);
        cancelButton.setText(cancelBtnText);

        // Both onTextChanged and afterTextChanged copy the text into email, so it holds the
        // field's latest content.
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                email = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                email = s.toString();
            }
        });
    }

    /**
     * Map-save entry point. Inside this method, unqualified mapInfos is the caller's list and
     * this.mapInfos is the shown list, which may gain one extra entry at index 0.
     */
    public void showDialog(List<MapEditInfoBean> mapInfos, boolean editable,
                           int upperMapSize, Bitmap bitmap, boolean needConfirmCancel, CallBack callBack) {
        this.callBack = callBack;
        this.editable = editable;
        this.needConfirmCancel = needConfirmCancel;
        this.mapInfos.clear();
        this.mapInfos.addAll(mapInfos);

        // A free slot is offered only while the caller has fewer maps than upperMapSize.
        if (mapInfos.size() < upperMapSize) {
            boolean[] hasExist = new boolean[3];
            for (int i = 0; i < mapInfos.size(); i++) {
                String suffix = "";
                try {
                    // Names are read as map followed by a digit, so substring(3) of map2 gives 2.
                    // A null name or one shorter than three characters leaves the suffix empty and
                    // marks no slot.
                    suffix = mapInfos.get(i).getMapName().trim().substring(3);
                } catch (Exception e) {
                    // ignore
                }
                if ("1".equals(suffix)) {
                    hasExist[0] = true;
                } else if ("2".equals(suffix)) {
                    hasExist[1] = true;
                } else if ("3".equals(suffix)) {
                    hasExist[2] = true;
                }
                // after the last map, prepend an entry for the first unused map slot
                if (i == this.mapInfos.size() - 1) {
                    // Example: maps map1 and map3 with upperMapSize 3 mark slots 1 and 3, so a
                    // map2 entry goes first. If all three slots are marked, nothing is added.
                    for (int j = 0; j < 3; j++) {
                        if (!hasExist[j]) {
                            this.mapInfos.add(0, new MapEditInfoBean(1, "map" + (j + 1), false,
                                    null, null, null,
                                    new int[2], null, true));
                            break;
                        }
                    }
                }
            }
            // An empty list gets a map1 entry unless upperMapSize is 1; with upperMapSize 1 the
            // list stays empty.
            if (mapInfos.isEmpty() && upperMapSize != 1) {
                this.mapInfos.add(0, new MapEditInfoBean(1, "map1", false,
                        null, null, null,
                        new int[2], null, true));
            }
        }
        // The first entry, if there is one, becomes the selected one. With a prepended slot that
        // is the new map, so map2 gives code "02". A name that fails substring keeps the earlier
        // code.
        for (int i = 0; i < this.mapInfos.size(); i++) {
            if (i == 0) {
                this.mapInfos.get(i).setSelect(true);
                try {
                    selectedMapCode = "0" + this.mapInfos.get(i).
                            getMapName().trim().substring(3);
                } catch (Exception e) {
                    // ignore
                }
            } else {
                this.mapInfos.get(i).setSelect(false);
            }
        }

        // show runs after this.mapInfos is filled, so the adapter built in onCreate sees the final
        // list when the dialog first appears.
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
        if (null != mapImage && null != bitmap) {
            mapImage.setImageBitmap(bitmap);
        }

        // The tip compares the caller's count, without any added slot. With upperMapSize 1, text
        // is set only when that one map exists. Otherwise a full list gets the update tip and a
        // shorter list gets the save tip.
        if (null != tipsText) {
            if (upperMapSize == 1) {
                if (mapInfos.size() == upperMapSize) {
                    tipsText.setText(UIUtils.getString(R.string.reached_map_save_limit));
                }
            } else {
                if (mapInfos.size() == upperMapSize) {
                    tipsText.setText(UIUtils.getString(R.string.text_map_update_tips));
                } else {
                    tipsText.setText(UIUtils.getString(R.string.save_map));
                }
            }
        }
    }

    /**
     * Delete entry point. It sets no mode flag, so confirm only reports true with the current code
     * and does not close the dialog; cancel closes it unless needConfirmCancel is set.
     */
    public void showDialog(CallBack callBack) {
        this.callBack = callBack;
        if (!isShowing()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(UIUtils.getColor(com.quatator.library.R.color.text_transparent_66));
            show();
        }
        if (null != updateMapLayout) {
            updateMapLayout.setVisibility(View.GONE);
        }
        if (null != delMapLayout) {
            delMapLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty so the back key never closes the dialog; only the button flows do.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Receives true with the selected two-digit code on confirm, or false with "00" when cancel is
     * confirmed in the second dialog.
     */
    public interface CallBack {
        void onCallBack(boolean confirmed, String selectedMapCode);
    }
}
