/*
 * Runs the screen that binds a newly found device to the user's home and shows its progress, then
 * success or failure. initData reads the Wi-Fi credentials, token, product id and connect type
 * from the launching intent, then startBinding hands them to BindDeviceViewModel along the path
 * chosen by the connect type. While the view model works, a one-second ticker on mUiHandler moves
 * a simulated progress bar. The view model's bindResult stops the ticker and shows either 100% or
 * the failure panel with retry and help actions. Leaving mid-bind needs confirmation through a
 * dialog.
 */
package com.quatator.robotlife.ui.device.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.umeng.analytics.MobclickAgent;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityBindRobotBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity3;
import com.quatator.robotlife.ui.device.product_list.ProductListViewModel;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加设备结果（IOT 设备绑定过程进度与成功/失败展示）
 */
public class BindDeviceActivity extends BaseActivity {

    public ActivityBindRobotBinding binding;
    public BindDeviceViewModel viewModel;
    public String ssid;
    public String psd;
    public String token;
    public String productId;
    public int connectType;
    /**
     * Percentage shown on the bar and label, from 0 to 100; it is set to 100 only on success.
     */
    public int progress = 0;
    public boolean bindSuccess;
    /**
     * Starts true and turns false once a result arrives; finish() uses it to decide whether to ask
     * before leaving.
     */
    public boolean bindingInProgress = true;
    /**
     * Counts ticker runs, starting at 1; progressTicker maps it to a progress value.
     */
    public int tickCount = 1;
    /**
     * Float accumulator for progress, so small steps such as 0.72 add up instead of being lost
     * when truncated to int.
     */
    public float progressFraction = 0;

