/*
 * Shows the screen that follows a successful device bind, where the user confirms or edits the
 * device's name. onChildCreate builds the binding and view model, attaches observers and then
 * calls initData, which hands the intent extras to the view model so it can fetch a default name.
 * A back-press callback blocks leaving the page until the view model's result LiveData emits.
 * onResultChanged then disables that callback, finishes this page and opens the main activity for
 * the current home. Every destroy posts a bind-success action on the default EventBus.
 */
package com.quatator.robotlife.ui.device.bind_success;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceBindSuccessBinding;
import com.quatator.robotlife.navigation.BackNavigation;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the state shared between onChildCreate, the observers and onResultChanged; the fields stay
 * public.
 */
public class DeviceBindSuccessActivity extends BaseActivity {

    public ActivityDeviceBindSuccessBinding binding;
    public String devId;
    public DeviceBindSuccessViewModel viewModel;
    public String homeDeviceId;
    /**
     * Starts false, so the back-press callback is created enabled; only onResultChanged sets it
     * true.
     */
    public boolean bindFinished = false;
    public OnBackPressedCallback backPressedCallback;
    public String productId;

    private void initData() {
        Intent intent = getIntent();
        devId = intent.getStringExtra("dev_id");
        homeDeviceId = intent.getStringExtra("home_device_id");
        productId = intent.getStringExtra("Product_id");
        // If the extra is absent, the TUYA value is used. This covers every launch through the
        // four-argument startActivity, which never adds a platform extra.
        int platform = intent.getIntExtra("platform", IOTConfig.IotPlatform.TUYA.value);
        // A view model kept across a configuration change already holds its data and any name the
        // user typed.
        if (getLastNonConfigurationInstance() == null) {
            viewModel.initData(devId, homeDeviceId, productId, platform);
        }
    }


    /**
     * Launches the page without a platform extra, so initData falls back to TUYA and confirm picks
     * the rename route for that value.
     */
    public static void startActivity(Context mContext, String device_id, String home_device_id, String Product_id) {
        Intent intent = new Intent(mContext, DeviceBindSuccessActivity.class).putExtra("dev_id", device_id);
        intent.putExtra("home_device_id", home_device_id);
        intent.putExtra("Product_id", Product_id);
        mContext.startActivity(intent);
    }
    /**
     * Like the overload above, but passes the platform that DeviceBindSuccessViewModel.confirm
     * uses to choose the COOLKIT, BRIROLIN or DeviceManagerUtils rename route.
     */
    public static void startActivity(Context mContext, String device_id, String home_device_id, String Product_id, int platform) {
        Intent intent = new Intent(mContext, DeviceBindSuccessActivity.class).putExtra("dev_id", device_id);
        intent.putExtra("home_device_id", home_device_id);
        intent.putExtra("Product_id", Product_id);
        intent.putExtra("platform", platform);
        mContext.startActivity(intent);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.activity_device_bind_success);

        // The returned binding is the one wired to the view model below, and later code reaches
        // views only through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_bind_success);
        // NewInstanceFactory uses the no-argument constructor, and the provider hands back the
        // same instance after a configuration change. initData relies on that.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceBindSuccessViewModel.class);
        viewModel.setContext(this);
        binding.setViewmodel(viewModel);
        binding.setLifecycleOwner(this);
        // The returned callback is stored so onResultChanged can disable it later.
        backPressedCallback = BackNavigation.consume(this, !bindFinished);

        // Observers are attached before initData starts the model-name request, so values posted
        // from its callbacks reach updateNextButton and onResultChanged.
        observeViewModel();
        initData();
        initView();

        AddDeviceTrackUtils.enterPageReport("result_page", SharedPrefs.getInstance().getBindProductName());
    }

    private void observeViewModel() {
        viewModel.result.observe(this, this::onResultChanged);
        viewModel.canCommit.observe(this, this::updateNextButton);
    }

    /**
     * The Boolean is never read, so any emission of result ends the page. The shown view model
     * only sets true, both after a completed rename and after several rename errors.
     */
    private void onResultChanged(Boolean result) {
        bindFinished = true;
        // The callback is disabled before finish so the blocking back handler no longer applies
        // while the page closes.
        backPressedCallback.setEnabled(!bindFinished);
        finish();
        // The main activity receives the home id stored in SharedPrefs, which is the same home
        // pushDeviceName sends to the server.
        MainActivity.startClearActivity(mContext, true, 0, SharedPrefs.getInstance().getCurHomeId());
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Posted on every onChildDestroy, whether the page closes through onResultChanged or in
        // some other way.
        EventBusHelper.postAction("action_bind_success", EventBus.getDefault());
    }

    private void initView() {
        LogUploadUtils.uploadTrackEventLog("btn_click", "idx_dev_done_bt","");
        LogUploadUtils.uploadTrackEventLog("btn_click","idx_list_done","");
        // ColorUtils picks one of three placeholder variants. The view model uses the same kind of
        // three-way choice for the name prefix.
        binding.ivPic.setImageResource(ColorUtils.setImageResource(com.quatator.library.R.mipmap.icon_place_holder,com.quatator.library.R.mipmap.icon_place_holder_okp, com.quatator.library.R.mipmap.icon_place_holder_useer));
        binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.titleview.setVisibility(View.INVISIBLE);
        String bindDevicePic = SharedPrefs.getInstance().getBindDevicePic();
        // If no picture URL is stored, the placeholder set above stays in place.
        if (!TextUtils.isEmpty(bindDevicePic)) {
            Glide.with(this).load(bindDevicePic).apply(GlideUtils.getDefaultRequestOptions()).into(binding.ivPic);
        }
    }

    /**
     * Driven by the canCommit LiveData, which the text watcher sets false for an empty name and
     * true otherwise. The enabled style repeats the background that initView sets.
     */
    public final void updateNextButton(Boolean canCommit) {
        if (canCommit) {
            binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
            binding.btnNext.setTextColor(UIUtils.getColor(R.color.white));
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.disabledbut);
            binding.btnNext.setTextColor(UIUtils.getColor(R.color.text_color_c4c7cd));
        }

    }
}
