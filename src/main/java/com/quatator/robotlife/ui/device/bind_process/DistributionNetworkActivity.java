/*
 * Shows the second step of a device network-pairing guide and sends the user on to the next
 * pairing screen. The intent extras packed by startActivity supply the product id, connect type,
 * step configs and videos. Only index 1 of the config and video lists is read. The step plays a
 * video (from a local cache when one matches, otherwise streamed while a background thread saves
 * it) or shows a picture scaled to the screen width. It also builds up to four tip rows and a
 * confirm row whose state lives in the view model's checked LiveData and gates the Next button.
 * Next opens the product list in Bluetooth mode, or opens WifiHotConfigurationActivity, first
 * fetching an activator token unless the product id matches a Bluetooth target.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.Config;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.SystemLocalUtils;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductConfigBean;
import com.quatator.robotlife.databinding.FragmentDistributionNetworkGuideBinding;
import com.quatator.robotlife.databinding.FragmentDistributionNetworkGuideEnBinding;
import com.quatator.robotlife.ui.device.product_list.ProductListActivity2;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.TimeUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.HorizontalProgressBarWithNumber;
import com.quatator.robotlife.widget.MediumButton;
import com.quatator.robotlife.widget.MediumRadioButton;
import com.quatator.robotlife.widget.MediumTextView;
import com.quatator.robotlife.widget.OnTransitionListener;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.VideoPlayer;
import com.zaaach.toprightmenu.TopRightMenu;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistributionNetworkActivity extends BaseActivity {

    /**
     * Tag for the menu-offset debug logs.
     */
    public static final String TAG = DistributionNetworkActivity.class.getName();

    FragmentDistributionNetworkGuideBinding binding;
    FragmentDistributionNetworkGuideEnBinding bindingEn;
    private DeviceBindProcessViewModel viewModel;

    private String productId;
    /**
     * Defaults to -1 when the extra is absent; only IOTConfig.BindType.TYPE_AP is told apart, for
     * the progress value.
     */
    private int connectType;

    /**
     * Step configurations from the intent; this screen reads only the entry at index 1.
     */
    private List<ProductConfigBean.ConfigEntity> configList;
    private ProductConfigBean.ConfigEntity currentConfig;
    MediumButton problemButton;
    MediumButton nextButton;


    private MediumTextView stepText;

    private ImageView picImage;

    private LinearLayout tipsContainer;

    private HorizontalProgressBarWithNumber progressBar;
    private LinearLayout tipsLayout;
    private MediumRadioButton confirmRadio;
    /**
     * Second entry of the video list; replaced by an absolute cache-file path when a matching
     * cached copy exists.
     */
    private String videoPath;

    private Transition enterTransition;

    private boolean useSharedTransition;

    private TopRightMenu topRightMenu;
    private PowerMenu powerMenu;
    /**
     * Position of the selected pairing mode (0 Bluetooth, 1 Wi-Fi fast connect), used to mark the
     * checked item each time the menu is rebuilt.
     */
    private int menuIndex = 0;

    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";

    private VideoPlayer videoPlayer;
    /**
     * Lets onChildResume skip the restart on the first resume, since init already started
     * playback.
     */
    private boolean firstResume = true;

    /**
     * Activator token saved by the token callback and passed on to WifiHotConfigurationActivity;
     * it stays null on paths that never fetched one.
     */
    private String token;

    private TitleView titleView;

    private List<String> videoList = new ArrayList<>();

    /**
     * Starts in Bluetooth mode; the pairing-mode menu switches it, and onNextClick reads it.
     */
    private boolean bluetoothMode = true;
    /**
     * Cover image handed to the video player; filled only by returnBitMap.
     */
    private Bitmap preloadedBitmap;

    @Override
    public void onChildCreate() {
        // Order matters: the binding and view model must exist before the observer is registered,
        // and the observer before initData, which may set checked.
        super.onChildCreate();
        SystemLocalUtils.isCurChian();
        setContentView(R.layout.fragment_distribution_network_guide);
        //初始化 Data Binding
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_distribution_network_guide);
        binding.setLifecycleOwner(this);//设置 LifecycleOwner 让绑定可以观察 LiveData 的变化
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DeviceBindProcessViewModel.class);
        viewModel.setContext(this);
        binding.setViewmodel(viewModel);
        // 观察 LiveData 的变化
        observeChecked();
        initData();
        initView();
        useEventBus();
        AddDeviceTrackUtils.enterPageReport("light_on_tip", SharedPrefs.getInstance().getBindProductName());

    }

    /**
     * Resolves views and intent extras and fills the step content; it needs viewModel to be set,
     * so it runs after the binding setup.
     */
    private void initData() {
        problemButton = findViewById(R.id.btn_problem);
        nextButton = findViewById(R.id.btn_next);
        stepText = findViewById(R.id.tv_step);
        picImage = findViewById(R.id.iv_pic);
        tipsContainer = findViewById(R.id.ll_tips_container);
        progressBar = findViewById(R.id.v_progress);
        tipsLayout = findViewById(R.id.ll_tips);
        confirmRadio = findViewById(R.id.tv_tips);
        Intent intent = getIntent();
        productId = intent.getStringExtra("Product_id");
        connectType = intent.getIntExtra("connect_type", -1);
        // Unchecked cast of the serialized extras; a missing extra leaves the field null, and
        // later checks handle that.
        configList = (List<ProductConfigBean.ConfigEntity>) intent.getSerializableExtra("config");
        videoList = (List) intent.getSerializableExtra("video");
        // Needs at least two entries because index 1 is this step's video; for example ["a", "b"]
        // gives "b", and a shorter list leaves videoPath null.
        if(videoList != null && videoList.size() >= 2) {
            videoPath = videoList.get(1);
        }

        // INVISIBLE rather than GONE keeps the player's space in the layout when there is no
        // video.
        if (TextUtils.isEmpty(videoPath)) {
            binding.spVideo.setVisibility(View.INVISIBLE);
        } else {
            binding.spVideo.setVisibility(View.VISIBLE);
        }


        viewModel.initData();

        // populateConfig reads index 1, so with fewer than two configs the step text, picture and
        // tips keep their layout defaults.
        if (configList != null && configList.size() >= 2) {
            populateConfig();
        }

        boolean isBlueToothConnect = SharedPrefs.getInstance().isBluetoothConnect();
        boolean isApConnect = SharedPrefs.getInstance().isApConnect();
        // When both connect modes are enabled the plain title is shown; otherwise the title bar
        // shows the bound product name, if one is stored.
        if (isBlueToothConnect && isApConnect) {
            binding.titleview.setVisibility(View.INVISIBLE);
            binding.title.setVisibility(View.VISIBLE);
        }else {
            binding.titleview.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.GONE);
            String productName = SharedPrefs.getInstance().getBindProductName();
            if (!TextUtils.isEmpty(productName)) {
                String titleText = String.format(UIUtils.getString(R.string.text_format_bind_product_title, productName));
                binding.titleview.setTitle(titleText);
            }
        }
    }

    /**
     * Registers a one-shot listener that starts playback when the shared-element enter transition
     * ends and then removes itself, so later transitions do not restart the video; returns false
     * when the window has no such transition.
     */
    @TargetApi(21)
    private boolean setupEnterTransition() {

        enterTransition = getWindow().getSharedElementEnterTransition();
        if (enterTransition != null) {
            enterTransition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    binding.spVideo.startPlayLogic();
                    transition.removeListener(this);
                }
            });

            return true;
        } else {
            return false;
        }

    }

    /**
     * Fills the step from config index 1: the video source and caching, the step text, the
     * picture, the tips and the confirm row.
     */
    private void populateConfig() {
        currentConfig = configList.get(1);
        String firstPic = currentConfig.getPics().isEmpty() ? null : currentConfig.getPics().get(0);
        String bindProductName = SharedPrefs.getInstance().getBindProductName();
        // Cache key built from the stored product name, e.g. "X1" gives "X1-step2-".
        String videoKey = bindProductName + "-step2-";
        String localVideoFileUrl = SharedPrefs.getInstance().getRemoteVideoFileUrl(videoKey);

        // A cached file is reused only when the URL recorded under this key equals the current
        // video URL; otherwise the video is streamed and downloaded again.
        if (!TextUtils.isEmpty(localVideoFileUrl) && localVideoFileUrl.equals(videoPath)) {
            if (UIUtils.hasCache(mContext, videoPath,videoKey)){
                File cacheFile = UIUtils.getCacheFile(mContext, videoPath,videoKey);
                // Switches to the local file path before init, so the player reads from disk.
                videoPath = cacheFile.getAbsolutePath();
                init();
            }else {
                // Starts playing from the remote URL at once while a background thread writes the
                // same video to the cache file for later visits.
                init();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.saveVideo(DistributionNetworkActivity.this.videoPath, UIUtils.getCacheFile(mContext, videoPath,videoKey),videoKey);
                    }
                }).start();
            }
        }else {
            // No matching record: without a video nothing is played or downloaded here; with one,
            // it streams and caches as above.
            if (!TextUtils.isEmpty(videoPath)){
                init();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.saveVideo(DistributionNetworkActivity.this.videoPath,  UIUtils.getCacheFile(mContext, videoPath,videoKey),videoKey);
                    }
                }).start();
            }

        }

        String stepTextStr = String.format(UIUtils.getString(R.string.text_two_step_distribution_network), currentConfig.getTitle());
        stepText.setText(stepTextStr);
        // The picture is loaded only when there is no video; with a video it is hidden so the
        // player takes its place.
        if (currentConfig.getPics().size() > 0) {
            if (TextUtils.isEmpty(videoPath)) {
                binding.ivPic.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .asBitmap()
                        .load(currentConfig.getPics().get(0))
                        .apply(GlideUtils.getDefaultRequestOptions())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // The load finishes asynchronously, so views are left alone once
                                // the activity is finishing or destroyed.
                                if (!isFinishing() && !isDestroyed()) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    LogUtil.d("ScreenUtils", "width:" + width + "--height:" + height);
                                    int screenWidth = ScreenUtils.getScreenWidth(mContext);
                                    //按照宽度等比缩小图片
                                    int scaleHeight = (int) (((float) screenWidth / width) * height);
                                    // A computed height of 10 or less leaves the layout size
                                    // unchanged, but the bitmap is still set with FIT_XY.
                                    if (scaleHeight > 10) {
                                        //equals width
                                        ViewGroup.LayoutParams layoutParams = picImage.getLayoutParams();
                                        layoutParams.height = scaleHeight;
                                        layoutParams.width = screenWidth;
                                        picImage.setLayoutParams(layoutParams);
                                    }
                                    LogUtil.d("ScreenUtils", "screenWidth:" + screenWidth + "--scaleHeight:" + scaleHeight);
                                    picImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    picImage.setImageBitmap(resource);
                                }
                            }
                        });
            } else {
                binding.ivPic.setVisibility(View.GONE);
            }
        }

        List<String> tips = currentConfig.getTips();

        List<String> attentions = currentConfig.getAttention();
        boolean isAttentionValues = false;
        // Only the first attention entry is used; it is appended as the last tip row, and the flag
        // makes that row use the alert icon.
        if (attentions != null && attentions.size() > 0) {
            String attention = attentions.get(0);
            if (tips == null) {
                tips = new ArrayList<>();
            }
            tips.add(attention);
            isAttentionValues = true;
        }
        if (tips != null) {

            for (int i = 0; i < tips.size(); i++) {

                // At most four rows are drawn; with four tips plus an attention, the list size is
                // 5 and the attention at index 4 is not shown.
                if (i < 4) { // 只处理前4条tips
                    TextView tipView = createTipView(i, tips.get(i), tips.size(), isAttentionValues);
                    tipsContainer.addView(tipView);
                }
            }
        }
        String confirmText = currentConfig.getConfirm();
        // With no confirm text the confirm row is hidden and checked is set to true, so Next works
        // without a tick.
        if (TextUtils.isEmpty(confirmText)) {
            tipsLayout.setVisibility(View.INVISIBLE);
            viewModel.checked.setValue(true);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            confirmRadio.setText(confirmText);
        }


    }

    /**
     * Mirrors checked onto the UI: full opacity and a themed ticked icon when true, 0.6 opacity
     * and the plain icon when false; ColorUtils.setImageResource picks one of three theme
     * variants.
     */
    private void observeChecked() {
        // 监听 checked 的变化
        viewModel.checked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isChecked) {
                Drawable drawable;
                if (isChecked) {
                    binding.btnNext.setAlpha(1F);
                    drawable = getResources().getDrawable(ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp, R.mipmap.icon_checked_pre_useer));
                } else {
                    binding.btnNext.setAlpha(0.6F);
                    drawable = getResources().getDrawable(R.mipmap.icon_checked_nor);
                }
                confirmRadio.setButtonDrawable(drawable);
            }
        });
    }

    /**
     * With a shared transition, entry is postponed while the player gets its transition name and
     * end listener, so playback starts when the animation finishes; otherwise playback starts
     * immediately.
     */
    private void startVideoPlayback() {
        if (useSharedTransition) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(binding.spVideo, IMG_TRANSITION);
            setupEnterTransition();
            startPostponedEnterTransition();
        } else {
            binding.spVideo.startPlayLogic();
        }
    }

    /**
     * Creates a fresh VideoPlayer for the current videoPath and cover bitmap, routes the player's
     * back button to the back dispatcher, then starts playback.
     */
    private void init() {
        videoPlayer = new VideoPlayer();
        videoPlayer.initVideo(videoPath, binding.spVideo, preloadedBitmap, -1, this);
        binding.spVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        startVideoPlayback();
    }


    @Override
    @TargetApi(19)
    public void onChildDestroy() {
        super.onChildDestroy();
        // The player exists only if init ran, which needs a non-empty video path.
        if(videoPlayer != null){
            videoPlayer.releaseOrientationListener();
        }
        if (viewModel != null) {
            viewModel = null;
        }
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        // Pauses the player whenever the screen leaves the foreground; onChildResume picks it up
        // again.
        binding.spVideo.onVideoPause();
    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        // A player reporting state 5 is resumed in place; otherwise playback restarts, but only
        // after init has run and only from the second resume on.
        if (binding.spVideo.getCurrentState() == 5) {
            binding.spVideo.onVideoResume();
        } else if (videoPlayer != null && !firstResume) {
            binding.spVideo.startPlayLogic();
        }
        firstResume = false;
    }

    @Override
    public void onEventBus(EventBusBean bean) {
        super.onEventBus(bean);
        switch (bean.getTag()) {
            // Closes this screen when another part of the app posts the "action_finish_binding"
            // event.
            case "action_finish_binding":
                finish();
                break;
        }
    }

    /**
     * Builds a display-only tip row whose icon is the number index+1, except that the last row
     * uses the alert icon when it holds the attention entry. For example, two tips plus an
     * attention give icons 1, 2 and the alert icon.
     */
    private TextView createTipView(int index, String stepDesc, int size, boolean isAttentionValues) {

        AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(this);
        appCompatRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Drawable drawable = null;
        switch (index) {
            case 0:
                if ((size - 1) == index && isAttentionValues) {
                    drawable = getDrawable(R.mipmap.icon_device_conn_tip);
                } else {
                    drawable = getDrawable(R.mipmap.icon_num_1);
                }
                break;
            case 1:
                if ((size - 1) == index && isAttentionValues) {
                    drawable = getDrawable(R.mipmap.icon_device_conn_tip);
                } else {
                    drawable = getDrawable(R.mipmap.icon_num_2);
                }
                break;
            case 2:
                if ((size - 1) == index && isAttentionValues) {
                    drawable = getDrawable(R.mipmap.icon_device_conn_tip);
                } else {
                    drawable = getDrawable(R.mipmap.icon_num_3);
                }
                break;
            case 3:
                if ((size - 1) == index && isAttentionValues) {
                    drawable = getDrawable(R.mipmap.icon_device_conn_tip);
                } else {
                    drawable = getDrawable(R.mipmap.icon_num_4);
                }
                break;
            // Indexes above 3 fall back to the fourth number icon.
            default:
                drawable = getDrawable(R.mipmap.icon_num_4);
                break;

        }
        appCompatRadioButton.setButtonDrawable(drawable);
        appCompatRadioButton.setPadding(UIUtils.dp2Px(6), 0, 0, 0);
        // Unchecked and not clickable, so the radio button only shows the icon beside the text and
        // takes no input.
        appCompatRadioButton.setChecked(false);
        appCompatRadioButton.setClickable(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        params.topMargin = UIUtils.dp2Px(8);
        appCompatRadioButton.setLayoutParams(params);
        appCompatRadioButton.setGravity(Gravity.TOP);
        appCompatRadioButton.setTextColor(UIUtils.getColor(R.color.color_add_device_tip));
        appCompatRadioButton.setText(stepDesc);
        return appCompatRadioButton;
    }


    private void initView() {

        // The button background and the selected menu text colour come from the same three-way
        // theme choice in ColorUtils.
        nextButton.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp, R.drawable.primary_button_useer));
        nextButton.setTextColor(UIUtils.getColor(R.color.white));

        // The SSID and password are read once here and captured by the Next listener, so later
        // preference changes are not seen by that click.
        String ssid = SharedPrefs.getInstance().getBindProductSSID();
        String password = SharedPrefs.getInstance().getBindProductWifiPsd();
        binding.spVideo.getTitleTextView().setVisibility(View.GONE);
        binding.spVideo.getBackButton().setVisibility(View.GONE);
        binding.vProgress.setVisibility(View.GONE);
        nextButton.setOnClickListener(v -> onNextClick(ssid, password, v));
        problemButton.setOnClickListener(this::onHelpClick);
        // The progress bar shows 50 for AP pairing and 66 for every other connect type, though it
        // is hidden just above.
        if (connectType == IOTConfig.BindType.TYPE_AP) {
            progressBar.setProgress(50);
        } else {
            progressBar.setProgress(66);
        }


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The menu is rebuilt on each tap, so the checked item follows menuIndex. Choosing an item
        // updates bluetoothMode and the description text.
        binding.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int menuWidth = ScreenUtils.dip2px(mContext, 220);
                powerMenu = new PowerMenu.Builder(mContext).addItem(new PowerMenuItem(UIUtils.getString(R.string.text_bluetooth_distribution_network_tip), menuIndex == 0))
                        .addItem(new PowerMenuItem(UIUtils.getString(R.string.text_wifi_fast_connect_tip), menuIndex == 1))
                        .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT).setMenuRadius(15f).setMenuShadow(15f).setWidth(menuWidth)
                        .setDivider(new ColorDrawable(ContextCompat.getColor(mContext,R.color.color_9EA2A8))).setDividerHeight(1)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_9EA2A8))
                        .setTextGravity(Gravity.CENTER)
                        .setSelectedTextColor(ColorUtils.setColor(getResources().getColor(com.quatator.library.R.color.color_main),getResources().getColor(com.quatator.library.R.color.color_main_okp),getResources().getColor(com.quatator.library.R.color.color_main_useer)))
                        .setMenuColor(Color.WHITE)
                        .setOnMenuItemClickListener(new OnMenuItemClickListener<PowerMenuItem>() {
                            @Override
                            public void onItemClick(int position, PowerMenuItem item) {
                                if (position == 0) {
                                    bluetoothMode = true;
                                    binding.tvDesc.setText(UIUtils.getString(R.string.text_bluetooth_distribution_network) );
                                } else if (position == 1) {
                                    bluetoothMode = false;

                                    binding.tvDesc.setText(UIUtils.getString(R.string.text_wifi_fast_connect) );
                                }
                             menuIndex = position;
                             powerMenu.dismiss();

                            }
                        })
                        .build();


                // The menu's right edge is aligned near the view's right edge. The offset is viewX
                // + viewWidth - menuWidth - margin - viewX, with a 20dp margin, or 40dp on screens
                // wider than 900dp, and it is clamped at 0. For example, at density 2 with the
                // view at x=100 and width 600: 700-440-40-100 = 120.
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                float widthDipPx = ScreenUtils.px2dip(mContext,screenWidth);
                final int[] location = new int[2];

                view.getLocationOnScreen(location);

                int viewX = location[0];


                int x = viewX + view.getWidth();

                int offset = x - menuWidth - ScreenUtils.dip2px(mContext,20 );


                if(widthDipPx > 900 ){
                    offset = x - menuWidth - ScreenUtils.dip2px(mContext,40 );
                }

                offset = offset - location[0];

                if (offset < 0) {
                    offset = 0;
                }

                Log.d(TAG, "menuWidth=" + menuWidth);
                Log.d(TAG, "viewWidth=" + view.getWidth());


                powerMenu.showAsDropDown(view, offset, 0);
            }
        });

    }
    /**
     * Does nothing without a help URL; otherwise opens that page with the bound product name as
     * the "model" parameter.
     */
    private void onHelpClick(View view) {
        if (currentConfig == null || TextUtils.isEmpty(currentConfig.getHelp_url())) {
            return;
        }

        HashMap<String, String> cParam = new HashMap<>();
        cParam.put("model", SharedPrefs.getInstance().getBindProductName());
        H5PagesMapConfigsUitils.gotoActivity(mContext,  currentConfig.getHelp_url(), cParam);
    }

    private void onNextClick(String ssid, String password, View view) {
        // Repeated taps within 1000 ms under the key "nextStep" are ignored.
        if (!TimeUtils.allowRequest("nextStep", 1000)) {
            return;
        }
        // A null checked value counts as unticked, so nothing happens until the confirm row is
        // ticked or the step has no confirm text.
        Boolean checked = viewModel.checked.getValue();
        if (checked != null && checked) {
            // The Bluetooth route needs both the stored Bluetooth-connect flag and Bluetooth
            // picked in the menu; all other cases go to Wi-Fi configuration.
            if (SharedPrefs.getInstance().isBluetoothConnect()&& bluetoothMode) {
                ProductListActivity2.startActivity(mContext, productId, videoList,false,false);
            }else {
                startNetworkConfig(ssid, password);
            }

        }
    }
    /**
     * Bluetooth-target products go straight to WifiHotConfigurationActivity with the current token
     * field. Other products first request an activator token for the stored home id, and continue
     * even when that request fails.
     */
    private void startNetworkConfig(String ssid, String password) {
        if(isBluetoothTarget()){
            WifiHotConfigurationActivity.startActivity(mContext, ssid, password, productId, token, videoList);
        }else {
            long tuyaHomeId = SharedPrefs.getInstance().getThirdCurHomeId();
            LogUtil.d("getToken", "tuyaHomeId = " + tuyaHomeId);
            DeviceManagerUtils.getActivatorToken(tuyaHomeId,  new DeviceManagerUtils.TokenCallBack() {
                @Override
                public void onError(String msg) {
                    // On error the stored token field is passed, which is null unless an earlier
                    // request succeeded.
                    WifiHotConfigurationActivity.startActivity(mContext, ssid, password, productId, token, videoList);
                    LogUtil.d("getToken", "msg = " + msg);
                }

                @Override
                public void onSuccess(String token) {
                    // The token is stored on the activity so that later error paths can reuse it.
                    DistributionNetworkActivity.this.token = token;
                    WifiHotConfigurationActivity.startActivity(mContext, ssid, password, productId, token, videoList);
                }
            });
        }

    }

    private boolean isBluetoothTarget(){
         // A null or empty product id gives false; otherwise it matches when the id contains
         // either configured Bluetooth target string.
         return !TextUtils.isEmpty(productId) &&(productId.contains(Config.COOL_KIT_BLUETOOTH_TARGET) || productId.contains(Config.TAN_GE_BLUETOOTH_TARGET));
    }

    /**
     * Packs the extras read by initData; the lists are cast to Serializable, so callers must pass
     * serializable implementations such as ArrayList or the cast throws.
     */
    public static void startActivity(Context context, String productId, int connectType, List<ProductConfigBean.ConfigEntity> config, List<String> videoList) {
        Intent intent = new Intent(context, DistributionNetworkActivity.class);
        intent.putExtra("Product_id", productId);
        intent.putExtra("connect_type", connectType);
        intent.putExtra("config", (Serializable) config);
        intent.putExtra("video", (Serializable) videoList);
        context.startActivity(intent);
    }

    /**
     * Downloads and decodes an image on a background thread into preloadedBitmap, then posts init
     * to the UI thread so the player is set up with it as the cover. A malformed URL or I/O error
     * is only logged.
     */
    public void returnBitMap(final String url) {
        new Thread(() -> {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                preloadedBitmap = BitmapFactory.decodeStream(is);
                is.close();
                mUiHandler.post(() -> init());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

}
