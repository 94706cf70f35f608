/*
 * Guides the user through connecting the phone to a device's Wi‑Fi hotspot, then opens
 * BindDeviceActivity in AP mode. For the two model names checked in onChildCreate, it first shows
 * a Bluetooth search screen for up to 15 seconds. If a matching device is found in that time, a
 * dialog lists the found devices for Bluetooth binding; otherwise the hotspot steps appear.
 * onChildResume rebuilds the screen each time from the shared flags isSearching, deviceFound,
 * isFirstStep and wifiSettingsOpened. loadVideo picks a cached or remote tutorial video, init
 * builds the player, and playback starts directly or after the shared-element transition.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.MultiItemTypeAdapter;
import com.quatator.library.language.AppStrings;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.WifiUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.bean.VersionInfoBean;
import com.quatator.robotlife.databinding.FragmentWifiHotConfigurationBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.ui.device.bind.BindDeviceActivity;
import com.quatator.robotlife.ui.device.product_list.ProductItemAdapter;
import com.quatator.robotlife.ui.device.product_list.ProductListViewModel;
import com.quatator.robotlife.ui2.settings.utils.DoubleUtils;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.OnTransitionListener;
import com.quatator.robotlife.widget.VideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WifiHotConfigurationActivity extends BaseActivity {
    private FragmentWifiHotConfigurationBinding binding;


    /**
     * Stays true until the connect button is tapped once; onChildResume uses it to choose between
     * the "go connect" layout and the "reconnect / next" layout.
     */
    private boolean isFirstStep = true;
    private String ssid;
    private String password;
    private String productId; //设备id
    private String token;
    /**
     * Replaced in initData by the "video" extra, so it becomes null when the activity was started
     * through the overload that sends no video list.
     */
    private List<String> videoList = new ArrayList<>();
    /**
     * Holds the fourth entry of videoList; loadVideo may replace it with the absolute path of a
     * cached local copy before the player is built.
     */
    private String videoUrl;
    private VideoPlayer videoPlayer;

    /**
     * Set when the system Wi‑Fi settings are opened from this screen; onChildResume clears it
     * after it auto-opens the bind screen, so the jump happens once per visit to settings.
     */
    private boolean wifiSettingsOpened = false;
    /**
     * Set when a matching Bluetooth device appears during the search; it cancels the 15-second
     * fallback and makes onChildResume show the success icon instead of the loading animation.
     */
    private boolean deviceFound;
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";

    private Transition sharedEnterTransition;
    private boolean useSharedTransition;
    private Bitmap coverBitmap;

    private NewConfimDialog productDialog;
    private RecyclerView productRecyclerView;
    private ProductItemAdapter productAdapter;
    /**
     * -1 means no product is chosen, and the dialog's confirm action then only shows a toast.
     */
    private int selectedIndex = -1;
    private ProductListViewModel productViewModel;
    /**
     * Backing list shared with productAdapter; the view model's addBlueToochData appends found
     * devices to it.
     */
    private final List<ProductListBean.DataEntity.ModelListEntity> productModels = new ArrayList<>();
    private View selectedItemView;

    private NewConfimDialog upgradeDialog;
    /**
     * True during the Bluetooth search phase; only the 15-second timeout clears it, and only when
     * no device was found.
     */
    private boolean isSearching = true;
    /**
     * Skips restarting playback on the first resume, because loadVideo and playVideoEntrance start
     * the video themselves.
     */
    private boolean firstResume = true;
    /**
     * Read once when the activity is constructed; bindSelectedProduct later overwrites the stored
     * name but not this field.
     */
    private String productName = SharedPrefs.getInstance().getBindProductName();
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.fragment_wifi_hot_configuration);
        // The binding comes from this second inflation; all later view access goes through it.
        binding = DataBindingUtil.setContentView(WifiHotConfigurationActivity.this, R.layout.fragment_wifi_hot_configuration);
        binding.setLifecycleOwner(this);
        productViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ProductListViewModel.class);
        // initData runs after the binding exists because its timeout and loadVideo touch binding
        // views.
        initData();
        initView();
        useEventBus();
        // Only these two models use Bluetooth discovery; the LiveData observer follows this
        // activity's lifecycle.
        if ("M210".equals(productName) || "M1".equals(productName)){
            observeBluetoothList();
        }
        AddDeviceTrackUtils.enterPageReport("hotspot_tip", SharedPrefs.getInstance().getBindProductName());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // videoPlayer exists only after init ran, which does not happen when there is no video
        // URL.
        if (videoPlayer != null) {
            videoPlayer.releaseOrientationListener();
        }
        if (productViewModel != null){
            productViewModel = null;
        }
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        // Paired with the state-5 check in onChildResume, which resumes from this pause point.
        binding.spVideo.onVideoPause();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        if ("M210".equals(productName) || "M1".equals(productName)) {
            // The scan restarts on every resume and stops again in onChildStop, so it runs only
            // while the screen is visible.
            productViewModel.startLeScanByTuyaDirectly();
        }
        // 5: paused
        if (binding.spVideo.getCurrentState() == 5) {
            binding.spVideo.onVideoResume();
        } else if (videoPlayer != null && !firstResume) {
            // Once the video is set up, any later resume in a state other than paused starts
            // playback from the beginning.
            binding.spVideo.startPlayLogic();
        }
        // Cleared after the playback check, so only the very first resume skips the restart.
        firstResume = false;
        if (binding != null) {
            // Search layout: it hides the back arrow, video, buttons and step label, and shows the
            // loading or success indicator with the init tips.
            if (isSearching && ("M210".equals(productName) || "M1".equals(productName))){
                binding.titleview.showLeftImage(false);
                binding.ivDeviceLoading.setVisibility(View.VISIBLE);
                if (deviceFound){
                    binding.ivDeviceLoading.setImageResource(R.mipmap.icon_progress_success);
                }else {
                    Glide.with(this).asGif().load(R.drawable.gif_device_init).into(binding.ivDeviceLoading);
                }
                binding.spVideo.setVisibility(View.INVISIBLE);
                binding.btnNext.setVisibility(View.GONE);
                binding.btnConnect.setVisibility(View.GONE);
                binding.btnProblem.setVisibility(View.GONE);
                binding.tvStep.setVisibility(View.INVISIBLE);
                binding.tvDeviceInitTips.setVisibility(View.VISIBLE);
                binding.tvDeviceInitTime.setVisibility(View.VISIBLE);
                binding.tvStep1Desc.setText(AppStrings.getText(R.string.text_device_connect_init_tips_1));
                binding.tvStep2DescStart.setText(AppStrings.getText(R.string.text_device_binding_tips));
            } else {
                // First step, before the user has opened the Wi‑Fi settings from this screen.
                if (isFirstStep) {
                    binding.btnConnect.setText(AppStrings.getText(R.string.text_wifi_goto_connect_new));
                    binding.btnNext.setVisibility(View.GONE);
                    binding.tvStep1Desc.setText(AppStrings.getText(R.string.text_step_wifi_hot_config_1));

                    binding.tvStep2DescStart.setText(UIUtils.getString(
                            ColorUtils.setColor(R.string.text_step_wifi_hot_config_2, R.string.text_step_wifi_hot_config_2_okp, R.string.text_step_wifi_hot_config_2_useer)));
                } else {
                    // Second step: the Next button becomes visible in the brand color and the
                    // connect button now reads as a reconnect.
                    binding.btnNext.setTextColor(ColorUtils.setColor(UIUtils.getColor(com.quatator.library.R.color.color_main), UIUtils.getColor(com.quatator.library.R.color.color_main_okp), UIUtils.getColor(com.quatator.library.R.color.color_main_useer)));
                    binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.bg_register_button, R.drawable.bg_register_button_okp, R.drawable.bg_register_button_useer));
                    binding.btnConnect.setText(AppStrings.getText(R.string.text_re_connect_new));
                    binding.btnNext.setVisibility(View.VISIBLE);
                    binding.tvStep1Desc.setText(AppStrings.getText(R.string.text_step_wifi_hot_config_11));
                    binding.tvStep2DescStart.setText(AppStrings.getText(R.string.text_step_wifi_hot_config_12));

                    // This local ssid shadows the field; the field, taken from the intent, is what
                    // gets passed on to the bind screen.
                    String ssid = WifiUtils.getWIFISSID();
                    // Auto-navigates only when the current network name contains "Smart" and the
                    // user came back from the settings opened here; otherwise the user must tap
                    // Next.
                    if (!TextUtils.isEmpty(ssid) && ssid.contains("Smart") && wifiSettingsOpened) {
                        //连接后再次回到页面,如果当前连接的是设备wifi,直接跳转到入一页
                        BindDeviceActivity.startActivity(mContext, this.ssid, this.password, this.productId, IOTConfig.BindType.TYPE_AP, this.token);
                        wifiSettingsOpened = false;
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean setupSharedTransition() {
        // Returns null when the window has no shared-element enter transition, in which case no
        // listener is added.
        sharedEnterTransition = getWindow().getSharedElementEnterTransition();
        if (sharedEnterTransition != null) {
            sharedEnterTransition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    binding.spVideo.startPlayLogic();
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    private void observeBluetoothList(){
        // Every entity the view model emits is passed to onBluetoothDeviceFound while this
        // activity is at least started.
        productViewModel.bluetoothlistLiveData.observe(this,modelListEntities -> onBluetoothDeviceFound(modelListEntities));
    }
    private void playVideoEntrance() {
        // With a shared transition, the enter animation is postponed while the video view gets the
        // IMG_TRANSITION name and the end listener is attached; playback then waits for the
        // animation to end.
        if (useSharedTransition) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(binding.spVideo, IMG_TRANSITION);
            setupSharedTransition();
            startPostponedEnterTransition();
        } else {
            binding.spVideo.startPlayLogic();
        }
    }

    @Override
    public void onChildStop() {
        // Stops the scan that onChildResume started, so scanning does not continue while the
        // screen is hidden.
        if ("M210".equals(productName) || "M1".equals(productName)) {
            productViewModel.stopLeScanByTuya();
        }
    }

    /**
     * 判断是否是需要蓝牙配网的目标设备
     */
    private boolean isBluetoothTargetProduct() {
        // A null or empty product id counts as not a Bluetooth target, so initData will still try
        // to fetch a token.
        if (TextUtils.isEmpty(productId)) {
            return false;
        }

        // Substring match against the two configured target markers.
        return productId.contains(Config.COOL_KIT_BLUETOOTH_TARGET) || productId.contains(Config.TAN_GE_BLUETOOTH_TARGET);
    }

    private void initData() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("Product_id");
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("psd");
        token = intent.getStringExtra("token");
        // Unchecked cast of the serialized list; the result is null when the extra is absent.
        videoList = (List<String>) intent.getSerializableExtra("video");
        // The token is fetched asynchronously and only when none was passed in; the bind screen
        // receives whatever the field holds at the moment of the click.
        if (TextUtils.isEmpty(token) && !isBluetoothTargetProduct()) {

            DeviceManagerUtils.getActivatorToken(SharedPrefs.getInstance().getThirdCurHomeId(), new DeviceManagerUtils.TokenCallBack() {

                @Override
                public void onError(String msg) {
                    // On failure the token stays as it came from the intent.
                    PrefixedLogger.log("msg = ", msg, "getToken");
                }

                @Override
                public void onSuccess(String bean) {
                    token = bean;
                }
            });
        }

        // At least four entries are needed; with fewer, videoUrl stays null and loadVideo shows
        // the static picture instead.
        if (videoList != null && videoList.size() >= 4) {
            videoUrl = videoList.get(3);
        }
        if ("M210".equals(productName) || "M1".equals(productName)) {
            // Fallback after 15 seconds (15*1000 ms): if no device was found, the screen switches
            // from the search layout to the hotspot steps and loads the video. Other models load
            // the video immediately.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once a device is found, the search layout stays and the Bluetooth dialog
                    // drives the flow.
                    if (deviceFound){
                        return;
                    }
                    // From now on, onChildResume builds the hotspot-step layout instead of the
                    // search layout.
                    isSearching = false;
                    binding.titleview.showLeftImage(true);
                    binding.spVideo.setVisibility(View.VISIBLE);
                    binding.btnConnect.setVisibility(View.VISIBLE);
                    binding.btnProblem.setVisibility(View.VISIBLE);
                    binding.tvStep.setVisibility(View.VISIBLE);
                    binding.tvDeviceInitTips.setVisibility(View.GONE);
                    binding.tvDeviceInitTime.setVisibility(View.GONE);
                    binding.ivDeviceLoading.setVisibility(View.GONE);
                    binding.btnConnect.setText(AppStrings.getText(R.string.text_wifi_goto_connect_new));
                    binding.btnNext.setVisibility(View.GONE);
                    binding.tvStep1Desc.setText(AppStrings.getText(R.string.text_step_wifi_hot_config_1));
                    binding.tvStep2DescStart.setText(UIUtils.getString(
                            ColorUtils.setColor(R.string.text_step_wifi_hot_config_2, R.string.text_step_wifi_hot_config_2_okp, R.string.text_step_wifi_hot_config_2_useer)));
                    loadVideo();
                }
            },15*1000L );
        }else {
            loadVideo();
        }
    }

    private void initView() {
        binding.spVideo.getTitleTextView().setVisibility(View.GONE);
        binding.spVideo.getBackButton().setVisibility(View.GONE);
        binding.vProgress.setVisibility(View.GONE);
        // Re-read into a local that shadows the field, so the title reflects the stored name as it
        // is now.
        final String productName = SharedPrefs.getInstance().getBindProductName();
        int productType = SharedPrefs.getInstance().getBindProductType();

        if (!TextUtils.isEmpty(productName)) {
            String showName;
            // Type 1 and type 2 use different title formats; any other type gives an empty title.
            if (productType == 1) {
                showName = String.format(UIUtils.getString(R.string.text_format_bind_product_title, productName));
            } else if (productType == 2) {
                showName = String.format(UIUtils.getString(R.string.text_format_bind_product_title_pet, productName));
            } else {
                showName = "";
            }
            binding.titleview.setTitle(showName);
        }

        binding.btnConnect.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        binding.btnConnect.setOnClickListener(this::onConnectClick);
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.btnProblem.setOnClickListener(this::onProblemClick);
        binding.vProgress.setProgress(100);

    }

    private void onConnectClick(View view) {
        // Only the first tap changes the step; later taps just reopen the settings.
        if (isFirstStep) {
            isFirstStep = false;
        }
        // onChildResume checks this flag when the user returns from the settings.
        wifiSettingsOpened = true;
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void onNextClick(View view) {
        // Manual path for when the current network name does not trigger the automatic jump in
        // onChildResume.
        BindDeviceActivity.startActivity(mContext, this.ssid, this.password, this.productId, IOTConfig.BindType.TYPE_AP, this.token);
    }

    /**
     * Sends no video list, so videoList becomes null and loadVideo falls back to the static
     * picture.
     */
    public static void startActivity(Context context, String ssid, String psd, String productId, String token) {
        Intent intent = new Intent(context, WifiHotConfigurationActivity.class);
        intent.putExtra("Product_id", productId);
        intent.putExtra("ssid", ssid);
        intent.putExtra("psd", psd);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String ssid, String psd, String productId, String token, List<String> videoList) {
        Intent intent = new Intent(context, WifiHotConfigurationActivity.class);
        intent.putExtra("Product_id", productId);
        intent.putExtra("ssid", ssid);
        intent.putExtra("psd", psd);
        intent.putExtra("token", token);
        // The list is stored as a Serializable extra, so the list passed in must really be
        // serializable.
        intent.putExtra("video", (Serializable) videoList);
        context.startActivity(intent);
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);

        // Only "action_finish_binding" is handled, closing this screen when the bind flow signals
        // it.
        switch (eventBusBean.getTag()) {
            case "action_finish_binding":
                this.finish();
                break;
        }

    }

    private void init() {
        videoPlayer = new VideoPlayer();
        // Builds the player from videoUrl, which may be a local cache path or the remote address,
        // with coverBitmap and a fallback image.
        videoPlayer.initVideo(videoUrl, binding.spVideo, coverBitmap, R.mipmap.icon_hot_wifi_tips, this);
        binding.spVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the player's own back button through the normal back dispatcher.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        playVideoEntrance();
    }

    private void onBluetoothDeviceFound(ProductListBean.DataEntity.ModelListEntity entity){
        String showName = entity.getName_for_show();
        // Matches when the advertised name equals productName, or equals a fixed prefix plus a
        // space plus productName. With productName "A", the names "A" and the prefix plus " A"
        // match; anything else is ignored.
        if (!TextUtils.isEmpty(showName)
                && (showName.equals("Lefant "+productName)
                || showName.equals(productName))){
            // The dialog is created once and reused for every later match; it is also set so the
            // back key does not close it.
            if (productDialog == null){
                productDialog = new NewConfimDialog(mContext);
                productDialog.setCancelBgAndTextColor(R.drawable.gray_button,0xff000000);
                productDialog.setCanback(false);
            }
            // The first match during the search marks the device found, swaps the animation for
            // the success icon and hides the step hints and the cancel button.
            if (isSearching) {
                productDialog.showCancelBut(false);
                deviceFound = true;
                binding.ivDeviceLoading.setImageResource(R.mipmap.icon_progress_success);
                binding.tvDeviceInitTips.setText(AppStrings.getText(R.string.text_device_init_success));
                binding.tvDeviceInitTime.setText("");
                binding.ivSorf1.setVisibility(View.GONE);
                binding.tvStep1Desc.setVisibility(View.GONE);
                binding.ivSorf2.setVisibility(View.GONE);
                binding.tvStep2DescStart.setVisibility(View.GONE);
            }
            productDialog.setShowRecyclerView(true);
            productDialog.isClickBgCancel(false);
            productDialog.isDismiss(false);
            // The show listener is replaced on each match, so it always adds the latest entity
            // when the dialog becomes visible.
            productDialog.setOnShowListener(dialog -> onProductDialogShow(entity, dialog));
            // When the dialog is already visible the show listener will not fire again, so the
            // entity is added directly.
            if (productDialog.isShowing() && productAdapter != null) {
                productViewModel.addBlueToochData(productModels, entity, productAdapter);
                LogUploadUtils.d("searchDevice  wifiHot    deviceName" +entity.getName_for_show() + "; deviceId = "+entity.getProductId());
            }
            productDialog.showDialog(
                    UIUtils.getString(R.string.text_search_device_conn_tips),
                    "",
                    UIUtils.getString(R.string.text_ble_device_dialog_confirm),
                    UIUtils.getString(com.quatator.library.R.string.text_cancel), new NewConfimDialog.CallBack() {

                        @Override
                        public void onCallBack(boolean isClickLeft) {
                            // Only the isClickLeft branch acts; with nothing selected it asks the
                            // user to pick a device.
                            if (isClickLeft) {
                                if (selectedIndex != -1) {
                                    bindSelectedProduct();
                                } else {
                                    ToastUtils.show(UIUtils.getString(R.string.text_ble_device_conn_toast));
                                }
                            }
                        }
                    });
        }
    }
    private void onProblemClick(View view) {
        // The stored product name is sent as the "model" parameter of the help page.
        HashMap<String, String> params = new HashMap<>();
        params.put("model", SharedPrefs.getInstance().getBindProductName());
        H5PagesMapConfigsUitils.gotoActivity(mContext, 10007, params);
    }
    private void bindSelectedProduct() {
        // Continues only when selectedIndex points inside productModels.
        if (productModels != null && selectedIndex != -1 && productModels.size() > selectedIndex) {
            ProductListBean.DataEntity.ModelListEntity entity = productModels.get(selectedIndex);
            // A second tap within 1200 ms is ignored, so two bind screens cannot open.
            if (!DoubleUtils.isFastDoubleClick(1200L)) {
                // If the app cannot support this model, an asynchronous version check runs and
                // binding stops here.
                if (!entity.isAppSupport()) {
                    //应版本更新
                    DeviceVersionChecker.INSTANCE.queryAppVersion(entity, versionInfo -> showAppVersionDialog(versionInfo));
                    return;
                }
                // Static view-model fields hand the scanned device over to the bind screen.
                ProductListViewModel.mSelectScanDeviceBean = entity.getScanDeviceBean();
                ProductListViewModel.mBluetoothDevice = entity.getBluetoochDevice();
                // The chosen device's picture, name and type replace the stored bind values that
                // other screens read.
                SharedPrefs.getInstance().setBindDevicePic(entity.getPic());
                SharedPrefs.getInstance().setBindProductName(entity.getName_for_show());
                SharedPrefs.getInstance().setBindProductType(entity.getProductType());
                if (null != productDialog) {
                    productDialog.dismiss();
                }
                BindDeviceActivity.startActivity(mContext, this.ssid, this.password, this.productId, IOTConfig.BindType.TYPE_BLUE_TOOCH, this.token);

            }
        }
    }

    private void setupProductList() {
        // The list lives inside the dialog, so this can run only after productDialog exists.
        productRecyclerView = productDialog.getRecyclerView();
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter shares productModels, so entries added through addBlueToochData show up in
        // this list.
        productAdapter = new ProductItemAdapter(this, R.layout.item_product_list, productModels,true);
        productRecyclerView.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the highlight on the previously tapped row before highlighting the new
                // one.
                if (selectedItemView != null) {
                    selectedItemView.findViewById(R.id.v_index).setBackgroundResource(R.drawable.bg_item_product_index);
                }
                // The adapter's default item, the first row, keeps its highlight only when the
                // user picks position 0.
                if (position > 0 && productAdapter.getDefaultItem() != null){
                    productAdapter.getDefaultItem().findViewById(R.id.v_index).setBackgroundResource(R.drawable.bg_item_product_index);
                }
                selectedIndex = position;
                holder.itemView.findViewById(R.id.v_index).setBackgroundResource(ColorUtils.setColor(R.drawable.bg_item_index_lefant, R.drawable.bg_item_index_okp, R.drawable.bg_item_index_useer));
                selectedItemView = holder.itemView;


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void showAppVersionDialog(VersionInfoBean.DataEntity versionInfo) {
        // A null result means the app is already current, so only a toast is shown.
        if (versionInfo != null) {
            // Created once and reused for later prompts.
            if (upgradeDialog == null) {
                upgradeDialog = new NewConfimDialog(mContext);
                upgradeDialog.setCancelBgAndTextColor(R.drawable.gray_button,0xff000000);
            }
            DeviceVersionChecker.INSTANCE.showDeviceSupDialog(this, upgradeDialog, versionInfo);
        } else {
            //当前已是最新
            ToastUtils.show(UIUtils.getString(R.string.text_upgrade_latest_App_toast));
        }
    }

    private void onProductDialogShow(ProductListBean.DataEntity.ModelListEntity entity, DialogInterface dialog) {
        // The first time the dialog is shown, the horizontal list and its adapter are built.
        if (productAdapter == null) {
            setupProductList();
        }
        // Preselects the first device: when the list is empty before this add, selectedIndex
        // becomes 0, so confirm binds the first device without a tap.
        if (productAdapter != null && productModels.isEmpty()) {
            selectedIndex = 0;
        }
        if (productAdapter != null){
            productViewModel.addBlueToochData(productModels, entity, productAdapter);
            LogUploadUtils.d("searchDevice  wifiHot  setOnShowListener  deviceName" +entity.getName_for_show() + "; deviceId = "+entity.getProductId());
        }
    }

    public void loadVideo(){
        // With no URL the player is never built, so videoPlayer stays null and onChildResume never
        // restarts playback.
        if (TextUtils.isEmpty(videoUrl)) {
            binding.spVideo.setVisibility(View.INVISIBLE);
            binding.ivPic.setVisibility(View.VISIBLE);
            return;
        }else {
            binding.spVideo.setVisibility(View.VISIBLE);
            binding.ivPic.setVisibility(View.GONE);
        }
        // Cache key made from the stored product name plus "-step3-".
        String videoName = SharedPrefs.getInstance().getBindProductName()+"-step3-";
        String url = SharedPrefs.getInstance().getRemoteVideoFileUrl(videoName);
        // If the recorded remote URL matches the current one and a cached file exists, the local
        // path is played instead of streaming.
        if (!TextUtils.isEmpty(url) && url.equals(videoUrl)) {
            if (UIUtils.hasCache(mContext, videoUrl, videoName)) {
                videoUrl =  UIUtils.getCacheFile(mContext, videoUrl, videoName).getAbsolutePath();
                init();
                return;
            }else {
                // No cache yet: the video streams from the remote URL while a background thread
                // saves it for later visits.
                init();
                //下载视频
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.saveVideo(videoUrl, UIUtils.getCacheFile(mContext, videoUrl, videoName), videoName);
                    }
                }).start();
                return;
            }
        }
        //保存视频
        init();
        // The recorded URL is missing or differs, so the video streams and is downloaded again
        // under the same key.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UIUtils.saveVideo(videoUrl, UIUtils.getCacheFile(mContext,videoUrl, videoName), videoName);
            }
        }).start();
    }
}
