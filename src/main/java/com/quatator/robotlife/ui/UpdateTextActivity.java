/*
 * Lets the user rename a device, the account nickname or a home, with the kind chosen by the
 * "type" intent extra. startActivity packs the old text, both ids and the type into an intent.
 * initData reads them back and pre-fills the field, and initView sets the hint and title for that
 * type. Submitting from the title bar's right image checks the text and shows a loading dialog. It
 * then usually renames on the third-party platform first and, only when that succeeds, posts the
 * new name to the app's own server through requestUpdate. A successful server reply broadcasts an
 * EventBus event, returns the text as the result and finishes. finish asks for confirmation when
 * the field differs from the original text.
 */
package com.quatator.robotlife.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.databinding.ActivityUpdateTextBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.PatternUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;
import com.quatator.robotlife.widget.TitleView;

import java.util.WeakHashMap;
import java.util.regex.Pattern;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class UpdateTextActivity extends BaseActivity {
    /**
     * Type codes carried in the "type" extra. initView, submitUpdate and requestUpdate's success
     * handler each branch on them, and any other value (initData defaults to -1) matches no
     * branch.
     */
    public static final int TYPE_DEVICE_NICKNAME = 0x2711;  //修改设备名称

    public static final int TYPE_HOME_NICKNAME = 0x2713;  //修改家庭名称
    public static final int TYPE_ACCOUNT_NICKNAME = 0x2712;  //修改账号昵称
    public ActivityUpdateTextBinding binding;
    /**
     * Holds the starting name, cut to 20 characters. It is set to currentText after a successful
     * save, and finish compares the field against it.
     */
    public String oldText;//原昵称
    public String currentText;//当前填写的内容
    public NewConfimDialog confirmDialog;
    /**
     * Holds the app server's id. thirdHomeOrDevId is the id used with the third-party platform,
     * and for homes it must parse as a long.
     */
    public String homeOrDevId;
    public String thirdHomeOrDevId; // 第三方的设备id/homeid
    public int type;
    /**
     * Passed to setResult together with the new name in the "data" extra.
     */
    public static final int RESULT_CODE = 20001;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_update_text);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_text);
        binding.setLifecycleOwner(this);
        initData();
        initView();
    }

    private void initView() {
        if (type == TYPE_HOME_NICKNAME) {
            binding.etContent.setHint(AppStrings.getText(R.string.text_title_update_home));
            binding.titleview.setTitle(UIUtils.getString(R.string.text_title_update_home));
        } else if (type == TYPE_ACCOUNT_NICKNAME) {
            binding.etContent.setHint(AppStrings.getText(R.string.text_title_update_account_nickname));
            binding.titleview.setTitle(UIUtils.getString(R.string.text_title_update_account_nickname));
        } else if (type == TYPE_DEVICE_NICKNAME) {
            binding.etContent.setHint(AppStrings.getText(R.string.text_title_update_device_nickname));
            binding.titleview.setTitle(UIUtils.getString(R.string.text_title_update_device_nickname));
        }

        // Only empties the field. currentText keeps its old value until the next submit.
        binding.ivClear.setOnClickListener(this::clearText);
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onRightImgClick() {
                // The right image in the title bar is the save action.
                submitUpdate();
            }

            @Override
            public void onSecRightImgClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    private void clearText(View view) {
        binding.etContent.setText("");
    }

    private void submitUpdate() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        currentText = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)) {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_update_device_nickname_not_null));
            return;
        }
        // Text for which PatternUtil.isContainCharacter returns false is rejected with the
        // special-character toast before anything is sent.
        if (!PatternUtil.isContainCharacter(currentText)) {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_device_nickname_not_sp_character));
            return;
        }
        // The loading dialog is closed by requestUpdate's success, error and failure handlers, or
        // by the cloud rename's onError.
        showLoadingDialog();
        // These params are filled inside the success callbacks, so the server request is built
        // only after the third-party rename succeeds.
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (type == TYPE_DEVICE_NICKNAME) {
            String homeId = SharedPrefs.getInstance().getCurHomeId();
            // Platform 4 skips the third-party rename and sends the device name straight to the
            // server.
            if (SharedPrefs.getInstance().getIotPlatform() == 4) {
                updateDeviceWithHome(currentText, homeId);
            } else {
                // For any other platform, the device is renamed on the third-party side first,
                // using the third-party device id.
                DeviceManagerUtils.updateDeviceName(thirdHomeOrDevId, currentText, new DeviceManagerUtils.updateDeviceNameCallBack() {
                    @Override
                    public void onSuccess() {
                        //更新到公司服务器
                        params.put("name", currentText);
                        params.put("home_device_id", homeOrDevId);
                        params.put("home_id", homeId);
                        requestUpdate(Config.URL.UPDATE_DEVICE, params);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show(message);
                        closeLoadingDialog();
                    }
                });
            }
        } else if (type == TYPE_ACCOUNT_NICKNAME) {
            String nickName = currentText;
            if (Pattern.matches("^[\\w_]{4,20}$", nickName)) {
            }
            AccountManagerUtils.updateNickName(nickName, new AccountManagerUtils.AccountUpdateListener() {

                @Override
                public void onSuccess() {
                    //更新到公司服务器
                    params.put("param", "nickname");
                    params.put("value", nickName);
                    requestUpdate(Config.URL.UPDATE_ACCOUNT_INFO_V2, params);
                }

                @Override
                public void onError(String message) {
                    ToastUtils.show(message);
                    closeLoadingDialog();
                }
            });

        } else if (type == TYPE_HOME_NICKNAME) {
            String nickName = currentText;
            if (Pattern.matches("^[\\w_]{4,20}$", nickName)) {
            }
            // thirdHomeOrDevId must be decimal text here. If it is null or not numeric,
            // Long.parseLong throws NumberFormatException.
            HomeManagerUtils.updataHome(Long.parseLong(thirdHomeOrDevId), nickName, new HomeManagerUtils.UpdateHomeCallback() {

                @Override
                public void onSuccess() {
                    //更新到公司服务器
                    params.put("home_id", homeOrDevId);
                    params.put("name", nickName);
                    requestUpdate(Config.URL.UPDATE_HOME_INFO, params);
                }

                @Override
                public void onError(String message) {
                    ToastUtils2.showToast(message, Toast.LENGTH_SHORT);
                    closeLoadingDialog();
                }
            });

        }
    }

    /**
     * Both handlers close the loading dialog. The screen stays open, so the user can retry.
     */
    public final void onRequestFailure() {
        closeLoadingDialog();
    }

    public final void onRequestError(int code, String msg) {
        closeLoadingDialog();
        ToastUtils.show(msg);
    }

    /**
     * 提交更新信息到服务器接口
     */
    public final void requestUpdate(String URL, WeakHashMap<String, Object> NetMap) {
        // POSTs the params to the given URL. Only the success path finishes the activity.
        RestClient.builder()
                .url(URL)
                .params(NetMap)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean response) {
                        closeLoadingDialog();
                        // getType returns the same type field that the other branches read
                        // directly.
                        if (getType(UpdateTextActivity.this) == TYPE_DEVICE_NICKNAME) {
                            EventBus.getDefault().post(new EventBusBean("ACTION_UPDATE_DEVICE", currentText));
                        } else if (type == TYPE_ACCOUNT_NICKNAME) {
                            EventBusHelper.postAction("action_account_info_update", EventBus.getDefault());
                        } else if (type == TYPE_HOME_NICKNAME) {
                            EventBusHelper.postAction("action_update_home", EventBus.getDefault());
                        }
                        ToastUtils.show(response.getMessage());
                        // Syncing oldText here lets the finish call below see no unsaved edit and
                        // close without the confirmation dialog.
                        oldText = currentText;

                        Intent intent = new Intent();
                        intent.putExtra("data", currentText);
                        // The caller receives RESULT_CODE as the result code and the trimmed name
                        // under "data".
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                })
                .error((code, msg) -> onRequestError(code, msg))
                .failure(() -> onRequestFailure())
                .build()
                .post();
    }

    /**
     * With empty text, the clear icon is hidden and the inactive OK icon is shown. Otherwise the
     * clear icon appears and the OK icon becomes active.
     */
    public final void refreshIconState() {
        if (TextUtils.isEmpty(currentText)) {
            binding.ivClear.setVisibility(View.GONE);
            binding.titleview.setRightImg(R.mipmap.icon_ok_nor);
        } else {
            binding.ivClear.setVisibility(View.VISIBLE);
            binding.titleview.setRightImg(R.mipmap.icon_ok);

        }
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which matches none of the type codes.
        type = intent.getIntExtra("type", -1);
        homeOrDevId = intent.getStringExtra("home_or_dev_id");
        thirdHomeOrDevId = intent.getStringExtra("third_home_or_dev_id");
        oldText = intent.getStringExtra("old_text");
        if (!TextUtils.isEmpty(oldText)) {
            //控制在20个字符
            if (oldText.length() > 20) {
                oldText = oldText.substring(0, 20);
            }
            binding.etContent.setText(oldText);
            // Puts the cursor at the end of the pre-filled text.
            binding.etContent.setSelection(oldText.length());
            currentText = oldText;
        }
        refreshIconState();
    }

    /**
     * Every type is started with TYPE_ACCOUNT_NICKNAME (0x2712) as the request code, so the
     * caller's onActivityResult sees that code whatever was edited.
     */
    public static void startActivity(Activity mContext, String titile, String oldText, String homeIdOrDeviceId, String thirdHomeOrDeviceId, int type) {
        Intent intent = new Intent(mContext, UpdateTextActivity.class);
        intent.putExtra("old_text", oldText);
        intent.putExtra("title", titile);
        intent.putExtra("home_or_dev_id", homeIdOrDeviceId); //公司的home id
        intent.putExtra("third_home_or_dev_id", thirdHomeOrDeviceId); //第三方的home id
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, TYPE_ACCOUNT_NICKNAME);
    }


    /**
     * Sends the device rename straight to the server. It uses currentText as the name and the
     * given homeid as home_id.
     */
    public final void updateDeviceWithHome(String homeName, String homeid) {
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        showLoadingDialog();
        params.put("name", currentText);
        params.put("home_device_id", homeOrDevId);
        params.put("home_id", homeid);
        requestUpdate(Config.URL.UPDATE_DEVICE, params);
    }

    @Override
    public void finish() {
        // Screens that the system reopens during recovery close at once, without the edit check.
        if (isStartFromRecovery()) {
            // 恢复时由系统拉起的页面，直接执行退出操作即可
            super.finish();
            return;
        }

        // Asks for confirmation only when there was an original name and the trimmed field differs
        // from it. For example, an old name "Kitchen" with a field of "Kitchen " trims to the same
        // text, so no dialog appears.
        if (!TextUtils.isEmpty(oldText) && !oldText.equals(binding.etContent.getText().toString().trim())) {
            //有编辑过，需要提示是否退出
            if (confirmDialog == null) {
                // Created on first use and reused on later back presses.
                confirmDialog = new NewConfimDialog(mContext);
            }

            confirmDialog.showDialog(R.string.text_dialog_timing_edit_save_tips,
                    (confirm) -> {
                        if (confirm) {//保存
                            // Saving goes through submitUpdate. On success it updates oldText and
                            // calls finish again, and that call then passes the check.
                            submitUpdate();
                        } else {
                            // super.finish here is BaseActivity's finish, so this branch leaves
                            // without a second prompt.
                            super.finish();
                        }
                    });

        } else {
            super.finish();
        }
    }

    /**
     * These static accessors read and write the instance fields directly. requestUpdate uses
     * getType.
     */
    public static String getHomeOrDevId(UpdateTextActivity mActivity) {
        return mActivity.homeOrDevId;
    }

    public static String getCurrentText(UpdateTextActivity mActivity) {
        return mActivity.currentText;
    }

    public static int getType(UpdateTextActivity mActivity) {
        return mActivity.type;
    }

    public static void setOldText(UpdateTextActivity mActivity, String text) {
        mActivity.oldText = text;
    }
}
