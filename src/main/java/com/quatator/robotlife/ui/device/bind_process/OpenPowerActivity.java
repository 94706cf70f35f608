/*
 * Shows the "power on the device" step of device binding. It reads the product id, connect type,
 * product config and video list from the launching Intent, picks the AP or EZ step list by connect
 * type, and shows the first step's title, picture or video, numbered tips and a confirm checkbox.
 * The view model's checked LiveData decides whether Next opens DistributionNetworkActivity, and
 * observeChecked mirrors that value in the button alpha and checkbox icon. Playback runs
 * bindStepContent, then init, then startVideoPlayback, with an optional shared-element enter
 * transition, while the video is cached in the background under a key built from the product name.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.ScreenUtils;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductConfigBean;
import com.quatator.robotlife.databinding.FragmentOpenPowerBinding;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.H5PagesMapConfigsUitils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.OnTransitionListener;
import com.quatator.robotlife.widget.VideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OpenPowerActivity extends BaseActivity {
    public FragmentOpenPowerBinding binding;
    public DeviceBindProcessViewModel viewModel;
    public List<ProductConfigBean.ConfigEntity> configEntities;
    public ProductConfigBean productConfig;
    public int connectType;
    public ProductConfigBean.ConfigEntity configEntity;
    public String productId;
    /**
     * Intent extra key for a boolean that says the screen was opened with a shared-element
     * transition, so playback waits for the animation.
     */
    public static final String TRANSITION = "TRANSITION";
    public boolean fromTransition;
    /**
     * Set to the first entry of videos. bindStepContent may replace it with the absolute path of a
     * cached local copy.
     */
    public String videoUrl;

    public static final String IMG_TRANSITION = "IMG_TRANSITION";

    public VideoPlayer videoPlayer;
    /**
     * Stops onChildResume from starting playback a second time right after init has already
     * started it during creation.
     */
    private boolean firstResume = true;
    public Transition sharedElementTransition;
    /**
     * Written by returnBitMap on a background thread and passed to initVideo as the player cover.
     */
    public Bitmap coverBitmap;
    public ArrayList<String> videos=new ArrayList<>();
    /**
     * Holds the same view as binding.spVideo. It is assigned in onChildCreate before initData,
     * because init reads it.
     */
    StandardGSYVideoPlayer detailPlayer;





    /**
     * Builds a fresh VideoPlayer for the current videoUrl. Any previous player's orientation
     * listener is released first, so rebinding from onNewIntent does not leave the old listener
     * behind.
     */
    private void init() {
        if (videoPlayer != null) {
            videoPlayer.releaseOrientationListener();
        }
        videoPlayer = new VideoPlayer();

        videoPlayer.initVideo(videoUrl, binding.spVideo,coverBitmap,-1, this);
        // The back button is hidden in initView. If it is shown, it goes through the normal back
        // dispatcher.
        detailPlayer.getBackButton().setOnClickListener(v -> {
            OpenPowerActivity.this.getOnBackPressedDispatcher().onBackPressed();
        });

        startVideoPlayback();
    }

    /**
     * The order matters here. The binding and view model must exist before observeChecked and
     * initData, since bindStepContent touches views and viewModel.checked. fromTransition must be
     * read before initData, because bindStepContent leads to init and then startVideoPlayback,
     * which checks it.
     */
    @Override
    public void onChildCreate() {
        super.onChildCreate();
        setContentView(R.layout.fragment_open_power);
        binding =
                DataBindingUtil.setContentView(this, R.layout.fragment_open_power);
        binding.setLifecycleOwner(this);
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        viewModel = provider
                .get(DeviceBindProcessViewModel.class);
        viewModel.setContext(this);
        binding.setViewmodel(viewModel);
        detailPlayer = binding.spVideo;
        observeChecked();
        Intent intent = getIntent();
        fromTransition = intent.getBooleanExtra(TRANSITION, false);
        initData();
        initView();
        useEventBus();
        AddDeviceTrackUtils.enterPageReport("power_on_tip", SharedPrefs.getInstance().getBindProductName());
    }

    /**
     * Example: a "video" extra of ["a", "b"] makes videoUrl "a". A missing or empty list leaves
     * videoUrl null and makes the player INVISIBLE, so it keeps its layout space.
     */
    private void initData() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("Product_id");
        connectType = intent.getIntExtra("connect_type", -1);
        productConfig = (ProductConfigBean) intent.getSerializableExtra("config");

        ArrayList<String> videoExtra = intent.getStringArrayListExtra("video");
        if (videoExtra != null) {
            videos.addAll(videoExtra);
        }
        if (videos!=null&&videos.size()>=1){
            videoUrl=videos.get(0);
        }
        if (TextUtils.isEmpty(videoUrl)){
            binding.spVideo.setVisibility(View.INVISIBLE);
        }else {
            binding.spVideo.setVisibility(View.VISIBLE);
        }
        if (productConfig!=null){
            // A missing connect_type defaults to -1 and so takes the EZ list.
            if (connectType==IOTConfig.BindType.TYPE_AP){
                configEntities=productConfig.getAp();
            }else {
                configEntities=productConfig.getEz();
            }
        }
        viewModel.initData();
        // Step content is bound only when the chosen list has at least one entry. Otherwise the
        // step text, tips and confirm row stay as the layout defines them.
        if (configEntities!=null&&configEntities.size()>=1){
            bindStepContent();
        }
    }

    /**
     * Styles the Next button through ColorUtils, hides the player's title and back button, and
     * wires both buttons.
     */
    private void initView() {
        binding.btnNext.setBackgroundResource(ColorUtils.setImageResource(R.drawable.primary_button, R.drawable.primary_button_okp,R.drawable.primary_button_useer));
        binding.btnNext.setTextColor(UIUtils.getColor(R.color.white));
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        binding.vProgress.setVisibility(View.GONE);
        String bindProductName = SharedPrefs.getInstance().getBindProductName();
        int bindProductType = SharedPrefs.getInstance().getBindProductType();
        String title="";
        // The title is set only when a product name is stored. Types other than 1, 2 or 4 set an
        // empty title.
        if (!TextUtils.isEmpty(bindProductName)){
            if (bindProductType == 1) {
                title=String.format(UIUtils.getString(R.string.text_format_bind_product_title,bindProductName));
            } else if (bindProductType == 2) {
                title=String.format(UIUtils.getString(R.string.text_format_bind_product_title_pet,bindProductName));
            } else if (bindProductType == 4) {
                title=String.format(UIUtils.getString(R.string.text_format_bind_product_title,bindProductName));
            }

            binding.titleview.setTitle(title);
        }
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.btnProblem.setOnClickListener(this::onProblemClick);
        // The progress values are set even though vProgress was hidden just above.
        if (connectType==IOTConfig.BindType.TYPE_AP){
            binding.vProgress.setProgress(25);
        }else {
            binding.vProgress.setProgress(33);
        }
    }

    @TargetApi(21)
    private boolean setupSharedElementTransition() {
        sharedElementTransition = getWindow().getSharedElementEnterTransition();

        if (sharedElementTransition != null) {
            sharedElementTransition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    binding.spVideo.startPlayLogic();
                    // The listener removes itself so later runs of the same transition do not
                    // restart the video.
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Only the first step entry is shown. The cache key is the product name plus "-step1-".
     */
    private void bindStepContent(){
        configEntity=configEntities.get(0);
        String pic = configEntity.getPics().isEmpty() ? null : configEntity.getPics().get(0);
         String  fileName =SharedPrefs.getInstance().getBindProductName()+"-step1-";
        String remoteFileUrl = SharedPrefs.getInstance().getRemoteVideoFileUrl(fileName);
        // When the stored remote URL matches this video, a cached file is played from its local
        // path. Otherwise the remote URL plays at once while a background thread saves it into the
        // cache.
        if (!TextUtils.isEmpty(remoteFileUrl)&&remoteFileUrl.equals(videoUrl)) {
            if (UIUtils.hasCache(mContext, videoUrl,fileName)) {
                videoUrl = UIUtils.getCacheFile(mContext, videoUrl,fileName).getAbsolutePath();
                init();
            } else {
                init();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.saveVideo(videoUrl, UIUtils.getCacheFile(mContext, videoUrl,fileName),fileName);
                    }
                }).start();
            }
        } else {

            if (!TextUtils.isEmpty(videoUrl)) {
                init();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.saveVideo(videoUrl, UIUtils.getCacheFile(mContext, videoUrl,fileName),fileName);
                    }
                }).start();
            }
        }


        String step_title = configEntity.getTitle();
        String format = String.format(UIUtils.getString(R.string.text_first_step_open_power), step_title);

        binding.tvStep.setText(format);
        if (configEntity.getPics().size() > 0) {
            // The picture is shown only when the step has a picture and there is no video. With a
            // video the picture is GONE, and with no pictures its visibility is left unchanged.
            if (TextUtils.isEmpty(videoUrl)) {
                binding.ivPic.setVisibility(View.VISIBLE);

            Glide.with(this).asBitmap().load(configEntity.getPics().get(0)).apply(GlideUtils.getDefaultRequestOptions()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // The load completes asynchronously, so it may arrive after the activity is
                    // finishing or destroyed, and the views are left alone in that case.
                    if (!isFinishing() && !isDestroyed()) {
                        //原图宽度
                        int width = resource.getWidth();
                        //原图高度
                        int height = resource.getHeight();
                        LogUtil.d("ScreenUtils", "width:" + width + "--height:" + height);
                        //屏幕宽度
                        int screenWidth = ScreenUtils.getScreenWidth(mContext);
                        // Scales the image to the full screen width while keeping its aspect
                        // ratio. Example: screen 1080, image 540 wide and 300 high gives (1080 /
                        // 540) × 300 = 600.
                        int scaleHeight = (int) (((float) screenWidth / width) * height);
                        // A result of 10 or less leaves the view's layout size unchanged.
                        if (scaleHeight > 10) {

                            //重新设置宽高
                            ViewGroup.LayoutParams headParams = binding.ivPic.getLayoutParams();
                            headParams.height = scaleHeight;
                            headParams.width = screenWidth;
                            binding.ivPic.setLayoutParams(headParams);
                        }
                        LogUtil.d("ScreenUtils", "screenWidth:" + screenWidth + "--scaleHeight:" + scaleHeight);
                        // FIT_XY does not distort the image once the view has been sized to the
                        // image's own ratio.
                        binding.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        binding.ivPic.setImageBitmap(resource);
                    }
                }
            });
        }else {
            binding.ivPic.setVisibility(View.GONE);

        }

        }
        List<String> tips = configEntity.getTips() == null ? new ArrayList<>() : new ArrayList<>(configEntity.getTips());
        boolean isRound=false;
        List<String> attention = configEntity.getAttention();
        // The first attention entry is added to the end of a copy of the entity's tips list, and isRound
        // marks that last entry for the alert icon instead of a number.
        if (attention!=null&&attention.size()>0){
            tips.add(attention.get(0));
            isRound = true;
        }
        if (tips!=null){
            // Cleared first because onNewIntent runs bindStepContent again on the same container.
            binding.llTipsContainer.removeAllViews();
            for (int i = 0; i < tips.size(); i++) {
                // At most four rows are shown. Example: four tips plus one attention entry gives
                // five items, so the attention entry at index 4 is dropped and index 3 keeps the
                // number icon, since it is not the last item.
                if (i<4){
                    TextView tipView = createTipView(i, tips.get(i),tips.size(),isRound);
                    binding.llTipsContainer.addView(tipView);
                }

            }
        }
        String confirm = configEntity.getConfirm();
        // With no confirm text the checkbox row is hidden and checked is forced true, so Next
        // works without confirmation.
        if (TextUtils.isEmpty(confirm)){
            binding.llTips.setVisibility(View.INVISIBLE);
            viewModel.checked.setValue(true);
        }else {
            binding.llTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText(confirm);
        }

    }

    /**
     * A null or false checked value does nothing. Otherwise the same step list and videos move on
     * to the network step.
     */
    private void onNextClick(View view) {
        Boolean aBoolean = viewModel.checked.getValue();
        if (aBoolean != null && aBoolean) {
            DistributionNetworkActivity.startActivity(mContext,productId,connectType,configEntities,videos);
        }
    }

    /**
     * Does nothing until a step is bound or when it has no help URL. The stored product name is
     * passed to the help page as "model".
     */
    private void onProblemClick(View view) {
        if (configEntity != null) {
            String helpUrl = configEntity.getHelp_url();
            if (!TextUtils.isEmpty(helpUrl)) {
                HashMap<String,String> map = new HashMap<>();
                map.put("model", SharedPrefs.getInstance().getBindProductName());
                H5PagesMapConfigsUitils.gotoActivity(mContext, configEntity.getHelp_url(), map);
            }
        }
    }

    /**
     * Only changes how the button and checkbox look. The actual gate on moving forward is in
     * onNextClick.
     */
    private void observeChecked() {
        viewModel.checked.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Drawable drawable;
                if (aBoolean) {
                    binding.btnNext.setAlpha(1.0f);
                    // ColorUtils picks one of three brand-specific checked icons, and the
                    // unchecked state uses a single icon.
                    drawable = getResources().getDrawable(ColorUtils.setImageResource(R.mipmap.icon_checked_pre, R.mipmap.icon_checked_pre_okp,R.mipmap.icon_checked_pre_useer));
                } else {
                    binding.btnNext.setAlpha(.6f);
                    drawable = getResources().getDrawable(R.mipmap.icon_checked_nor);
                }
                binding.tvTips.setButtonDrawable(drawable);
            }
        });
    }
    /**
     * Sends only the connect type, so productConfig is null, no step is bound and the video list
     * is empty.
     */
    public static void startActivity(Context context,int connectType){
        Intent content = new Intent(context, OpenPowerActivity.class);
        content.putExtra("connect_type",connectType);
        context.startActivity(content);
    }
    /**
     * Full launch with all the extras that initData reads.
     */
    public static void startActivity(Context context, String productId,int connectType,ProductConfigBean productConfig, ArrayList<String> videos) {
        Intent intent = new Intent(context, OpenPowerActivity.class).putExtra("Product_id", productId);
        intent.putExtra("connect_type", connectType);
        intent.putExtra("config", productConfig);
        intent.putStringArrayListExtra("video",videos);
        context.startActivity(intent);
    }

    /**
     * Builds a radio button that cannot be clicked and serves as a numbered bullet. Indexes 0 to 3
     * get number icons 1 to 4. When isRound is set, the last item gets the alert icon instead.
     * bindStepContent passes only indexes below 4, so the default branch is not reached from
     * there.
     */
    private TextView createTipView(int index, String connectTip, int size, boolean isRound) {
        AppCompatRadioButton radioButton = new AppCompatRadioButton(this);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Drawable drawable;
        switch (index) {
            case 0:
                if (size-1==index&&isRound){
                    drawable=getDrawable(R.mipmap.icon_device_conn_tip);
                }else {
                    drawable=getDrawable(R.mipmap.icon_num_1);

                }
                break;
            case 1:
                if (size-1==index&&isRound){
                    drawable=getDrawable(R.mipmap.icon_device_conn_tip);
                }else {
                    drawable=getDrawable(R.mipmap.icon_num_2);

                }
                break;
            case 2:
                if (size-1==index&&isRound){
                    drawable=getDrawable(R.mipmap.icon_device_conn_tip);
                }else {
                    drawable=getDrawable(R.mipmap.icon_num_3);

                }
                break;
            case 3:
                if (size-1==index&&isRound){
                    drawable=getDrawable(R.mipmap.icon_device_conn_tip);
                }else {
                    drawable=getDrawable(R.mipmap.icon_num_4);
                }
                break;
            default:
                drawable=getDrawable(R.mipmap.icon_num_4);


        }
        radioButton.setButtonDrawable(drawable);
        radioButton.setPadding(UIUtils.dp2Px(6), 0, 0, 0);
        radioButton.setChecked(false);
        radioButton.setClickable(false);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.topMargin = UIUtils.dp2Px(8);
        radioButton.setLayoutParams(params);
        radioButton.setGravity(Gravity.TOP);
        radioButton.setTextColor(UIUtils.getColor(R.color.color_add_device_tip));
        radioButton.setText(connectTip);
        return radioButton;

    }

    /**
     * Releases the orientation listener, drops the view model reference and stops all players of
     * the video library. Any exception from that release is ignored.
     */
    @Override
    @TargetApi(19)
    public void onChildDestroy() {
        super.onChildDestroy();
        if (videoPlayer != null) {
            videoPlayer.releaseOrientationListener();
        }
        if (viewModel != null) {
            viewModel = null;
        }
        try {
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    @Override
    public void onChildPause() {
        super.onChildPause();
        binding.spVideo.onVideoPause();
    }

    /**
     * A paused player resumes from its position. Once the video is set up, any later resume in
     * another state restarts playback from the beginning.
     */
    @Override
    public void onChildResume() {
        super.onChildResume();
        // A paused player resumes from its position. Once the video is set up, any later resume
        // in another state restarts playback from the beginning.
        int currentState = binding.spVideo.getCurrentState();
        if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            binding.spVideo.onVideoResume();
        } else if (videoPlayer != null && !firstResume) {
            binding.spVideo.startPlayLogic();
        }
        firstResume = false;
    }

    @Override
    public void onEventBus(EventBusBean messageEvent) {
        super.onEventBus(messageEvent);
        String tag = messageEvent.getTag();
        switch (tag) {
            case "action_finish_binding":

                break;
        }
    }

    /**
     * For a transition launch, the enter transition is postponed while the player gets the
     * IMG_TRANSITION shared-element name and the end listener, then released, so playback begins
     * after the animation. Otherwise playback starts immediately.
     */
    private void startVideoPlayback() {
        if (fromTransition) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(binding.spVideo, IMG_TRANSITION);
            setupSharedElementTransition();
            startPostponedEnterTransition();
        } else {
            binding.spVideo.startPlayLogic();
        }

    }

    /**
     * Only connect_type is taken from the new Intent, while productConfig and videos are kept from
     * the first launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        connectType = intent.getIntExtra("connect_type", -1);
        if (productConfig!=null){
            if (connectType==IOTConfig.BindType.TYPE_AP){
                configEntities=productConfig.getAp();
            }else {
                configEntities=productConfig.getEz();
            }
        }
        // Resets confirmation before rebinding. bindStepContent sets it back to true when the new
        // step has no confirm text.
        viewModel.checked.setValue(false);
        if (configEntities!=null&&configEntities.size()>=1){
            bindStepContent();
        }

    }
    /**
     * Downloads an image on a background thread, decodes it into coverBitmap, then rebuilds the
     * player with that cover on the UI thread. The stream is closed and the connection
     * disconnected in finally even if decoding throws.
     */
    public void returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        coverBitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                        conn.disconnect();
                    }
                    // init creates a player and touches views, so it is posted to the UI handler
                    // rather than run on the download thread.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            init();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
