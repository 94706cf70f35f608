/*
 * Edits a device nickname. startActivity stores the device in the static pendingDevice, passes the
 * old name as the "old_text" extra and launches with request code 10002. onChildCreate binds the
 * layout, copies the device, loads the name and wires the title bar. The right title image runs
 * saveName, which trims the input, rejects an empty or non-matching name and asks the device
 * manager to rename. On success saveName updates the device's stored name, posts it to the name
 * LiveData and closes. finish intercepts closing to offer saving when the edited text differs from
 * the starting name.
 */
package com.quatator.robotlife.ui2.settings.rename;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quatator.library.base.BaseActivity;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityUpdateTextBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.PatternUtil;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.TitleView;

public class UpdateTextActivity extends BaseActivity {
    // 由 startActivity 传入，页面创建时取出
    public static SweeperDevice pendingDevice;

    /**
     * Copied from pendingDevice on create; saveName sends the rename request through it.
     */
    public SweeperDevice device;
    public ActivityUpdateTextBinding binding;
    /**
     * The name the screen opened with, capped at 20 characters. It stays null when no name was
     * passed, which lets finish close without a prompt.
     */
    public String originalText;
    public String currentText;
    public NewConfimDialog confirmDialog;

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_update_text);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_update_text);
        binding.setLifecycleOwner(this);
        
        // Takes the device before initData and initView run. The static slot keeps it, so a screen
        // recreated after a configuration change gets the same device.
        consumePendingDevice();

        initData();
        initView();

    }

    private void initView() {
        binding.etContent.setHint(AppStrings.getText(R.string.text_title_update_device_nickname));
        binding.titleview.setTitle(UIUtils.getString(R.string.text_title_update_device_nickname));
        binding.ivClear.setOnClickListener(this::onClearClick);
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick() {
                saveName();
            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
    }

    private void initData() {
        String oldName = getIntent().getStringExtra("old_text");
        if (!TextUtils.isEmpty(oldName)){
            // Longer names keep only their first 20 characters, so a 25-character name loses its
            // last 5 before it reaches the box.
            if(oldName.length()>20) {
                originalText = oldName.substring(0, 20);
            }else {
                originalText = oldName;
            }
            binding.etContent.setText(originalText);
            binding.etContent.setSelection(originalText.length());
            // currentText changes only in saveName; finish() compares the edit box itself.
            currentText = originalText;
        }

        // This runs only here, after the name is loaded. With no name the clear icon hides and the
        // check icon uses icon_ok_nor; otherwise the clear icon shows and icon_ok is used.
        updateClearVisibility();
    }

    private void consumePendingDevice() {
        device = pendingDevice;
    }

    private void onClearClick(View view) {
        binding.etContent.setText("");
    }

    private void updateClearVisibility() {
        if (TextUtils.isEmpty(currentText)) {
            binding.ivClear.setVisibility(View.GONE);
            binding.titleview.setRightImg(R.mipmap.icon_ok_nor);
        } else {
            binding.ivClear.setVisibility(View.VISIBLE);
            binding.titleview.setRightImg(R.mipmap.icon_ok);
        }
    }

    private void saveName(){
        // Trimming first means a name made only of spaces counts as empty and gets the not-null
        // toast.
        currentText = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)){
            ToastUtils.show(UIUtils.getString(R.string.text_toast_update_device_nickname_not_null));
            return;
        }
        // Only names accepted by PatternUtil.isContainCharacter are sent; any other name shows the
        // special-character toast and no request is made.
        if (PatternUtil.isContainCharacter(currentText)){
            showLoadingDialog();
            device.deviceManager.deviceReName(currentText, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                    closeLoadingDialog();
                    // Without this, the finish below would see the box differ from the old name
                    // and show the save prompt again.
                    originalText = currentText;
                    device.equipmentData.setName(currentText);
                    device.getDeviceNameChanged().postValue(currentText);
                    finish();
                }

                @Override
                public void onError(@Nullable String s, @Nullable String errMsg) {
                    // On error the screen stays open with the typed text, so the user can save
                    // again.
                    ToastUtils.show(errMsg);
                    closeLoadingDialog();
                }
            });
        }else {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_device_nickname_not_sp_character));
        }
    }

    @Override
    public void finish() {
        // When isStartFromRecovery reports true, the screen closes without comparing names.
        if(isStartFromRecovery()){
            super.finish();
            return;
        }
        // Closes directly when there was no starting name or the edited name doesn't differ.
        // Otherwise it asks whether to save.
        if(TextUtils.isEmpty(originalText) || originalText.equals(binding.etContent.getText().toString().trim())){
            super.finish();
        }else {
            if(confirmDialog==null){
                confirmDialog = new NewConfimDialog(mContext);

            }
            confirmDialog.showDialog(R.string.text_dialog_timing_edit_save_tips,this::onSaveDecision);
        }
    }

    /**
     * Confirm runs saveName, which closes only after a successful rename. Cancel calls
     * super.finish to skip the name check above, since calling finish here would reopen the
     * dialog.
     */
    private void onSaveDecision(boolean isConfirm) {
        if (isConfirm) {
            saveName();
        } else {
            super.finish();
        }
    }

    public static void startActivity(Activity mContext,String oldName,SweeperDevice device) {
        pendingDevice = device;
        Intent intent = new Intent(mContext,UpdateTextActivity.class);
        intent.putExtra("old_text",oldName);
        mContext.startActivityForResult(intent,10002);
    }
}
