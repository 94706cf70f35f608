/*
 * Shows a device's voice packages in a list and a volume seek bar, and sends the user's choices to
 * the device. When the device is ready, the views are wired up and the voice list is fetched; its
 * callback reads the device status into currentSetting and then fills the adapter. Releasing the
 * seek bar sends an integer state command, tapping a row's use button sends a parameter map, and
 * tapping a title plays the audition audio from a local cache or after downloading it. An observer
 * on DeviceManager's mapData re-reads the status when key "111" or "127" changes, and it is
 * removed in onDestroy. The rows compare currentSetting.retryCount with each item's extendId to
 * mark the selected voice, treat value "download" as an active download and show type as a
 * percentage.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsarel.adapter.SimpleRecyclerAdapter;
import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.app.AppContext;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.connectivity.AudioPlayer;
import com.dorsarel.connectivity.PlaybackCallback;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.DpStatus;
import com.dorsarel.datapoint.ExtendInfo;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.download.DownloadTask;
import com.dorsarel.executor.CachedExecutor;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.ui.view.ProgressCoverView;
import com.dorsarel.log.Logger2;
import com.dorsarel.model3.TaggedValue;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.support.StorageConfig;
import com.dorsarel.widget.DebouncedClickListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class DeviceVoiceSettingActivity extends DeviceActivity {
    public RecyclerView recyclerView;
    public SeekBar volumeSeekBar;
    public VoiceAdapter adapter;
    /**
     * Status snapshot from DeviceController, null until refreshCurrentSetting runs with a non-null
     * device; switchVoice and the row binding read it without a null check, so they rely on the
     * list load having refreshed it first.
     */
    public DpStatus currentSetting;


    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The volume is sent only when the thumb is released, so one drag produces one command
        // instead of one per progress step.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            onVolumeStopped(progress);
        }
    };

    private void onVolumeStopped(int progress) {
        setVolume(progress);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_voice_setting;
    }

    @Override
    public void onDeviceReady() {
        initToolbar();
        setTitleResource(R.string.a8_voice_and_volume);
        volumeSeekBar = (SeekBar) findViewById(R.id.sbVoice);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        adapter = new VoiceAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        volumeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        loadVoiceList();


        //监听数据变化刷新音量
        DeviceManager.getInstance().mapData.addObserver(voiceObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().mapData.deleteObserver(voiceObserver);
    }

    /**
     * DeviceController turns the progress into an int state command, bindDevice sends it, and
     * showCancelable(false, ...) shows a dialog that the response callback dismisses.
     */
    public final void setVolume(int progress) {
        showCancelable(false, DeviceControlApi.forDevice(this).bindDevice(DeviceController.getInstance().createIntStateCommand(progress), (key, response, data) -> dismissDialog(false)));
    }

    /**
     * A null list leaves the adapter as it was; otherwise the status is refreshed before setItems,
     * so currentSetting is set before any row binds.
     */
    private void onVoiceListLoaded(int key, String response, List data) {
        hideLoading();
        Logger2.logObjects("list:", data);
        if (data != null) {
            refreshCurrentSetting();
            adapter.setItems(ExtendInfo.fromRawList(data));
        }
    }

    public final void loadVoiceList() {
        trackRequest(DeviceApi.forDevice(this).fetchDevices(device.devId, this::onVoiceListLoaded));
    }

    /**
     * Returns without touching the views when device is null, which leaves currentSetting as it
     * was.
     */
    public final void refreshCurrentSetting() {
        if (device == null) {
            return;
        }

        currentSetting = DeviceController.getInstance().getDeviceStatus(device);
        // The status field errorCode is used as the seek bar position.
        volumeSeekBar.setProgress(currentSetting.errorCode);
        // Rebinds every row so the selected mark and download progress follow the new status.
        adapter.notifyDataSetChanged();
    }

    public final void switchVoice(ExtendInfo voice) {
        // Tapping the voice that is already selected sends nothing.
        if (currentSetting.retryCount == voice.extendId) {
            //当前点到了已经选中的语音
            return;
        }
        // While currentSetting.value is "download", switching is blocked and a "downloading"
        // message is shown instead.
        if ("download".equals(currentSetting.value)) {
            showResource(R.string.a8_downloading);
            return;
        }

        String deviceId = String.valueOf(voice.raw.id);
        // The map is built from the item's extendId, its raw id as a string and its officialUrl,
        // then sent with sendParams behind a dialog that the callback dismisses.
        Map map = DeviceController.getInstance().getCleanMap(voice.extendId, deviceId, voice.raw.officialUrl);
        showCancelable(false, DeviceControlApi.forDevice(this).sendParams(map, ((key, response, data) -> dismissDialog(false))));
    }

    private void onVoiceSaveFailed(int i, String response, Boolean result) {
        dismissDialog(false);
    }

    private void onVoiceSaved(int i, String response, Boolean result) {
        dismissDialog(false);
    }

    public TypedObserver<Map<String, Object>> voiceObserver = new TypedObserver<Map<String, Object>>() {
        @Override
        public void onDataChanged(Observable observable, Map<String, Object> map) {
            // The observer is called for any change to mapData, but the screen is refreshed only
            // when the map holds a non-null value for "111" or "127".
            if (map.get("111") != null || map.get("127") != null) {
                refreshCurrentSetting();
            }
        }
    };


    public class VoiceAdapter extends SimpleRecyclerAdapter<ExtendInfo> {

        public VoiceAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new VoiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
            voiceHolder.bind(position);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.device_item_a8_voice_setting;
        }

        /**
         * One listener is shared by the title and use views of every row; it finds the item
         * through the position tag that bind stores, so recycled views always act on the row they
         * currently show.
         */
        public DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int position = (Integer) v.getTag();

                ExtendInfo item = getItem(position);
                int id = v.getId();

                if (id == R.id.tvUse) {
                    // 使用
                    useVoice(item);
                } else if (id == R.id.tvTitle) {
                    // 播放
                    playVoiceFile(item);
                }
            }
        };

        public class VoiceViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView descriptionView;
            public TextView useButton;

            public ProgressCoverView progressView;

            public VoiceViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tvTitle);
                descriptionView = itemView.findViewById(R.id.tvDescribe);
                useButton = itemView.findViewById(R.id.tvUse);
                progressView = itemView.findViewById(R.id.pcv);

                titleView.setOnClickListener(clickListener);
                useButton.setOnClickListener(clickListener);
            }

            public void bind(int position) {
                // The tags are reset on each bind because a recycled holder may previously have
                // shown another position.
                titleView.setTag(position);
                useButton.setTag(position);

                ExtendInfo item = getItem(position);

                // Only the row whose extendId equals currentSetting.retryCount is treated as
                // selected.
                if (item.extendId == currentSetting.retryCount) {
                    // 是当前设置的语音
                    if ("download".equals(currentSetting.value)) {
                        // 下载中
                        setVisibleFlag(false, useButton);
                        setVisibleFlag(true, progressView);

                        progressView.setText(currentSetting.type + "%");
                        // The percentage text is set at once, and the bar's progress is set from
                        // the same type value in a runnable posted to the view's queue.
                        progressView.post(this::updateProgress);
                    } else {
                        setVisibleFlag(true, useButton);
                        setVisibleFlag(false, progressView);

                        useButton.setText(R.string.a8_current_use);
                        useButton.setSelected(true);
                    }

                } else {
                    useButton.setText(R.string.a8_use);
                    useButton.setSelected(false);
                    setVisibleFlag(true, useButton);
                    setVisibleFlag(false, progressView);
                }

                titleView.setText(getTitle(item));
                descriptionView.setText(getDescription(item));
            }

            public final void updateProgress() {
                progressView.setProgress(currentSetting.type);
            }
        }
    }

    /**
     * Maps known extendId values to localized language names, with several ids sharing a name (3
     * and 4 both give the Turkish name); any other id falls back to the server name in
     * item.raw.name.
     */
    private String getTitle(ExtendInfo item) {
        Resources resources = AppContext.context.getResources();

        switch (item.extendId) {
            case 1:
                return resources.getString(R.string.a8_vioce_name_chinese);
            case 2:
                return resources.getString(R.string.a8_vioce_name_english);
            case 3:
            case 4:
                return resources.getString(R.string.a8_vioce_name_turkish);
            case 5:
            case 6:
                return resources.getString(R.string.a8_vioce_name_korean);
            case 7:
                return resources.getString(R.string.a8_vioce_name_german);
            case 8:
                return resources.getString(R.string.a8_vioce_name_french);
            case 9:
                return resources.getString(R.string.a8_vioce_name_spanish);
            case 10:
                return resources.getString(R.string.a8_vioce_name_italian);
            case 11:
            case 12:
            case 13:
                return resources.getString(R.string.a8_vioce_name_russian);
            default:
                return item.raw.name;

        }
    }

    /**
     * Known ids map to a female or male description string; any other id gets an empty
     * description.
     */
    private String getDescription(ExtendInfo item) {
        Resources resources = AppContext.context.getResources();

        switch (item.extendId) {
            case 1:
                return resources.getString(R.string.a8_vioce_dese_chinese_girl);
            case 2:
                return resources.getString(R.string.a8_vioce_dese_english_girl);
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
                return resources.getString(R.string.a8_vioce_dese_female);
            case 4:
            case 6:
            case 11:
                return resources.getString(R.string.a8_vioce_dese_male);
            default:
                return "";
        }
    }

    private void useVoice(ExtendInfo item) {
        switchVoice(item);
    }


    private void playVoiceFile(ExtendInfo item) {
        String url = item.raw.auditionUrl;
        // A missing audition URL, or one containing ".tar.gz?", is rejected with a toast and
        // nothing is played.
        if (url == null || url.contains(".tar.gz?")) {
            showText("Voice file error");
            return;
        }
        AudioPlayer player = AudioPlayer.getInstance();
        // While the shared player's playing flag is set, further title taps are ignored.
        if (player.playing) {
            return;
        }
        int index = url.indexOf("?");
        StringBuilder builder = new StringBuilder();
        StorageConfig storageConfig = StorageConfig.getInstance();
        // The save path is set lazily to a "cache" folder under the external cache directory and
        // created if it is missing.
        if (storageConfig.savePath == null) {
            storageConfig.savePath = AppContext.context.getExternalCacheDir().getPath()
                    + File.separator + "cache";
        }
        String localPath = storageConfig.savePath;
        File file = new File(localPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = builder.append(storageConfig.savePath).append(File.separator).append(CommonUtils2.md5(index > 0 ? url.substring(0, index) : url)).toString();
        File cachedFile = new File(path);
        // A file that was already cached plays at once, without a download and without setting the
        // playing flag here.
        if (cachedFile.exists()) {
            player.play(Uri.fromFile(cachedFile));
            return;
        }
        // The flag is set before the download starts, so taps made during the download are ignored
        // as well.
        player.playing = true;
        //由下载成功播放
        if (url.startsWith("http://")) {
            // The scheme is upgraded only for the request; the cache path was built earlier, so
            // the cache key is unchanged.
            url = url.replace("http://", "https://");
        }
        TaggedValue downloadInfo = new TaggedValue(url, path, false);
        // The download runs on CachedExecutor with a Handler on the main looper, and
        // PlaybackCallback receives the player and the target path.
        CachedExecutor.getInstance().execute(new DownloadTask(new Handler(Looper.getMainLooper()), downloadInfo, new PlaybackCallback(player, path)));
    }


}
