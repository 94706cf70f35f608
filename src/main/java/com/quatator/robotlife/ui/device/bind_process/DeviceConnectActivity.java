/*
 * Screen where the user enters Wi-Fi credentials for a device being bound, backed by
 * DeviceConnetViewModel through data binding. onChildCreate builds the binding and view model,
 * wires LiveData observers, reads the launch extras, registers back handling and sets up the
 * views. Every onChildResume then runs checkWifi, which checks in turn that Wi-Fi is enabled and
 * connected, that location permission is granted and that location service is on. It shows a
 * dialog at the first check that fails and asks the view model for Wi-Fi info once all pass.
 * offlineConn, read from the launch intent, makes the back routes open MainActivity before
 * finishing.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.transition.Transition;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityConnectBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LocationUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.OnTransitionListener;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.VideoPlayer;

import java.util.List;

public class DeviceConnectActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_NETWORK_STEP_MODEL_ID = "extra_network_step_model_id";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";
    public ActivityConnectBinding binding;
    /**
     * Both dialogs are created on first need and then reused; confirmDialog serves the
     * location-service, permission-rationale and permission-settings prompts alike.
     */
    public NewConfimDialog confirmDialog;
    public int connectType;
    public Bitmap coverBitmap;
    /**
     * Makes the first eye tap mask the password whatever the field's current type; see
     * changeInputType.
     */
    public boolean firstInput = true;
    public boolean isTransition;
    public boolean offlineConn;
    /**
     * Set when the location permission request is denied; while it is true, checkWifi no longer
     * shows the permission rationale on resume.
     */
    public boolean permissionDenied;
    /**
     * initData replaces this with the isSupport_5G extra, which may be null; only the exact value
     * "1" turns on the 5G presentation.
     */
    public String supportFiveG = " ";
    public Transition sharedTransition;
    public String videoUrl;
    public VideoPlayer videoPlayer;
    public DeviceConnetViewModel viewModel;
    public NewConfimDialog wifiDialog;

    /**
     * Must run after viewModel is assigned, because each observer registers on the view model's
     * LiveData with this activity as lifecycle owner.
     */
    private void setupListeners() {
        this.binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                // For offline launches the title's back arrow matches requestPageBack: it opens
                // MainActivity with 0 and then finishes.
                if (DeviceConnectActivity.this.offlineConn) {
                    MainActivity.startActivity(DeviceConnectActivity.this.mContext, 0);
                    DeviceConnectActivity.this.finish();
                    return;
                }
                DeviceConnectActivity.this.finish();
            }

            @Override
            public void onRightImgClick() {
                String bindProductName = SharedPrefs.getInstance().getBindProductName();
                // Opens the connection help page with the current 5G flag; onProblemClick opens
                // the same page with an empty flag instead.
                H5PagesMapConfigsUitils.gotoConnectWifiActivity(DeviceConnectActivity.this.mContext, DeviceConnectActivity.this.supportFiveG, bindProductName);
            }

            @Override
            public void onRightTextClick() {
            }

            @Override
            public void onSecRightImgClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
        this.viewModel.ssid.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                // A non-empty SSID repeats the spectrum and SSID lookups; nothing here reads their
                // results.
                if (!TextUtils.isEmpty(str)) {
                    WifiUtils.getWIFISpectrum();
                    WifiUtils.getWIFISSID();
                }
            }
        });
        this.viewModel.checked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                Drawable drawable;
                // Checked shows the commit button fully opaque, with a checked icon picked among
                // three variants by ColorUtils; unchecked dims the button to 0.6 and shows the
                // plain icon.
                if (bool.booleanValue()) {
                    DeviceConnectActivity.this.binding.btnCommit.setAlpha(1.0f);
                    drawable = DeviceConnectActivity.this.getResources().getDrawable(ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer));
                } else {
                    DeviceConnectActivity.this.binding.btnCommit.setAlpha(0.6f);
                    drawable = DeviceConnectActivity.this.getResources().getDrawable(R.mipmap.icon_checked_nor);
                }
                DeviceConnectActivity.this.binding.tvTips.setButtonDrawable(drawable);
            }
        });
        this.viewModel.isCommit.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                DeviceConnectActivity.this.updateCommitButton((Boolean) obj);
            }
        });
    }

    /**
     * Only a confirm starts the system request. A decline leaves permissionDenied false, so the
     * rationale appears again on the next resume.
     */
    private void onLocationPermissionConfirm(boolean confirmed) {
        if (confirmed) {
            requestLocationPermission();
        }
    }

    /**
     * Builds the player for videoUrl with coverBitmap and the tips image, routes the player's own
     * back button to requestPageBack, then starts playback.
     */
    private void init() {
        VideoPlayer videoPlayer = new VideoPlayer();
        this.videoPlayer = videoPlayer;
        videoPlayer.initVideo(this.videoUrl, this.binding.spVideo, this.coverBitmap, R.mipmap.icon_connect_wifi_tips, this);
        this.binding.spVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceConnectActivity.this.requestPageBack();
            }
        });
        startVideoPlayback();
    }

    private void initData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("Product_id");
        String stringExtra2 = intent.getStringExtra(EXTRA_NETWORK_STEP_MODEL_ID);
        // Absent extras default to -1 for connect_type and false for isOfflineConn.
        this.connectType = intent.getIntExtra("connect_type", -1);
        this.supportFiveG = intent.getStringExtra("isSupport_5G");
        this.viewModel.setSupport_5G(this.supportFiveG);
        this.offlineConn = intent.getBooleanExtra("isOfflineConn", false);
        // The static picture replaces the video view whatever the 5G flag is.
        this.binding.spVideo.setVisibility(View.GONE);
        this.binding.ivPic.setVisibility(View.VISIBLE);
        // With "1" the Wi-Fi tip is hidden and an animated GIF is loaded with 18-pixel rounded
        // corners; null or any other value shows the tip.
        if (this.supportFiveG != null && this.supportFiveG.equals("1")) {
            this.binding.tvWifiTips.setVisibility(View.GONE);
            RequestOptions transform = new RequestOptions().transform(new RoundedCorners(18));
            Glide.with(this).asGif().load(Integer.valueOf(R.drawable.device_support_5g)).apply(transform).into(this.binding.ivPic);
        } else {
            this.binding.tvWifiTips.setVisibility(View.VISIBLE);
        }
        this.viewModel.initData(stringExtra, stringExtra2, this.connectType);
    }

    private void initView() {
        this.binding.btnCommit.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        this.binding.btnCommit.setTextColor(UIUtils.getColor(R.color.white));
        // The password starts readable, matching the HideReturnsTransformationMethod set next.
        this.binding.etWifiPsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.binding.etWifiPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Both Wi-Fi lookups are called here only for their side effects; their results are not
        // kept.
        WifiUtils.getWIFISSID();
        WifiUtils.getWIFISpectrum();
        this.binding.spVideo.getTitleTextView().setVisibility(View.GONE);
        this.binding.spVideo.getBackButton().setVisibility(View.GONE);
        this.binding.vProgress.setVisibility(View.GONE);
        String bindProductName = SharedPrefs.getInstance().getBindProductName();
        int bindProductType = SharedPrefs.getInstance().getBindProductType();
        // Title and help icon change only when a bound product name is stored; product type 2
        // selects the pet title format and any other type the general one.
        if (!TextUtils.isEmpty(bindProductName)) {
            String string;
            if (bindProductType == 2) {
                string = String.format(UIUtils.getString(R.string.text_format_bind_product_title_pet, bindProductName));
            } else {
                string = String.format(UIUtils.getString(R.string.text_format_bind_product_title, bindProductName));
            }
            this.binding.titleview.setTitle(string);
            this.binding.titleview.setRightImg(R.mipmap.icon_wifi_conn_problem);
        }
        this.binding.ivPsdStatus.setOnClickListener(this);
        this.binding.ivWifiSelect.setOnClickListener(this);
        this.binding.btnProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceConnectActivity.this.onProblemClick(bindProductName, view);
            }
        });
        // The step bar reads 75 for AP binding and 100 for every other connect type, including the
        // -1 default.
        if (this.connectType == IOTConfig.BindType.TYPE_AP) {
            this.binding.vProgress.setProgress(75);
        } else {
            this.binding.vProgress.setProgress(100);
        }
    }

    /**
     * Offline launches restart MainActivity and finish; otherwise back goes through the activity's
     * OnBackPressedDispatcher.
     */
    private void requestPageBack() {
        if (this.offlineConn) {
            MainActivity.startActivity(this.mContext, 0);
            finish();
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    public static void startActivity(Context context, String productId, String networkStepModelId, int connectType, boolean isOfflineConn, String isSupport5G) {
        Intent intent = new Intent(context, DeviceConnectActivity.class).putExtra("Product_id", productId);
        intent.putExtra(EXTRA_NETWORK_STEP_MODEL_ID, networkStepModelId);
        intent.putExtra("connect_type", connectType);
        intent.putExtra("isOfflineConn", isOfflineConn);
        intent.putExtra("isSupport_5G", isSupport5G);
        context.startActivity(intent);
    }

    /**
     * Flips the field between masked and visible, with the icon to match. Trace: initView leaves
     * the field visible, and the first tap forces the visible value, so the else branch masks it.
     * The second tap reads PASSWORD and reveals it, and the third masks it again.
     */
    public void changeInputType(EditText editText, ImageView imageView) {
        int inputType = editText.getInputType();
        if (this.firstInput) {
            this.firstInput = false;
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_open);
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.icon_psd_close);
        }
        // Changing the input type can move the caret, so it is put back after the last character.
        editText.setSelection(editText.getText().toString().length());
    }

    public void checkWifi() {
        boolean checkWifiIsEnable = WifiUtils.checkWifiIsEnable();
        boolean isWifiConnected = WifiUtils.isWifiConnected(this);
        // Wi-Fi that is off or enabled but not connected shows the Wi-Fi dialog, whose confirm
        // opens the system Wi-Fi settings.
        if (!checkWifiIsEnable || !isWifiConnected) {
            if (this.wifiDialog == null) {
                NewConfimDialog newConfimDialog = new NewConfimDialog(this.mContext);
                this.wifiDialog = newConfimDialog;
                newConfimDialog.setCancelBgAndTextColor(R.drawable.gray_button, -16777216);
            }
            String string = UIUtils.getString(R.string.text_check_wifi_tips_title);
            String string2 = UIUtils.getString(R.string.text_device_conn_wifi_tip);
            String string3 = UIUtils.getString(R.string.text_wifi_goto_connect_new);
            String string4 = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            this.wifiDialog.showWifiImage(true);
            this.wifiDialog.setIsSupport_5G(this.supportFiveG);
            this.wifiDialog.setContentCenter(true);
            this.wifiDialog.setContentColor(UIUtils.getColor(R.color.color_device_conn_wifi_red_tips));
            this.wifiDialog.showDialog(string, string2, string3, string4, confirmed -> openWifiSettings(confirmed));
        } else if (XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            if (LocationUtils.isLocServiceEnable(this)) {
                this.viewModel.getWifiInfo();
                return;
            }
            if (this.confirmDialog == null) {
                NewConfimDialog newConfimDialog2 = new NewConfimDialog(this.mContext);
                this.confirmDialog = newConfimDialog2;
                newConfimDialog2.setCancelBgAndTextColor(R.drawable.gray_button, -16777216);
            }
            String string5 = UIUtils.getString(R.string.text_dialog_not_open_location_tips);
            String string6 = UIUtils.getString(R.string.text_wifi_goto_connect_new);
            String string7 = UIUtils.getString(com.quatator.library.R.string.text_cancel);
            this.confirmDialog.showDialog(string5, string6, string7, confirmed -> openLocationSettings(confirmed));
        } else if (this.permissionDenied) {
        } else {
            // The rationale text is picked among three variants by ColorUtils. Accept leads to
            // requestLocationPermission through onLocationPermissionConfirm.
            if (this.confirmDialog == null) {
                this.confirmDialog = new NewConfimDialog(this.mContext);
            }
            String string8 = UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_lefant);
            String string9 = UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_okp);
            this.confirmDialog.showDialog(ColorUtils.setStringValue(string8, string9, UIUtils.getString(R.string.text_dialog_not_location_permissions_tips_useer)), UIUtils.getString(R.string.text_accept), UIUtils.getString(R.string.text_reject), confirmed -> onLocationPermissionConfirm(confirmed));
        }
    }

    /**
     * Its only caller here is the rationale dialog's accept, so confirmDialog is already set when
     * the callbacks dismiss it.
     */
    public final void requestLocationPermission() {
        XXPermissions.with(this).permission("android.permission.ACCESS_FINE_LOCATION").permission("android.permission.ACCESS_COARSE_LOCATION").request(new OnPermissionCallback() {
            private void openPermissionSettings(List list, boolean confirmed) {
                if (confirmed) {
                    XXPermissions.startPermissionActivity(DeviceConnectActivity.this.mContext, list);
                    DeviceConnectActivity.this.confirmDialog.dismiss();
                }
            }

            @Override
            public void onDenied(List<String> list, boolean doNotAskAgain) {
                DeviceConnectActivity.this.permissionDenied = true;
                // A permanent denial shows a second prompt whose confirm opens the app's
                // permission settings for the denied permissions; otherwise the open dialog is
                // just dismissed.
                if (doNotAskAgain) {
                    if (DeviceConnectActivity.this.confirmDialog == null) {
                        DeviceConnectActivity.this.confirmDialog = new NewConfimDialog(DeviceConnectActivity.this.mContext);
                    }
                    String string = UIUtils.getString(R.string.text_location_permissions_second_confirm_tips);
                    DeviceConnectActivity.this.confirmDialog.showDialog(string, confirmed -> openPermissionSettings(list, confirmed));
                    return;
                }
                DeviceConnectActivity.this.confirmDialog.dismiss();
            }

            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                // Any grant, full or partial, is enough to fetch the Wi-Fi info.
                DeviceConnectActivity.this.viewModel.getWifiInfo();
            }
        });
    }

    /**
     * With a shared-element transition, playback waits for the transition to end; without one it
     * starts at once.
     */
    public final void startVideoPlayback() {
        if (this.isTransition) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(this.binding.spVideo, "IMG_TRANSITION");
            setupSharedElementTransition();
            startPostponedEnterTransition();
            return;
        }
        this.binding.spVideo.startPlayLogic();
    }

    @TargetApi(21)
    public final boolean setupSharedElementTransition() {
        // Returns false and adds no listener when the window has no shared-element enter
        // transition; startVideoPlayback does not check the result.
        Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
        this.sharedTransition = sharedElementEnterTransition;
        if (sharedElementEnterTransition != null) {
            sharedElementEnterTransition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    DeviceConnectActivity.this.binding.spVideo.startPlayLogic();
                    // Removing the listener keeps playback from starting again if the transition
                    // reruns.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    public final void openWifiSettings(boolean confirmed) {
        if (confirmed) {
            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }

    public final void openLocationSettings(boolean confirmed) {
        if (confirmed) {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        }
    }

    public final void updateCommitButton(Boolean bool) {
        if (bool.booleanValue()) {
            this.binding.btnCommit.setAlpha(1.0f);
        } else {
            this.binding.btnCommit.setAlpha(0.6f);
        }
    }

    public final void onProblemClick(String bindProductName, View view) {
        H5PagesMapConfigsUitils.gotoConnectWifiActivity(this.mContext, "", bindProductName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On return with request code 1025, the Wi-Fi info is fetched only if fine and coarse
        // location are both granted.
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION") && XXPermissions.isGranted(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                this.viewModel.getWifiInfo();
            }
        }
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_connect);
        ActivityConnectBinding activityConnectBinding = (ActivityConnectBinding) DataBindingUtil.setContentView(this, R.layout.activity_connect);
        this.binding = activityConnectBinding;
        // NewInstanceFactory builds the view model with its no-arg constructor, and it must exist
        // before setupListeners registers observers on it.
        DeviceConnetViewModel deviceConnetViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceConnetViewModel.class);
        this.viewModel = deviceConnetViewModel;
        activityConnectBinding.setViewModel(deviceConnetViewModel);
        this.viewModel.setContext(this);
        this.binding.setLifecycleOwner(this);
        setupListeners();
        initData();
        // Registered after initData because offlineConn is only read from the intent there.
        BackNavigation.register(this, this.offlineConn, () -> requestPageBack());
        initView();
        useEventBus();
        // Reports entry to the Wi-Fi password page, tagged with the stored product name.
        AddDeviceTrackUtils.enterPageReport("wifi_pwd", SharedPrefs.getInstance().getBindProductName());
    }

    @Override
    @TargetApi(19)
    public void onChildDestroy() {
        super.onChildDestroy();
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            // Releases the player's orientation listener if init created a player.
            videoPlayer.releaseOrientationListener();
        }
        if (this.viewModel != null) {
            this.viewModel = null;
        }
        // The exit report is sent only when the tracked entry type is "offline".
        if ("offline".equals(AddDeviceTrackUtils.getEntryType())) {
            AddDeviceTrackUtils.exitReport();
        }
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // Checks run on every resume, so coming back from the Wi-Fi or location settings re-checks
        // each step.
        checkWifi();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_psd_status) {
            changeInputType(this.binding.etWifiPsd, this.binding.ivPsdStatus);
        } else if (view.getId() == R.id.iv_wifi_select) {
            // The Wi-Fi picker icon opens the same system Wi-Fi settings as the Wi-Fi dialog.
            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        String tag = eventBusBean.getTag();
        // A null tag throws NullPointerException here, before the comparison runs.
        tag.getClass();
        if (tag.equals("action_finish_binding")) {
            finish();
        }
    }
}
