/*
 * Runs the camera actions of the video play screen on an IThingSmartCameraP2P handed in by init,
 * along with the screen's activity: snapshot, local MP4 recording, two-way audio, mute and a DP
 * 195 publish. init must come first. startRecordVideo, stopRecordVideo, stopAudioTalk,
 * openAndCloseVideoVoice and the audio-talk start do nothing while camera is null. getVideoCapture
 * still creates its folder in that case. SDK success callbacks that change UI state are posted
 * through mainHandler. They report talk and recording state through params as a single-entry map
 * keyed by KEY_AUDIO_TALK or KEY_RECORD_VIDEO. Most camera failures are logged and uploaded
 * through UIUtils.uploadDeviceInfo with code "11011".
 */
package com.quatator.robotlife.ui.device.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.MediaUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceVideoPlayViewModel extends BaseViewModel {
    /**
     * Key in params whose Boolean tells whether two-way audio is running.
     */
    public static final int KEY_AUDIO_TALK = 1;
    /**
     * Key in params whose Boolean tells whether local MP4 recording is running.
     */
    public static final int KEY_RECORD_VIDEO = 2;

    /**
     * Each update holds a new map with exactly one key, so an observer learns only which single
     * state changed and its new value.
     */
    public MutableLiveData<Map<Integer, Boolean>> params = new MutableLiveData<>();

    /**
     * Posts state and UI work from camera callbacks onto the main thread, where LiveData.setValue
     * and toasts must run.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until init is called. Every camera action checks it first.
     */
    public IThingSmartCameraP2P camera = null;

    /**
     * Needed by PermissionX in startAudioTalk to show permission dialogs.
     */
    public DeviceVideoPlayActivity activity;

    /**
     * Set true only on Android Q and later, and never set back to false in this class. The
     * snapshot callback reads it to decide between copying to the gallery and showing a toast.
     */
    public boolean saveToGallery = false;

    /**
     * Directory given to the last snapshot request, not the file path the SDK returns.
     */
    public String snapshotPath;

    /**
     * Directory given to the last recording request.
     */
    public String recordPath;

    /**
     * Before Android Q the snapshot goes to shared external storage under /Camera/. From Q on it
     * goes to the app's own pictures directory, then its file is copied to the gallery via
     * MediaUtils. This method is where saveToGallery becomes true.
     */
    public void getVideoCapture() {
        String path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/";
        } else {
            saveToGallery = true;
            path = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Pictures/";
        }
        File file = new File(path);
        // The folder is created before the SDK writes into it. The mkdirs result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        snapshotPath = path;
        if (camera != null) {
            try {
                camera.snapshot(path, mContext, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (saveToGallery) {
                                    File file = new File(data);
                                    MediaUtils.saveImageToDCIM(mContext, file);
                                } else {
                                    ToastUtils.show(UIUtils.getString(R.string.text_video_screenshot_tips));
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        // Snapshot failure shows the same save-failed toast as an exception thrown
                        // by the snapshot call below.
                        ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
                    }
                });
            } catch (Exception e) {
                ToastUtils.show(UIUtils.getString(R.string.text_clean_custom_save_fail));
            }
        }
    }


    /**
     * Must be called before any other action here.
     */
    public void init(IThingSmartCameraP2P camera1, DeviceVideoPlayActivity activity) {
        this.camera = camera1;
        this.activity = activity;
    }

    /*
     * 获取补光DP195的数据
     * */
    public void onGetLightDP195Data() {
        // Publishes DP "195" through TuyaDeviceHandleUtils with the flag false. Neither outcome
        // changes any state in this view model.
        TuyaDeviceHandleUtils.getInstance().publicPublishDpData("195", false, new TuyaDeviceHandleUtils.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(String code, String errorMsg) {

            }
        });
    }


    /**
     * mute is passed unchanged to the SDK. startAudioTalk calls this with 1 when microphone
     * permission is refused. Success and failure are only logged, and failure is also uploaded.
     */
    public void openAndCloseVideoVoice(int mute){
        if (camera != null) {
            camera.setMute(mute, new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    Log.d("setMute", "sessionId = " + sessionId + "; requestId = " + requestId + "; data = " + data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    UIUtils.uploadDeviceInfo("11011", "setMute onFailure sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                    Log.d("setMute", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                }
            });
        }
    }

    public void startAudioTalk() {
        // Asks for RECORD_AUDIO through PermissionX. The reason dialog is shown before the system
        // prompt, and the settings dialog is offered when the permission cannot be requested
        // again.
        PermissionX.init(activity)
                .permissions("android.permission.RECORD_AUDIO")
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList,
                                UIUtils.getString(R.string.text_intercom_permission_tips),
                                UIUtils.getString(R.string.text_permission_agree_tips),
                                UIUtils.getString(R.string.text_reject));
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList,
                                UIUtils.getString(R.string.text_permission_open_tips),
                                UIUtils.getString(R.string.text_permission_agree_tips),
                                UIUtils.getString(R.string.text_reject));
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Talk starts only when every requested permission was granted. A null
                        // camera at that point ends the flow silently.
                        if (allGranted) {
                            if (camera == null) {
                                return;
                            }
                            camera.startAudioTalk(new OperationDelegateCallBack() {

                                @Override
                                public void onSuccess(int sessionId, int requestId, String data) {
                                    // Success marks talking as true on the main thread. A failure
                                    // leaves params unchanged.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Map<Integer, Boolean> map = new HashMap<>();
                                            map.put(KEY_AUDIO_TALK, true);
                                            params.setValue(map);
                                        }
                                    });
                                    Log.d("startAudioTalk", "sessionId = " + sessionId + "; requestId = " + requestId + "; data = " + data);
                                }

                                @Override
                                public void onFailure(int sessionId, int requestId, int errCode) {
                                    UIUtils.uploadDeviceInfo("11011", "startAudioTalk onFailure sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                                    Log.d("startAudioTalk", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                                }
                            });
                        } else {
                            // On refusal, openAndCloseVideoVoice(1) runs on the main thread
                            // instead of starting talk.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    openAndCloseVideoVoice(1);
                                }
                            });
                        }
                    }
                });

    }

    public void stopAudioTalk() {
        if (camera != null) {
            camera.stopAudioTalk(new OperationDelegateCallBack() {

                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // Only success clears the talk flag. After a failure the UI keeps showing talk
                    // as active.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Map<Integer, Boolean> map = new HashMap<>();
                            map.put(KEY_AUDIO_TALK, false);
                            params.setValue(map);
                        }
                    });
                    Log.d("stopAudioTalk", "sessionId = " + sessionId + "; requestId = " + requestId + "; data = " + data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    UIUtils.uploadDeviceInfo("11011", "stopAudioTalk onFailure sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                    Log.d("stopAudioTalk", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                }
            });
        }
    }

    public void startRecordVideo() {

        if (camera == null) {
            return;
        }
        // Recordings go to DCIM/Camera inside the app's own external files directory on every
        // Android version.
        String path = String.valueOf(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM)) + "/Camera/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        recordPath = path;
        camera.startRecordLocalMp4(path, mContext, new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // Recording is marked as started only after the SDK confirms it. A failure is
                // uploaded but changes no UI state.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<Integer, Boolean> map = new HashMap<>();
                        map.put(KEY_RECORD_VIDEO, true);
                        params.setValue(map);
                        ToastUtils.show(UIUtils.getString(R.string.text_video_save_start_tips));
                    }
                });
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                UIUtils.uploadDeviceInfo("11011", "startRecordLocalMp4 onFailure sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
            }
        });
    }

    /**
     * On success recording state is cleared. From Android Q on, the file in data is copied to the
     * gallery; before Q a toast is shown. The media scanner is asked to index the file either way.
     */
    public void stopRecordVideo() {

        if (camera == null) {
            return;
        }
        camera.stopRecordLocalMp4(new OperationDelegateCallBack() {

            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<Integer, Boolean> map = new HashMap<>();
                        map.put(KEY_RECORD_VIDEO, false);
                        params.setValue(map);
                        // data is treated as the recorded file's path.
                        File file = new File(data);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            MediaUtils.saveVideoToDCIM(mContext, file);
                        } else {
                            ToastUtils.show(UIUtils.getString(R.string.text_video_save_success_tips));
                        }
                        Uri uri = Uri.fromFile(file);
                        // The scan broadcast is sent on every version, after the gallery copy or
                        // the toast.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                });

                Log.d("stopRecordVideo", "sessionId = " + sessionId + "; requestId = " + requestId + "; data = " + data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                // Failure also clears the recording flag, so the UI leaves recording mode even
                // though no file was saved.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<Integer, Boolean> map = new HashMap<>();
                        map.put(KEY_RECORD_VIDEO, false);
                        params.setValue(map);
                        ToastUtils.show(UIUtils.getString(R.string.text_video_save_failed_tips));
                    }
                });
                UIUtils.uploadDeviceInfo("11011", "stopRecordLocalMp4 onFailure sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
                Log.d("stopRecordVideo", "sessionId = " + sessionId + "; requestId = " + requestId + "; errCode = " + errCode);
            }
        });
    }

}
