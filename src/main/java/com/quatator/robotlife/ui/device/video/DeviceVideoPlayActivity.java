/*
 * Shows a live camera feed from one robot and lets the user steer it with on-screen joysticks.
 * Creation reads the device id, robot type and model from the intent and builds a camera P2P
 * object. It binds that object to the video view and connects once the view exists; a successful
 * connect starts the preview, and only then do the buttons for recording, talk, screenshots and
 * the light respond. Joystick moves become direction strings published as device DPS, and a stop
 * is sent on release. Shared fields such as previewStarted, lightOn, videoEnabled, intercomEnabled
 * and controlDirection link the camera callbacks, button handlers and the portrait and landscape
 * layouts, and many are also reached through the static accessors at the end.
 */
package com.quatator.robotlife.ui.device.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ActivityDeviceVideoPlayBinding;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.ui.bind.BindLogger;
import com.quatator.robotlife.uitils.AppUtils;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;
import com.quatator.robotlife.widget.RockerView;

import java.util.Map;

import com.quatator.robotlife.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps two copies of most controls, one set for portrait and one suffixed L for landscape, and
 * updates their icons together.
 */
public class DeviceVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    public String devId;//设备id
    public int robotType;//设备类型
    public String deviceModelName;//设备型号
    public DeviceVideoPlayViewModel viewModel;
    public ActivityDeviceVideoPlayBinding binding;
    /**
     * Rebuilt on each call to initP2PData. It stays null until ThingIPCSdk returns a camera
     * instance, and every camera method here returns early while it is null.
     */
    public IThingSmartCameraP2P cameraP2P = null;
    public IThingDevice thingDevice;
    public NewConfimDialog confirmDialog;
    /**
     * Set true by the full-screen button and false by back or small-screen. It decides which
     * joystick icon set the rocker handler and setStopIcon change.
     */
    public boolean fullScreen;
    /**
     * Goes false while a recording runs (showButtonStatus type 2 with on true). That blocks
     * intercom taps and makes onChildStop end the recording.
     */
    public boolean videoEnabled = true; //是否可以开启视频
    /**
     * Goes false while talk runs (showButtonStatus type 1 with on true). That blocks video taps
     * and makes onChildStop end the talk.
     */
    public boolean intercomEnabled = true; //是否可以开启对讲
    public boolean portrait = true;  //是否竖屏
    /**
     * Gates every button in onClick. A successful startPreview sets it true and a successful
     * stopPreview sets it false.
     */
    public boolean previewStarted = false; //是否开启预览
    /**
     * Holds the value the light button sends next. Each successful publish flips it, so a tap
     * after turning the light on sends false.
     */
    public boolean lightOn = true;
    /**
     * Passed to viewModel.openAndCloseVideoVoice when a recording or talk ends; the start paths
     * pass 0 instead.
     */
    public static final int MODE_VIDEO = 1;
    public static final int MODE_INTERCOM = 2;
    /**
     * Latest device status string from TuyaDeviceHandleUtils. The joystick handler compares it
     * with the localized charging text to restrict commands.
     */
    public String gyroscopeStatus;
    /**
     * Read from the isChangeDevice extra. When true, destruction posts ACTION_CHANGE_DEVICE on the
     * default EventBus.
     */
    public boolean changeDevice = false;
    /**
     * Zero means no preview success has been timed yet for the current connection. A session drop
     * that triggers a reconnect resets it to zero.
     */
    public long firstFrameTime;
    /**
     * Wall-clock milliseconds when initP2PData last ran; it is the start point of the reported
     * loading time.
     */
    public long connectStartTime;
    /**
     * Lets the first onChildResume skip connecting, because creation already connects through the
     * video view callback.
     */
    public boolean firstResume = true;
    /**
     * Counts connect failures since the last successful connect, which resets it to 0.
     */
    public int connectFailCount;
    /**
     * True from a session drop until the next successful connect, so repeated drop callbacks start
     * only one re-initialization.
     */
    public boolean reconnecting;
    public static final int CONNECT_RETRY_DELAY_MS = 1000;
    /**
     * 1 up, 2 down, 3 left, 4 right, -1 none. It tells setStopIcon which highlighted arrow to
     * reset.
     */
    public int controlDirection = -1;
    /**
     * Kept in a field so the same instance can be removed before the camera is destroyed.
     */
    public AbsP2pCameraListener p2pCameraListener;
    /**
     * The forward spelling currently sent, either forward or foward. publishDirection may swap it
     * after an error.
     */
    public String direction;

    /**
     * 发送APP DPS
     *
     * @param direction     指令
     * @param isReSendFoward 发送失败时是否换用另一种前进指令重发
     */
    private void publishDirection(String direction, boolean isReSendFoward) {//要发送的指令
        // Builds a one-entry JSON map. Laser robots take the direction under key 12 and every
        // other type under key 4.
        JSONObject shopCar = new JSONObject();
        if (robotType == IOTConfig.RobotType.LASER_TYPE) {
            shopCar.put("12", direction);
        } else {
            shopCar.put("4", direction);
        }
        PrefixedLogger.log("direction--", direction, TAG);
        // Relies on thingDevice being set. initData assigns it before wiring the joysticks, which
        // are the callers.
        thingDevice.publishDps(shopCar.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                BindLogger.logMessage("onError", code, "--", error, TAG);
                /**
                 * 前进指令发送失败时，换成另外一种前进指令
                 */
                if ("11001".equals(code)) {
                    // Runs only on error code 11001 with resend allowed, and then tries the other
                    // forward spelling once: forward becomes foward and the reverse. The new
                    // spelling is stored in direction so later up moves use it. The retry passes
                    // false, so a second failure does not bounce back. Any other command, such as
                    // backward or stop, is not retried.
                    if (isReSendFoward) {
                        //判断是否之前发送的是前进指令
                        if (direction.equals("forward")) {
                            DeviceVideoPlayActivity.this.direction = "foward";
                            sendDirection(DeviceVideoPlayActivity.this, "foward", false);
                        } else if (direction.equals("foward")) {
                            DeviceVideoPlayActivity.this.direction = "forward";
                            sendDirection(DeviceVideoPlayActivity.this, "forward", false);
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.d(TAG, "onSuccess");
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, as with startActivity, which never sets it.
        changeDevice = getIntent().getBooleanExtra("isChangeDevice",false);
        devId = intent.getStringExtra("thirdDevId");
        // A missing robotType falls back to 1.
        robotType = intent.getIntExtra("robotType", 1);
        deviceModelName = intent.getStringExtra("deviceModelName");
        // Must run after onChildCreate has set binding and viewModel, because it shows the
        // progress view and calls viewModel.init.
        initP2PData(devId);

        binding.rockerviewL.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than a hover move stops the landscape scroll view from taking over the
                // drag, so the rocker keeps getting moves. Returning false leaves the event to the
                // rocker.
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    binding.svContent.requestDisallowInterceptTouchEvent(false);
                } else {
                    binding.svContent.requestDisallowInterceptTouchEvent(true);

                }
                return false;
            }
        });
        // Does the same as the landscape listener above, but for the portrait rocker inside
        // svView.
        binding.rockerview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    binding.svView.requestDisallowInterceptTouchEvent(false);
                } else {
                    binding.svView.requestDisallowInterceptTouchEvent(true);

                }
                return false;
            }
        });
        // Keeps any instance already assigned, such as one from registerDeviceListener.
        // publishDirection needs this to be non-null.
        if (thingDevice == null) {
            thingDevice = ThingHomeSdk.newDeviceInstance(devId);

        }
        // Laser robots and model U180 start with the forward spelling and all others with foward;
        // publishDirection may swap it later.
        if (robotType == IOTConfig.RobotType.LASER_TYPE || "U180".equals(deviceModelName)){
            direction = "forward";
        } else {
            direction = "foward";
        }

        // Wires both joysticks, portrait first, to the same direction handling.
        initRockerView(true);
        initRockerView(false);
    }

    private void initView() {
        binding.tvScreenshot.setOnClickListener(this);
        binding.tvIntercom.setOnClickListener(this);
        binding.tvVideo.setOnClickListener(this);
        binding.tvScreenshotL.setOnClickListener(this);
        binding.tvIntercomL.setOnClickListener(this);
        binding.tvVideoL.setOnClickListener(this);
        binding.tvFullScreen.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivSmallScreen.setOnClickListener(this);
        binding.tvOpenLight.setOnClickListener(this);
        binding.tvOpenLightL.setOnClickListener(this);
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_video_play);
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // NewInstanceFactory builds the view model with its no-argument constructor. setContext
        // follows so the model is ready before initData calls viewModel.init.
        viewModel = new ViewModelProvider(this, factory).get(DeviceVideoPlayViewModel.class);
        viewModel.setContext(this);
        binding.setLifecycleOwner(this);
        // binding must exist before initView and initData. observeLiveData runs last, after the
        // buttons are wired.
        initView();
        initData();
        observeLiveData();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // Publishes light off as the screen closes.
        setLightSwitch(false);
        // Removes this screen's listener before the P2P object is destroyed, in the same order as
        // the teardown in initP2PData.
        if (cameraP2P != null) {
            cameraP2P.removeOnP2PCameraListener(p2pCameraListener);
            cameraP2P.destroyP2P();
        }
        // Resets the stored foreground flag to true, so a later onChildRestart does not read a
        // stale background value.
        SharePrefsUtils.getInstance().setRunningForeground("runningForeground", true);
        if (changeDevice) {
            EventBusHelper.post("ACTION_CHANGE_DEVICE", EventBus.getDefault());
        }

    }

    @Override
    public void onChildRestart() {
        // onChildStop stores false when the app is in the background one second after stopping,
        // and returning from there turns the light off. setLightSwitch picks its icon from
        // lightOn, which is now false, so success shows the off icon and sets lightOn back to
        // true.
        if (!SharePrefsUtils.getInstance().getRunningForeground("runningForeground", true)) {
            lightOn = false;
            setLightSwitch(lightOn);
            LogUtil.d("MainActivityR", "从后台回来关闭补光");
        }

    }

    @Override
    public void onChildResume() {
        super.onChildResume();
        //首次resume时不重复连接
        if (!firstResume) {
            // If isConnecting returns false, the camera connects again, and that success starts
            // the preview. Otherwise, including with a null camera, startPlayVideo is called
            // directly and returns early on null.
            if (cameraP2P != null && !cameraP2P.isConnecting()){
                connectP2P(devId);
            } else {
                startPlayVideo();
            }
        }
        firstResume = false;
    }

    @Override
    public void onChildStop() {
        //关闭多媒体（如果开启的话）
        if (!intercomEnabled) {
            // intercomEnabled false means talk is running, so it is stopped and the view model is
            // switched back with MODE_VIDEO. The recording block below does the same for video.
            viewModel.stopAudioTalk();
            viewModel.openAndCloseVideoVoice(MODE_VIDEO);
        }
        if (!videoEnabled) {
            viewModel.stopRecordVideo();
            viewModel.openAndCloseVideoVoice(MODE_VIDEO);
        }
        // Stops the preview; previewStarted becomes false only once the SDK reports success.
        stopPlayVideo();
        try {
            // Blocks the calling thread for one second. A new thread then checks
            // AppUtils.isRunningForeground and stores the result for onChildRestart.
            Thread.sleep(1000);
            new Thread(){
                @Override
                public void run() {
                    boolean runningForeground = AppUtils.isRunningForeground(mContext);
                    //判断应用是否在后台,并将结果存储在sp里
                    SharePrefsUtils.getInstance().setRunningForeground("runningForeground", runningForeground);
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button is ignored until the preview has started.
        if (previewStarted) {
            if (v.getId() == R.id.tv_full_screen) {
                fullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (v.getId() == R.id.iv_back || v.getId() == R.id.iv_small_screen) {
                fullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else if (v.getId() == R.id.tv_video_l || v.getId() == R.id.tv_video) {
                // Talk and recording exclude each other, so with talk on (intercomEnabled false) a
                // video tap only shows a hint. Otherwise videoEnabled true starts a recording and
                // false stops it. showButtonStatus, fed by viewModel.params, later updates the
                // flag and the icons.
                if (!intercomEnabled) {//对讲开启就不允许视频操作
                    ToastUtils.show(UIUtils.getString(R.string.text_intercom_tips));
                } else {
                    if (this.videoEnabled) {
                        viewModel.openAndCloseVideoVoice(0);
                        viewModel.startRecordVideo();
                    } else {
                        viewModel.stopRecordVideo();
                        viewModel.openAndCloseVideoVoice(MODE_VIDEO);
                    }
                }
            } else if (v.getId() == R.id.tv_intercom_l || v.getId() == R.id.tv_intercom) {
                // Mirrors the video branch with the roles of the two flags swapped.
                if (!videoEnabled) {//视频开启就不允许对讲操作
                    ToastUtils.show(UIUtils.getString(R.string.text_video_tips));
                } else {
                    if (this.intercomEnabled) {
                        viewModel.openAndCloseVideoVoice(0);
                        viewModel.startAudioTalk();
                    } else {
                        viewModel.stopAudioTalk();
                        viewModel.openAndCloseVideoVoice(MODE_VIDEO);
                    }
                }
            } else if (v.getId() == R.id.tv_screenshot_l || v.getId() == R.id.tv_screenshot) {
                viewModel.getVideoCapture();//截图
            } else if (v.getId() == R.id.tv_open_light || v.getId() == R.id.tv_open_light_l) {
                // Sends the current lightOn value. The success callback flips lightOn, so
                // successive taps alternate on and off.
                setLightSwitch(lightOn);
            }
        }

    }

    /**
     * Passes the device id as thirdDevId, which initData reads back; isChangeDevice is not set
     * here.
     */
    public static void startActivity(Context context, String deviceId, int robotType, String deviceModelName) {
        Intent intent = new Intent(context, DeviceVideoPlayActivity.class).putExtra("thirdDevId",
                deviceId);
        intent.putExtra("robotType", robotType);
        intent.putExtra("deviceModelName", deviceModelName);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the layout; any other orientation value leaves it as
        // is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreen();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
    }

    /**
     * Makes both the container and the video view fill the screen, sets window flags so the layout
     * ignores the status bar limits, and swaps in the landscape controls.
     */
    public final void enterFullScreen() {
        portrait = false;
        ViewGroup.LayoutParams clFullParam = binding.clFull.getLayoutParams();
        clFullParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        clFullParam.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The cast requires videoView to sit in a RelativeLayout; any other parent type would
        // throw ClassCastException.
        RelativeLayout.LayoutParams videoViewParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        binding.clFull.setLayoutParams(clFullParam);
        binding.videoView.setLayoutParams(videoViewParams);

        // FLAG_FULLSCREEN is set through the attributes and FLAG_LAYOUT_NO_LIMITS through
        // addFlags. exitFullScreen clears the two flags the same two ways.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;//全屏
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//让view全屏的代码

        screenOrientationViewShow(portrait);
        //设置虚拟按键属性
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Restores the 200dp video height, clears both window flags, and brings back the portrait
     * controls with a light status bar.
     */
    public final void exitFullScreen() {
        portrait = true;
        ViewGroup.LayoutParams clFullParam = binding.clFull.getLayoutParams();
        clFullParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // UIUtils.dp2Px converts 200dp to pixels, so the height scales with screen density.
        clFullParam.height = UIUtils.dp2Px(200);

        RelativeLayout.LayoutParams videoViewParams = (RelativeLayout.LayoutParams) binding.videoView.getLayoutParams();
        videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoViewParams.height = UIUtils.dp2Px(200);

        binding.clFull.setLayoutParams(clFullParam);
        binding.videoView.setLayoutParams(videoViewParams);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        screenOrientationViewShow(portrait);
        //设置状态栏属性
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 横竖屏视图的显示
     *
     * @param portrait 是否竖屏
     */
    public void screenOrientationViewShow(boolean portrait) {
        // Exactly one control set is visible at a time. Portrait shows title, svView and the
        // full-screen button and hides llTitle and svContent; landscape does the reverse.
        if (portrait) {
            binding.title.setVisibility(View.VISIBLE);
            binding.svView.setVisibility(View.VISIBLE);
            binding.tvFullScreen.setVisibility(View.VISIBLE);

            binding.llTitle.setVisibility(View.GONE);
            binding.svContent.setVisibility(View.GONE);
        } else {
            binding.title.setVisibility(View.GONE);
            binding.svView.setVisibility(View.GONE);
            binding.tvFullScreen.setVisibility(View.GONE);

            binding.llTitle.setVisibility(View.VISIBLE);
            binding.svContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册涂鸦设备监听
     *
     * @param devId 设备id
     */
    public final void registerDeviceListener(String devId) {
        // Replaces thingDevice with a fresh instance for devId and registers a listener whose
        // callbacks only log.
        thingDevice = ThingHomeSdk.newDeviceInstance(devId);
        thingDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                PrefixedLogger.log("onDevInfoUpdate--", devId, TAG);
            }

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                BindLogger.logMessage("onDpUpdate--", devId, "--", dpStr, TAG);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                LogUtil.d(TAG, "onNetworkStatusChanged--" + devId + "--" + status);
            }

            @Override
            public void onRemoved(String devId) {
                PrefixedLogger.log("onRemoved--", devId, TAG);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                //在线状态
                LogUtil.d(TAG, "onStatusChanged--" + devId + "--" + online);
            }
        });
    }

    /**
     * 设置补光灯
     *
     * @param open true开启补光
     */
    public void setLightSwitch(boolean open) {
        // Publishes the light state under key 195. On success the icon depends on lightOn, not on
        // open: lightOn true shows the lit icon and then becomes false; otherwise the plain icons
        // appear and it becomes true. Errors only log and leave lightOn unchanged.
        JSONObject shopCar = new JSONObject();
        shopCar.put("195", open);
        TuyaDeviceHandleUtils.getInstance().publishDps(shopCar.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.d(TAG, code + ":  " + error);
            }

            @Override
            public void onSuccess() {
                if (lightOn) {
                    Drawable oDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_open);
                    Drawable lDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_open);
                    oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
                    lDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.tvOpenLight.setCompoundDrawables(null, oDrawable, null, null);
                    binding.tvOpenLightL.setCompoundDrawables(null, lDrawable, null, null);
                    lightOn = false;
                } else {
                    Drawable oDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light);
                    Drawable lDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_land);
                    oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
                    lDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.tvOpenLight.setCompoundDrawables(null, oDrawable, null, null);
                    binding.tvOpenLightL.setCompoundDrawables(null, lDrawable, null, null);
                    lightOn = true;
                }
            }
        });
    }

    /**
     * 连接设备
     *
     * @param devId 设备id
     */
    public void connectP2P(String devId) {
        // Does nothing until initP2PData has a camera. On success it resets the failure count and
        // the reconnecting flag and starts the preview on the UI thread.
        if (cameraP2P == null) {
            return;
        }
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                //连接成功默认开启预览
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectFailCount = 0;
                        reconnecting = false;
                        startPlayVideo();
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                //连接失败，尝试重连，最多三次
                if (connectFailCount < 3) {
                    // A failure schedules another attempt after CONNECT_RETRY_DELAY_MS only while
                    // fewer than three failures have been counted, and then counts this one.
                    // Failures at counts 0, 1 and 2 each schedule a retry and leave 1, 2 and 3; a
                    // failure at 3 schedules nothing. So at most three retries follow the first
                    // attempt, and each failure is uploaded when its retry fires.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectP2P(devId);
                            UIUtils.uploadDeviceInfo("11011", "connectP2P onFailure sessionId = "
                                    + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                        }
                    }, CONNECT_RETRY_DELAY_MS);
                }
                // Incremented even when no retry is scheduled, so the count keeps rising past 3.
                connectFailCount++;
            }
        });
    }

    /**
     * 执行连接P2P设备
     * @param devId 设备id
     */
    public void initP2PData(String devId) {
        // The progress view stays visible until a preview succeeds, and connectStartTime marks the
        // start of the reported loading time.
        binding.vStartProgress.setVisibility(View.VISIBLE);
        connectStartTime = System.currentTimeMillis();
        //获取摄像机实例
        IThingIPCCore camera = ThingIPCSdk.getCameraInstance();
        if (camera != null) {
            // Tears down any existing camera first. The old listener is removed before
            // p2pCameraListener is replaced further down, so the right instance is detached.
            if (cameraP2P != null) {
                cameraP2P.removeOnP2PCameraListener(p2pCameraListener);
                cameraP2P.destroyP2P();
            }
            cameraP2P = camera.createCameraP2P(devId);
            // viewModel.init receives every new camera, so the view model also follows each
            // re-initialization. If ThingIPCSdk returns null, cameraP2P keeps its previous value.
            viewModel.init(cameraP2P, this);
        }
        // Connecting waits until the video view reports its view object in onCreated, because
        // generateCameraView must bind that view first.
        ThingCameraView videoView = binding.videoView;
        //设置状态监听
        videoView.setViewCallback(new AbsVideoViewCallback() {
            @Override
            public void onCreated(Object view) {
                super.onCreated(view);
                //播放视频前先将控件绑定到 CameraP2P
                if (getCameraP2P(DeviceVideoPlayActivity.this) != null) {
                    cameraP2P.generateCameraView(view);
                    connectP2P(devId);
                }
            }
        });
        //调用 createVideoView创建
        videoView.createVideoView(devId);

        // Builds a new listener on every call. It re-initializes the whole connection on session
        // status -3 or -105. reconnecting keeps repeated statuses from queuing more than one
        // re-init until a connect succeeds. firstFrameTime is cleared so the next preview reports
        // a fresh loading time, and the re-init is posted to mUiHandler because it changes views.
        p2pCameraListener = new AbsP2pCameraListener() {

            @Override
            public void onSessionStatusChanged(Object user, int sessionId, int sessionStatus) {
                super.onSessionStatusChanged(user, sessionId, sessionStatus);
                //会话状态为-3或-105时重新初始化连接
                if (!isReconnecting(DeviceVideoPlayActivity.this) &&
                        (sessionStatus == -3 || sessionStatus == -105)) {
                    reconnecting = true;
                    firstFrameTime = 0;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initP2PData(getDevId(DeviceVideoPlayActivity.this));
                        }
                    });
                    UIUtils.uploadDeviceInfo("11011", "onSessionStatusChanged sessionId = "
                            + sessionId + "; sessionStatus = " + sessionStatus);
                }
            }
        };
        // Registered only when a camera exists; with a null camera no session callbacks arrive.
        if (cameraP2P != null) {
            cameraP2P.registerP2PCameraListener(p2pCameraListener);
        }
    }

    /**
     * 初始化RockerView
     * @param port 是否竖屏的摇杆
     */
    public void initRockerView(boolean port) {

        RockerView rockerView;
        // port true selects the portrait rocker and false the landscape one. Both share this
        // handler and the same controlDirection.
        rockerView = port ? binding.rockerview : binding.rockerviewL;

//            设置回调模式
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
//            设置摇动方向监听
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {

            @Override
            public void direction(RockerView.Direction direction) {
                // Each direction first resets the previously highlighted arrow through
                // setStopIcon, then highlights its own arrow in the current layout set and records
                // it in controlDirection. The order matters because setStopIcon reads the old
                // value.
                String  command = "";
                if (direction == RockerView.Direction.DIRECTION_UP) {
                    // Up uses the stored forward spelling instead of a fixed string.
                    command = getDirection(DeviceVideoPlayActivity.this);
                    setStopIcon();
                    if (fullScreen) {
                        binding.ivControlTopFull.setImageResource(R.mipmap.icon_control_top_full_select);
                    } else {
                        // ColorUtils.setImageResource picks one of three selected-arrow variants
                        // for the portrait set; the full-screen set has a single one.
                        binding.ivControlTop.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_top_select,
                                R.mipmap.icon_control_top_select_okp,
                                R.mipmap.icon_control_top_select_useer));
                    }
                    controlDirection = 1;
                } else if (direction == RockerView.Direction.DIRECTION_DOWN) {
                    command = "backward";
                    setStopIcon();
                    if (fullScreen) {
                        binding.ivControlBottomFull.setImageResource(R.mipmap.icon_control_bottom_full_select);
                    } else {
                        binding.ivControlBottom.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_bottom_select,
                                R.mipmap.icon_control_bottom_select_okp,
                                R.mipmap.icon_control_bottom_select_useer));
                    }
                    controlDirection = 2;
                } else if (direction == RockerView.Direction.DIRECTION_LEFT) {
                    command = "turn_left";

                    setStopIcon();
                    if (fullScreen) {
                        binding.ivControlLeftFull.setImageResource(R.mipmap.icon_control_left_full_select);
                    } else {
                        binding.ivControlLeft.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_left_select,
                                R.mipmap.icon_control_left_select_okp,
                                R.mipmap.icon_control_left_select_useer));
                    }
                    controlDirection = 3;

                } else if (direction == RockerView.Direction.DIRECTION_RIGHT) {
                    command = "turn_right";

                    setStopIcon();
                    if (fullScreen) {
                        binding.ivControlRightFull.setImageResource(R.mipmap.icon_control_right_full_select);
                    } else {
                        binding.ivControlRight.setImageResource(ColorUtils.setImageResource(R.mipmap.icon_control_right_select,
                                R.mipmap.icon_control_right_select_okp,
                                R.mipmap.icon_control_right_select_useer));
                    }
                    controlDirection = 4;
                }

                // An empty command means the rocker reported none of the four directions, so
                // nothing is sent.
                if (!TextUtils.isEmpty(command)) {
                    //设备充电时只允许后退指令，其余指令弹出提示
                    if (UIUtils.getString(R.string.text_device_status_charging).equals(getGyroscopeStatus(DeviceVideoPlayActivity.this))) {
                        // While the status equals the localized charging text, only backward is
                        // sent and other moves show the tips dialog. Commands go out with resend
                        // on, so a failed forward can switch spelling.
                        switch (command) {
                            case "backward":
                                sendDirection(DeviceVideoPlayActivity.this, command,true);
                                break;
                            default:
                                showControlTips(DeviceVideoPlayActivity.this);
                                break;

                        }
                    } else {
                        sendDirection(DeviceVideoPlayActivity.this, command,true);
                    }
                }
            }

            @Override
            public void onFinish() {
                LogUtil.d("ManualOperat", "onFinish");
                // Release always sends stop without a resend. It clears the highlighted arrow and
                // sets controlDirection to -1, so a later setStopIcon changes nothing.
                sendDirection(DeviceVideoPlayActivity.this, "stop",false);
                setStopIcon();
                controlDirection = -1;
            }

            @Override
            public void onStart() {
                LogUtil.d("ManualOperat", "onStart");
            }
        });
    }

    /**
     * 设置方向指令停止的界面
     */
    public void setStopIcon() {
        // Restores the plain icon only for the arrow recorded in controlDirection, using the
        // full-screen set when fullScreen is true. A value of -1 or anything else changes nothing.
        if (fullScreen) {
            if (controlDirection == 1) {
                binding.ivControlTopFull.setImageResource(R.mipmap.icon_control_top_full);
            } else if (controlDirection == 2) {
                binding.ivControlBottomFull.setImageResource(R.mipmap.icon_control_bottom_full);
            } else if (controlDirection == 3) {
                binding.ivControlLeftFull.setImageResource(R.mipmap.icon_control_left_full);
            } else if (controlDirection == 4) {
                binding.ivControlRightFull.setImageResource(R.mipmap.icon_control_right_full);
            }

        } else {
            if (controlDirection == 1) {
                binding.ivControlTop.setImageResource(R.mipmap.icon_control_top);
            } else if (controlDirection == 2) {
                binding.ivControlBottom.setImageResource(R.mipmap.icon_control_bottom);
            } else if (controlDirection == 3) {
                binding.ivControlLeft.setImageResource(R.mipmap.icon_control_left);
            } else if (controlDirection == 4) {
                binding.ivControlRight.setImageResource(R.mipmap.icon_control_right);
            }
        }

    }

    /**
     * 设置按钮状态
     *
     * @param type 类型，1对讲，2视频
     * @param on   true启动
     */
    public void showButtonStatus(int type, boolean on) {
        // type 1 is intercom and type 2 is video; other values are ignored. on true marks the
        // feature running: it sets the enabled flag false and puts one working icon on both
        // layouts. on false sets the flag true and loads separate portrait and landscape icons.
        if (type == 1) {
            Drawable portraitDrawable;
            Drawable landDrawable;

            if (on) {
                intercomEnabled = false;
                portraitDrawable = getResources().getDrawable(R.mipmap.icon_ipc_intercom_working);
                landDrawable = portraitDrawable;
            } else {
                intercomEnabled = true;
                portraitDrawable = getResources().getDrawable(R.mipmap.icon_ipc_intercom);
                landDrawable = getResources().getDrawable(R.mipmap.icon_ipc_intercom_land);
            }
            portraitDrawable.setBounds(0, 0, portraitDrawable.getMinimumWidth(), portraitDrawable.getMinimumHeight());
            // Takes the landscape bounds from the portrait drawable's size, so both buttons draw
            // the icon at the same size.
            landDrawable.setBounds(0, 0, portraitDrawable.getMinimumWidth(),
                    portraitDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
            binding.tvIntercom.setCompoundDrawables(null, portraitDrawable, null, null);
            binding.tvIntercomL.setCompoundDrawables(null, landDrawable, null, null);
        } else if (type == 2) {
            Drawable portraitDrawable;
            Drawable landDrawable;
            if (on) {
                videoEnabled = false;
                portraitDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_working);
                landDrawable = portraitDrawable;
            } else {
                videoEnabled = true;
                portraitDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video);
                landDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_land);
            }
            portraitDrawable.setBounds(0, 0, portraitDrawable.getMinimumWidth(), portraitDrawable.getMinimumHeight());
            landDrawable.setBounds(0, 0, portraitDrawable.getMinimumWidth(),
                    portraitDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
            binding.tvVideo.setCompoundDrawables(null, portraitDrawable, null, null);
            binding.tvVideoL.setCompoundDrawables(null, landDrawable, null, null);
        }

    }

    /**
     * 打开预览
     */
    public void startPlayVideo() {
        //开始预览
        if (cameraP2P == null) {
            return;
        }
        // On success it hides the progress view on the UI thread and marks the preview started.
        // The first time for each connection it also uploads the loading time; for example,
        // connectStartTime 1000 and success at 3500 report loading time = 2500. Failure only
        // reports and logs, leaving previewStarted unchanged.
        cameraP2P.startPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.vStartProgress.setVisibility(View.GONE);
                    }
                });
                previewStarted = true;
                if (firstFrameTime == 0) {
                    firstFrameTime = System.currentTimeMillis();
                    UIUtils.uploadDeviceInfo("11011", "loading time = "
                            + (firstFrameTime - connectStartTime) + "; sessionId = " + sessionId
                            + "; requestId = " + requestId + "; data = " + data);
                }
                Log.d("startPlayVideo", "sessionId = " + sessionId + "; requestId = " + requestId + "; data = " + data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                UIUtils.uploadDeviceInfo("11011", "startPreview onFailure sessionId = "
                        + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                Log.d("startPlayVideo", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
            }
        });
    }


    /**
     * 关闭预览
     */
    public void stopPlayVideo() {
        if (cameraP2P == null) {
            return;
        }
        // previewStarted is cleared only on success. A failure is reported and logged, and the
        // buttons stay active.
        cameraP2P.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                previewStarted = false;
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                UIUtils.uploadDeviceInfo("11011", "stopPreview onFailure sessionId = "
                        + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                Log.d("stopPlayVideo", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
            }
        });
    }

    /**
     * 观察LiveData的值
     */
    private void observeLiveData() {
        //设置设备参数
        viewModel.params.observe(this, new Observer<Map<Integer, Boolean>>() {
            @Override
            public void onChanged(Map<Integer, Boolean> params) {
                // Each map entry is a button type (1 intercom, 2 video) with whether it is
                // running, passed straight to showButtonStatus.
                for (int key : params.keySet()) {
                    boolean value = params.get(key);
                    showButtonStatus(key, value);
                }
            }
        });
        //监听设备状态
        TuyaDeviceHandleUtils.getInstance().gyroscopeDeviceStatus.observe(this, ((this::setGyroscopeStatus)));
        //设置补光灯
        TuyaDeviceHandleUtils.getInstance().cameraLed.observe(this, aBoolean -> setCameraLed(aBoolean));
    }

    /**
     * 设备状态刷新
     *
     * @param gyroscopeStatus 设备状态
     */
    private void setGyroscopeStatus(String gyroscopeStatus) {
        // Stores the status for the charging check in the joystick handler; nothing is redrawn
        // here.
        this.gyroscopeStatus = gyroscopeStatus;
    }

    /**
     * 设置补光灯
     *
     * @param aBoolean 补光灯状态
     */
    private void setCameraLed(Boolean aBoolean) {
        // Adopts the LED state pushed by TuyaDeviceHandleUtils and publishes it back, which also
        // refreshes the icons.
        lightOn = aBoolean;
        publishLightSwitch(lightOn);
    }

    /**
     * 充电时，前进、后退、转向提示
     */
    private void showControlTips() {
        // The dialog is built once with its cancel button hidden and reused on later calls.
        if (confirmDialog == null) {
            confirmDialog = new NewConfimDialog(this);
            confirmDialog.showCancelBut(false);
        }
        String message = UIUtils.getString(R.string.text_video_control_tips);
        String confim = UIUtils.getString(R.string.ikonw);
        confirmDialog.showDialog(message, confim, null, new NewConfimDialog.CallBack() {
            @Override
            public void onCallBack(boolean isConfim) {
                // Confirm dismisses the dialog through the static accessor; any other result
                // leaves it to NewConfimDialog.
                if (isConfim) {
                    getConfirmDialog(DeviceVideoPlayActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * Publishes like setLightSwitch, but here the icon follows on. true shows the lit icon and
     * sets lightOn false; false shows the plain icons and sets it true. So the next light tap
     * sends the opposite of what was just published.
     */
    public final void publishLightSwitch(boolean on) {
        JSONObject shopCar = new JSONObject();
        shopCar.put("195", on);
        TuyaDeviceHandleUtils.getInstance().publishDps(shopCar.toJSONString(), new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onError(String code, String error) {
                Log.d(TAG, code + ":  " + error);
            }

            @Override
            public void onSuccess() {
                if (on) {
                    Drawable oDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_open);
                    Drawable lDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_open);
                    oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
                    lDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.tvOpenLight.setCompoundDrawables(null, oDrawable, null, null);
                    binding.tvOpenLightL.setCompoundDrawables(null, lDrawable, null, null);
                    lightOn = false;
                } else {
                    Drawable oDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light);
                    Drawable lDrawable = getResources().getDrawable(R.mipmap.icon_ipc_video_light_land);
                    oDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());
                    lDrawable.setBounds(0, 0, oDrawable.getMinimumWidth(), oDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    binding.tvOpenLight.setCompoundDrawables(null, oDrawable, null, null);
                    binding.tvOpenLightL.setCompoundDrawables(null, lDrawable, null, null);
                    lightOn = true;
                }
            }
        });
    }

    /**
     * Static getters and setters expose the activity's fields and private methods to code holding
     * an instance, such as the anonymous callbacks above.
     */
    public static boolean isFullScreen(DeviceVideoPlayActivity activity) {
        return activity.fullScreen;
    }

    public static long getFirstFrameTime(DeviceVideoPlayActivity activity) {
        return activity.firstFrameTime;
    }

    public static boolean isLightOn(DeviceVideoPlayActivity activity) {
        return activity.lightOn;
    }

    public static IThingSmartCameraP2P getCameraP2P(DeviceVideoPlayActivity activity) {
        return activity.cameraP2P;
    }

    public static boolean isReconnecting(DeviceVideoPlayActivity activity) {
        return activity.reconnecting;
    }

    public static String getGyroscopeStatus(DeviceVideoPlayActivity activity) {
        return activity.gyroscopeStatus;
    }

    public static String getDevId(DeviceVideoPlayActivity activity) {
        return activity.devId;
    }

    public static String getDirection(DeviceVideoPlayActivity activity) {
        return activity.direction;
    }

    public static void setControlDirection(DeviceVideoPlayActivity activity, int index) {
        activity.controlDirection = index;
    }

    public static ActivityDeviceVideoPlayBinding getBinding(DeviceVideoPlayActivity activity) {
        return activity.binding;
    }

    public static void setLightOn(DeviceVideoPlayActivity activity, boolean lightOn) {
        activity.lightOn = lightOn;
    }

    public static void setPreviewStarted(DeviceVideoPlayActivity activity, boolean previewStarted) {
        activity.previewStarted = previewStarted;
    }

    public static void setConnectFailCount(DeviceVideoPlayActivity activity, int connectFailCount) {
        activity.connectFailCount = connectFailCount;
    }

    public static NewConfimDialog getConfirmDialog(DeviceVideoPlayActivity activity) {
        return activity.confirmDialog;
    }

    /**
     * Routes to publishDirection; the third argument allows one retry with the other forward
     * spelling.
     */
    public static void sendDirection(DeviceVideoPlayActivity activity, String foward, boolean isReSend) {
        activity.publishDirection(foward, isReSend);
    }

    public static void showControlTips(DeviceVideoPlayActivity activity) {
        activity.showControlTips();
    }

    public static void setReconnecting(DeviceVideoPlayActivity activity, boolean reconnecting) {
        activity.reconnecting = reconnecting;
    }

    public static int getConnectFailCount(DeviceVideoPlayActivity activity) {
        return activity.connectFailCount;
    }

    public static long getConnectStartTime(DeviceVideoPlayActivity activity) {
        return activity.connectStartTime;
    }

    public static void setFirstFrameTime(DeviceVideoPlayActivity activity, long firstFrameTime) {
        activity.firstFrameTime = firstFrameTime;
    }

    public static void setDirection(DeviceVideoPlayActivity activity, String direction) {
        activity.direction = direction;
    }
}