    /**
     * The extra keys written here must match the ones initData reads back; a missing connect_type
     * reads as -1, which matches no binding path.
     */
    public static void startActivity(Context context, String ssid, String psd, String productId, int type, String token) {
        Intent intent = new Intent(context, BindDeviceActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("psd", psd);
        intent.putExtra("token", token);
        intent.putExtra("Product_id", productId);
        intent.putExtra("connect_type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_robot);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_robot);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(BindDeviceViewModel.class);
        viewModel.setContext(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initView();
        // Observers are attached before initData starts binding, so a result from the view model
        // reaches onBindResult.
        observeViewModel();
        initData();
        EventBus.getDefault().post(new EventBusBean("action_finish_binding"));
    }

    public final void initView() {
        // Picks one of three colour and drawable resources through ColorUtils for the bar and
        // retry button.
        binding.vProgress.setProgColor(ColorUtils.getAPPColor(mContext, R.color.color_mian, R.color.color_mian_okp, R.color.color_main_useer));
        binding.btnRebind.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
    }

    public final void initData() {
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        psd = intent.getStringExtra("psd");
        token = intent.getStringExtra("token");
        connectType = intent.getIntExtra("connect_type", -1);
        productId = intent.getStringExtra("Product_id");
        // Binding starts before the ticker, and the ticker's first run comes one second later.
        startBinding();
        startTimer();
        MobclickAgent.onEvent(mContext, "binding");
    }

    public final void observeViewModel() {
        // Step updates go to a no-op handler; only the final result changes the screen.
        viewModel.bindStep.observe(this, BindDeviceActivity::onStatusChanged);
        viewModel.bindResult.observe(this, this::onBindResult);
    }

    /**
     * A failed request leaves the screen as it is; the code and message go to the log.
     */
    public static void onRequestError(int code, String msg) {
        LogUtil.e("BindDeviceActivity", "request error code = " + code + ", msg = " + msg);
    }

    public static void onStatusChanged(Integer status) {
        // Status updates are not shown on this screen
    }

    private void onBindResult(Boolean success) {
        // Clearing this flag lets finish() close the screen directly from now on, without the
        // confirm dialog.
        bindingInProgress = false;
        bindSuccess = success;
        // The ticker is stopped first so a pending tick cannot overwrite the 100% or failure view.
        stopTimer();
        if (success) {
            MobclickAgent.onEvent(mContext, "bind_success");
            progress = 100;
            // Reuses the progress view, which resets the failure widgets and shows 100%.
            showBindingProgress();
        } else {
            MobclickAgent.onEvent(mContext, "bind_faild");
            showBindFailed();
        }
    }

    public final void showBindingProgress() {
        binding.vProgress.setProgress(progress);
        binding.tvProgress.setText(String.valueOf(progress).concat("%"));
        showBinding();
    }

    public final void showBinding() {
        binding.ivFaild.setVisibility(View.GONE);
        binding.tvProgress.setVisibility(View.VISIBLE);
        binding.vProgress.setVisibility(View.VISIBLE);
        binding.btnProblem.setVisibility(View.GONE);
        binding.btnRebind.setVisibility(View.GONE);
        binding.tvBindingStatus.setText(UIUtils.getString(R.string.text_binding));
        binding.tvBindingDesc.setText(UIUtils.getString(R.string.text_device_binding_tips));
        binding.titleview.showLeftImage(true);
    }

    public final void showBindFailed() {
        // Resets the tick counter so the simulated progress would start from the beginning if the
        // ticker ran again.
        tickCount = 0;
        // Builds the failure tips before the failure panel becomes visible.
        showConnectFailTips();
        binding.titleview.setTitle(UIUtils.getString(R.string.text_bind_faild));
        binding.ivFaild.setVisibility(View.VISIBLE);
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.vProgress.setVisibility(View.INVISIBLE);
        binding.btnProblem.setVisibility(View.VISIBLE);
        binding.btnRebind.setVisibility(View.VISIBLE);
        binding.llFailTipsNew.setVisibility(View.VISIBLE);
        binding.tvBindingStatus.setVisibility(View.GONE);
        binding.tvBindingDesc.setVisibility(View.GONE);
        binding.titleview.showLeftImage(false);
        binding.btnRebind.setOnClickListener(this::openProductList);
        binding.btnProblem.setOnClickListener(this::onHelpClick);
    }

    public final void showConnectFailTips() {
        // Each tip is its message, three spaces, then a clickable help label appended to it.
        binding.tvFailProblem1.setText(R.string.text_device_conn_fail_tips_1);
        binding.tvFailProblem1.append("   ");
        SpannableString spannableString1 = new SpannableString(UIUtils.getString(R.string.text_problem_help));
        spannableString1.setSpan(
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The label is drawn blue without an underline rather than in the default
                        // link style.
                        ds.setUnderlineText(false);
                        ds.setColor(UIUtils.getColor(R.color.text_color_blue_388dea));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        H5PagesMapConfigsUitils.gotoActivity(mContext, H5PagesMapConfigsUitils.PAGE_CONNECTWIFI);
                    }
                },
                0,
                spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFailProblem1.append(spannableString1);
        // A transparent highlight hides the background flash when the link is pressed.
        binding.tvFailProblem1.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        binding.tvFailProblem1.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvFailProblem3.setText(UIUtils.getString(R.string.text_device_conn_fail_tips_3));
        binding.tvFailProblem3.append("   ");
        SpannableString spannableString2 = new SpannableString(UIUtils.getString(R.string.text_problem_help));
        spannableString2.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The help link does nothing while no help URL is stored.
                        if (!TextUtils.isEmpty(SharedPrefs.getInstance().getHelpUrl())) {
                            H5PagesMapConfigsUitils.gotoActivity(mContext, SharedPrefs.getInstance().getHelpUrl());
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(UIUtils.getColor(R.color.text_color_blue_388dea));
                    }
                },
                0,
                spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFailProblem3.append(spannableString2);
        binding.tvFailProblem3.setHighlightColor(Color.TRANSPARENT);
        binding.tvFailProblem3.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openProductList(View view) {
        // The view model is told the bind is over before the product list opens; this activity
        // itself stays open.
        viewModel.onDestroyed();
        ProductListActivity3.startActivity(mContext, false, false);
    }

    public void startBinding() {
        // Wi-Fi types use the Tuya activator in AP or EZ mode; Bluetooth types split by markers in
        // productId. A type matching no branch starts no binding.
        if (connectType == IOTConfig.BindType.TYPE_AP) {
            viewModel.bind(token, productId, ssid, psd, ActivatorModelEnum.TY_AP);
        } else if (connectType == IOTConfig.BindType.TYPE_EZ) {
            viewModel.bind(token, productId, ssid, psd, ActivatorModelEnum.TY_EZ);
        } else if (connectType == IOTConfig.BindType.TYPE_BLUE_TOOCH && productId != null
                && productId.contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
            // A BriroLin robot (hardware source 5) met over BLE: bound in its SDK's cloud, then
            // added to the home.
            viewModel.addBriroLinDevice(BleScanUtils.getDeviceInfoBriroLinBean(), ssid, psd);
        } else if (connectType == IOTConfig.BindType.TYPE_BLUE_TOOCH && productId != null
                && productId.contains(Config.COOL_KIT_BLUETOOTH_TARGET)) {
            // A CoolKit robot (hardware source 4) met over BLE: handed the Wi-Fi over its link,
            // then added to the home once it is bound on its platform.
            String deviceId = productId.replace(Config.COOL_KIT_BLUETOOTH_TARGET, "");
            // LiveData hands its current value to a new observer, so resetting it to false keeps
            // an earlier connection from starting the add step at once.
            BleScanUtils.connectResult.setValue(false);
            BleScanUtils.connectResult.observe(this, connected -> {
                if (connected) {
                    // Runs only after the BLE link reports connected, using the device info and PN
                    // that BleScanUtils found for this deviceId.
                    viewModel.addCoolkitDevice(BleScanUtils.getDeviceInfo(), ssid, psd, BleScanUtils.getDevicePN(deviceId));
                }
            });
            // The Wi-Fi credentials go to the device over BLE; the observer above waits for the
            // outcome.
            BleScanUtils.connectDevice(ssid, psd, deviceId);
        } else if (connectType == IOTConfig.BindType.TYPE_BLUE_TOOCH) {
            String model = String.valueOf(SharedPrefs.getInstance().getIotPlatform());
            long subId = SharedPrefs.getInstance().getThirdCurHomeId();
            // The whole condition holds whenever mBluetoothDevice is non-null, whatever the
            // platform value. Otherwise the Tuya scan bean selected on the product list is used.
            if (("3".equals(model) && ProductListViewModel.mBluetoothDevice != null)
                    || ProductListViewModel.mBluetoothDevice != null) {
                viewModel.startActivatorByDorsarel(ProductListViewModel.mBluetoothDevice, ssid, psd, token, subId);
            } else {
                viewModel.startActivatorByTuya(ProductListViewModel.mSelectScanDeviceBean, ssid, psd, token, subId);
            }
        }
    }

    @Override
    public void finish() {
        // Back and close go through here; while binding runs, the user must confirm before
        // leaving.
        if (bindingInProgress) {
            new NewConfimDialog(mContext).showDialog(UIUtils.getString(R.string.text_device_binding_finish_tips), this::exitAfterConfirm);
        } else {
            viewModel.onDestroyed();
            super.finish();
        }
    }

    /**
     * Calls super.finish() rather than finish(), because the overridden finish() would show the
     * dialog again while bindingInProgress is still true.
     */
    private void exitAfterConfirm(boolean confirmed) {
        if (confirmed) {
            viewModel.onDestroyed();
            // After confirming, the user goes to the main screen with argument 0 instead of
            // returning to the previous screen.
            MainActivity.startActivity(mContext, 0);
            super.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.onDestroyed();
        // Removing pending callbacks stops the self-reposting ticker from running against a
        // destroyed activity.
        if (progressTicker != null) {
            stopTimer();
            progressTicker = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a successful bind, each return to this screen asks the view model to refresh the
        // bound device.
        if (viewModel != null && bindSuccess) {
            viewModel.refreshBoundDevice();
        }
    }

    private void onHelpClick(View view) {
        H5PagesMapConfigsUitils.gotoActivity(mContext, H5PagesMapConfigsUitils.PAGE_SALE_SERVICE);
    }

    public final void startTimer() {
        mUiHandler.postDelayed(progressTicker, 1000);
    }

    /**
     * Each run sets progress for the current tick, shows it, and posts itself again one second
     * later until stopTimer removes it. Ticks 1-10 give 6 to 60. Ticks 11-15 hold at 60. Ticks
     * 16-40 add 0.72 each, reaching about 78. Ticks 41-50 hold. Ticks 51-80 add 0.23 each,
     * reaching about 84. After that progress stays put until a result arrives.
     */
    public Runnable progressTicker =
            new Runnable() {
                @Override
                public void run() {
                    if (tickCount <= 10) {
                        // Example: tick 7 gives 42. The fraction is synced so later increments
                        // start from 60.
                        progress = tickCount * 6;
                        progressFraction = progress;
                    } else if (tickCount <= 40 && tickCount > 15) {
                        progressFraction = progressFraction + 0.72F;
                        progress = (int) progressFraction;
                    } else if (tickCount <= 80 && tickCount > 50) {
                        progressFraction = progressFraction + 0.23F;
                        progress = (int) progressFraction;
                    }
                    tickCount++;
                    showBindingProgress();
                    mUiHandler.postDelayed(progressTicker, 1000);
                }
            };

    /**
     * removeCallbacks drops only the pending post; if a tick is running now, it still reposts
     * itself once.
     */
    public void stopTimer() {
        mUiHandler.removeCallbacks(progressTicker);
    }

}
