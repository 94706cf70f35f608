/*
 * Shows and edits a sweeper device's sound settings: a volume slider and a list of voice packages
 * the user can switch to. The device comes from a static field set by startActivity. onChildCreate
 * inflates the layout, takes that device, sets up the views and then subscribes to the device's
 * live data. Voice packages come from one of two sources. On models flagged as Tuya voice-package
 * devices they come from a file list, fetched through the sweeper SDK or cached on the device,
 * whose entries are downloaded to the device; otherwise they come from the language enum in the
 * device's function config and are switched by index. Both paths share languageItems and three ids
 * (loadingId, activeId, selectedId), which refreshLanguageItems turns into each row's button label
 * and style.
 */
package com.quatator.robotlife.ui2.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sdk.ThingOptimusSdk;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperFileDownload;
import com.calverex.smart.optimus.sweeper.api.IThingSweeperKitSdk;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceFunConfigBean;
import com.quatator.robotlife.databinding.ActivitySoundSettingBinding;
import com.quatator.robotlife.device.SweeperDevice;
import com.quatator.robotlife.device.base.DeviceFunctionConfiguration;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.VoicePackageReport;
import com.quatator.robotlife.h5.ActivityStarter;
import com.quatator.robotlife.uitils.LanguageOtaManager;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.widget.TitleView;
import com.quatator.robotlife.widget.round_widgts.RoundedSeekbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoundSettingActivity extends BaseActivity {
    /**
     * Keys are lower-cased language names, and lookups lower-case the name first. Names missing
     * from this map are shown exactly as received.
     */
    public static final Map<String, Integer> LANGUAGE_NAME_MAP = new LinkedHashMap<String, Integer>();

    static {
        LANGUAGE_NAME_MAP.put("english", R.string.voice_language_english);
        LANGUAGE_NAME_MAP.put("chinese", R.string.voice_language_chinese);
        LANGUAGE_NAME_MAP.put("japanese", R.string.voice_language_japanese);
        LANGUAGE_NAME_MAP.put("german", R.string.voice_language_german);
        LANGUAGE_NAME_MAP.put("french", R.string.voice_language_french);
        LANGUAGE_NAME_MAP.put("spanish", R.string.voice_language_spanish);
        LANGUAGE_NAME_MAP.put("italian", R.string.voice_language_italian);
        LANGUAGE_NAME_MAP.put("korean", R.string.voice_language_korean);
        LANGUAGE_NAME_MAP.put("ukrainian", R.string.voice_language_ukrainian);
        LANGUAGE_NAME_MAP.put("bulgarian", R.string.voice_language_bulgarian);
    }

    public ActivitySoundSettingBinding binding;
    public SweeperDevice device;
    /**
     * Set while the slider is dragged and from device reports, but sent to the device only when
     * the touch ends.
     */
    public int volume;
    /**
     * Stays at 100 until the device reports a positive maximum.
     */
    public int maxVolume = 100;
    /**
     * Created by requestFileDownloader only on the Tuya path, and released in onChildDestroy.
     */
    public IThingSweeperFileDownload fileDownload;
    /**
     * Holds the latest report whose language id had no row yet. buildLanguageList replays it once
     * the rows exist.
     */
    public VoicePackageReport pendingReport;

    /**
     * Rows keyed by language id, in insertion order. The key is the file's extendId (or -1 when
     * that is missing) for downloaded packages, and the enum index for config languages.
     */
    public final Map<Long, LanguageItem> languageItems = new LinkedHashMap<>();
    /**
     * For all three ids, -1 means none. isBusy treats a loadingId or activeId of 0 or more as an
     * operation in progress.
     */
    public long loadingId = -1;
    public long activeId = -1;
    public long selectedId = -1;
    /**
     * Minimum width shared by all action buttons. It is measured once from the first row so that
     * switching labels never changes a button's width.
     */
    public int actionWidth = 0;

    /**
     * The device is handed over through a static field rather than the intent; onChildCreate reads
     * it and keeps it for a recreated screen.
     */
    public static void startActivity(Context context, SweeperDevice device) {
        pendingDevice = device;
        ActivityStarter.startActivity(context, SoundSettingActivity.class);
    }

    private void observeDevice() {
        if (device != null) {
            /**
             * 观察音量
             */
            device.getVolumeData().observe(this, data -> {
                if (data != null) {
                    try {
                        // A non-positive reported maximum keeps the previous one, so the percent
                        // label never divides by zero; for example, a reported max of 0 with a
                        // previous 100 stays at 100.
                        maxVolume = data.getMaxVolume() > 0 ? data.getMaxVolume() : maxVolume;
                        volume = data.getVolume();
                        binding.seekBar.setMax(maxVolume);
                        binding.seekBar.setProgress(volume);
                        updateVolumePercent(volume, maxVolume);
                    } catch (Exception e) {
                    }
                }
            });
            // The online state enables or disables the slider and fades the volume card.
            device.isOnline().observe(this, this::updateOnlineState);
            // Without the voice feature only volume and online state are observed, and initView
            // has already hidden the language section.
            if (!hasVoicePackageFeature()) {
                return;
            }

            // The report observer is registered before any rows exist, so an early report is
            // parked in pendingReport until buildLanguageList replays it.
            if (isTuyaVoicePackage()) {
                device.getVoicePackageReport().observe(this, report -> {
                    LogUploadUtils.d("voicePackage   VoicePackageReport = " + JSON.toJSONString(report));
                    handleVoicePackageReport(report);
                });
                applyCachedVoicePackages();
                return;
            }

            // On the config path rows are built at once from the enum, and later switch values
            // mark the selected row.
            if (hasLanguageConfig()) {
                device.getVoicePackageSwitchValue().observe(this, this::applySwitchValueChange);
                loadLanguageItems();
            }
        }
    }

    @Nullable
    private DeviceFunConfigBean getLanguageConfig() {
        if (device == null) {
            return null;
        }
        return device.functionalityProxy.getDeviceConfigLanguageSetRaw();
    }

    private boolean hasLanguageConfig() {
        return getLanguageConfig() != null;
    }

    @Nullable
    public final List<Object> getVoicePackageValues() {
        DeviceFunConfigBean config = getLanguageConfig();
        if (config == null) {
            return null;
        }
        // The position of each value in this list is used as its language id.
        return config.getFunc_dp_value_enum();
    }

    private boolean supportsVoicePackageDownload() {
        return device != null && DeviceFunctionConfiguration.INSTANCE.supportVoicePackageDownload(
                device.getModelName(),
                device.getCurrentVersion(),
                device.getCurrentMcuVersion()
        );
    }

    private boolean isTuyaVoicePackage() {
        return device != null && DeviceFunctionConfiguration.INSTANCE.isTuyaVoicePackageDevice(device.getModelName());
    }

    /**
     * Tuya models need download support for their model, firmware and MCU version; other models
     * only need a language config.
     */
    private boolean hasVoicePackageFeature() {
        if (isTuyaVoicePackage()) {
            return supportsVoicePackageDownload();
        }
        return hasLanguageConfig();
    }

    private void initView() {

        binding.titleview.setTitle(UIUtils.getString(R.string.text_sound_setting));
        binding.titleview.setClickListener(new TitleView.CallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onSecRightImgClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightImgClick() {

            }

            @Override
            public void onRightTextClick() {

            }
        });
        // Dragging only updates volume and the percent label; the command goes out once, when the
        // touch ends.
        binding.seekBar.setOnSeekbarChangeListener(new RoundedSeekbar.OnSeekbarChangeListener() {

            @Override
            public void onStopTrackingTouch(RoundedSeekbar roundedSeekbar) {
                sendVolume();
            }

            @Override
            public void onStartTrackingTouch(RoundedSeekbar roundedSeekbar) {

            }

            @Override
            public void onProgressChanged(RoundedSeekbar roundedSeekbar, int i, boolean b) {
                volume = i;
                updateVolumePercent(volume, maxVolume);
            }

        });
        // The description and the language list are shown or hidden together, by the same check
        // observeDevice uses.
        boolean hasVoiceDesc = hasVoicePackageFeature();
        binding.tvSoundDesc.setVisibility(hasVoiceDesc ? View.VISIBLE : View.GONE);
        binding.llLanguageContainer.setVisibility(hasVoiceDesc ? View.VISIBLE : View.GONE);

        boolean hasVolumeFunc = hasVolumeFunction();
        binding.cardVolume.setVisibility(hasVolumeFunc ? View.VISIBLE : View.GONE);

    }

    /**
     * Publishes the slider's current value and shows a saved toast on success.
     */
    private void sendVolume() {
        if (device == null) return;
        if (!hasVolumeFunction()) {
            return;
        }
        device.commandSendImpl.publishVolume(volume, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
                ToastUtils.show(R.string.text_save_successfully);
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

            }
        });
    }

    @Override
    public void onChildCreate() {
        super.onChildCreate();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(UIUtils.getColor(R.color.color_F5F5F5));

        // Has to run before initView and observeDevice, since both read device to decide what is
        // visible and what to observe.
        takePendingDevice();
        initView();
        observeDevice();
    }

    @Override
    public void onChildDestroy() {
        super.onChildDestroy();
        // fileDownload is non-null only if requestFileDownloader ran and the SDK returned an
        // instance.
        if (fileDownload != null) {
            fileDownload.onDestroy();
        }
    }

    public final void applyCachedVoicePackages() {
        // Reuses a list already stored on the device and skips the network fetch; a null or empty
        // list falls through to a fresh fetch. It is called only from observeDevice after device
        // has been checked.
        if (device.getVoicePackageList().getValue() != null && !device.getVoicePackageList().getValue().isEmpty()) {
            postLanguageList(device.getVoicePackageList().getValue());
        } else {
            requestFileDownloader();
        }
    }

    public final void buildLanguageList(@Nullable List<SweeperFileListInfoBean> list) {
        // Rows are cleared first, so a null or empty list leaves the section empty.
        clearLanguageItems();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (device != null) {
            // Stores the list on the device so that a later applyCachedVoicePackages can reuse it.
            device.getVoicePackageList().setValue(list);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (SweeperFileListInfoBean bean : list) {
            if (bean == null) {
                continue;
            }
            addLanguageItem(inflater, bean);
        }
        refreshLanguageItems();
        // Replays a report that arrived before its row existed, now that the row can take the
        // state.
        if (pendingReport != null) {
            handleVoicePackageReport(pendingReport);
        }
    }

    public final void postLanguageList(@Nullable List<SweeperFileListInfoBean> list) {
        // Row building touches views, so it is posted to the UI thread; this lets SDK callbacks
        // call it directly.
        runOnUiThread(() -> buildLanguageList(list));
    }

    public final void addLanguageItem(LayoutInflater inflater, SweeperFileListInfoBean bean) {
        View itemView = inflater.inflate(R.layout.item_sound_setting_language, binding.llLanguageContainer, false);
        TextView nameView = itemView.findViewById(R.id.tv_language_name);
        TextView actionView = itemView.findViewById(R.id.tv_language_action);
        measureActionWidth(actionView);
        actionView.setMinimumWidth(actionWidth);
        actionView.setGravity(Gravity.CENTER);

        // The language id comes from the "extendId" of the file's extend data
        String extendData = bean.getExtendData();
        // A missing, empty or non-numeric extendId gives id -1. Files that share an id share a
        // single map entry (the last one added), while every view stays in the container.
        Object extendId = TextUtils.isEmpty(extendData) ? null : JSON.parseObject(extendData).get("extendId");
        final long languageId;
        if (extendId instanceof Number) {
            languageId = ((Number) extendId).longValue();
        } else {
            languageId = -1;
        }
        nameView.setText(getLanguageDisplayName(bean.getName()));
        // The handler captures this row's id. A row with id -1 matches the idle value of
        // loadingId, so onLanguageActionClick ignores its taps.
        actionView.setOnClickListener(v -> onLanguageActionClick(languageId));
        styleActionButton(actionView, UIUtils.getString(R.string.text_use_now), false);

        binding.llLanguageContainer.addView(itemView);
        languageItems.put(languageId, new LanguageItem(itemView, nameView, actionView, bean));
    }

    public final void addDeviceLanguageItem(LayoutInflater inflater, String languageName, int languageId) {
        View itemView = inflater.inflate(R.layout.item_sound_setting_language, binding.llLanguageContainer, false);
        TextView nameView = itemView.findViewById(R.id.tv_language_name);
        TextView actionView = itemView.findViewById(R.id.tv_language_action);
        measureActionWidth(actionView);
        actionView.setMinimumWidth(actionWidth);
        actionView.setGravity(Gravity.CENTER);

        // Uses the backend-provided name first and the local resource second.
        nameView.setText(getVoicePackageDisplayName(this, languageName));
        actionView.setOnClickListener(v -> onLanguageActionClick(languageId));
        styleActionButton(actionView, UIUtils.getString(R.string.text_use_now), false);

        binding.llLanguageContainer.addView(itemView);
        // The enum index is both the map key and the item's languageId, which switchVoicePackage
        // sends to the device.
        languageItems.put((long) languageId, new LanguageItem(itemView, nameView, actionView, null, languageId));
    }

    public final String getLanguageDisplayName(String languageName) {
        if (TextUtils.isEmpty(languageName)) {
            return "";
        }
        // For example, "English" is found as "english" and shown from its string resource, while
        // "dutch" is not in the map and is returned unchanged.
        Integer resId = LANGUAGE_NAME_MAP.get(languageName.toLowerCase());
        return resId == null ? languageName : UIUtils.getString(resId);
    }

    public static String getVoicePackageDisplayName(Context context, String voicePackage) {
        if (TextUtils.isEmpty(voicePackage)) {
            return "";
        }
        // Text supplied by the backend under "voice_language_" plus the name takes precedence; for
        // example, "english" looks up "voice_language_english".
        String backendName = LanguageOtaManager.getBackendLangValue("voice_language_" + voicePackage, "");
        if (!TextUtils.isEmpty(backendName)) {
            return backendName;
        }
        Integer resId = LANGUAGE_NAME_MAP.get(voicePackage.toLowerCase());
        // A null context, or a name missing from the map, returns the raw name.
        return resId == null || context == null ? voicePackage : UIUtils.getString(resId);
    }

    public final void loadLanguageItems() {
        clearLanguageItems();
        List<Object> deviceList = getVoicePackageValues();
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The index advances even over skipped entries, so ids stay equal to enum positions; for
        // example, values ["english", null, "french"] give rows 0 and 2.
        for (int i = 0; i < deviceList.size(); i++) {
            Object item = deviceList.get(i);
            if (item != null && !TextUtils.isEmpty(item.toString())) {
                addDeviceLanguageItem(inflater, item.toString(), i);
            }
        }
        refreshLanguageItems();
        // Applied only after the rows exist, because applySwitchValue ignores ids that have no
        // row.
        Integer switchValue = device.getVoicePackageSwitchValue().getValue();
        if (switchValue != null) {
            applySwitchValue(switchValue);
        }
    }

    public final void clearLanguageItems() {
        languageItems.clear();
        // The map and the views are cleared together so they stay in step.
        binding.llLanguageContainer.removeAllViews();
    }

    public final void onLanguageActionClick(long languageId) {
        if (isTuyaVoicePackage()) {
            LanguageItem item = languageItems.get(languageId);
            SweeperFileListInfoBean bean = item == null ? null : item.bean;
            // The tap is ignored when the row has no file, when it is already selected, loading or
            // active, or while any other download is loading or active.
            if (device == null || bean == null || languageId == selectedId || languageId == activeId || languageId == loadingId || isBusy()) {
                return;
            }

            String fileName = bean.getDesc();
            String fileUrl = bean.getOfficialUrl();
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileUrl)) {
                return;
            }
            // The row is marked loading before the command so repeated taps are blocked. Success
            // leaves it loading until a device report moves it on.
            loadingId = languageId;
            refreshLanguageItems();

            device.commandSendImpl.publishVoicePackageDownload(languageId, fileName, fileUrl, new TuyaDevice.IDeviceHandelResult() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                    runOnUiThread(() -> {
                        // Loading is cleared only if it still belongs to this request, since a
                        // report or a newer tap may have changed it.
                        if (loadingId == languageId) {
                            loadingId = -1;
                            refreshLanguageItems();
                        }
                    });
                }
            });
        } else if (hasLanguageConfig()) {
            switchVoicePackage(languageId);
        }
    }

    public final void switchVoicePackage(long languageId) {
        LanguageItem item = languageItems.get(languageId);
        // File rows carry languageId -1, so only config rows can be switched here.
        if (device == null || item == null || item.languageId < 0) {
            return;
        }
        long switchId = item.languageId;
        if (switchId == selectedId || switchId == loadingId || isBusy()) {
            return;
        }

        // On success the row stays loading until the switch value observer calls applySwitchValue,
        // which clears it.
        loadingId = switchId;
        refreshLanguageItems();

        device.commandSendImpl.publishVoicePackageSwitch(item.languageId, new TuyaDevice.IDeviceHandelResult() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                runOnUiThread(() -> {
                    if (loadingId == switchId) {
                        loadingId = -1;
                        refreshLanguageItems();
                    }
                });
            }
        });
    }

    public final boolean isBusy() {
        // Any loading or active id blocks new downloads and switches.
        return loadingId >= 0 || activeId >= 0;
    }

    public final void updateOnlineState(Boolean isOnline) {
        // Offline disables the slider and fades the card to 30% opacity.
        binding.seekBar.setEnabled(isOnline);
        binding.cardVolume.setAlpha(isOnline ? 1f : 0.3f);
    }

    public final void applySwitchValueChange(Integer value) {
        applySwitchValue(value);
    }

    public final void applySwitchValue(@Nullable Integer value) {
        // Values without a row are ignored, for example before loadLanguageItems has run. A known
        // value clears loading and active and marks that row selected.
        if (value == null || !languageItems.containsKey((long) value)) {
            return;
        }
        loadingId = -1;
        activeId = -1;
        selectedId = value;
        refreshLanguageItems();
    }

    public final void handleVoicePackageReport(VoicePackageReport report) {
        if (report == null) {
            return;
        }
        // A report for an unknown id is parked, and only the latest parked report is kept.
        if (!languageItems.containsKey(report.getLanguageId())) {
            pendingReport = report;
            return;
        }
        pendingReport = null;
        // Status 1 marks the id both loading and active, so isBusy holds. Status 3 clears both and
        // selects the id. Any other status removes the id from whichever of the three fields held
        // it.
        if (report.getStatus() == 1) {
            loadingId = report.getLanguageId();
            activeId = report.getLanguageId();
        } else if (report.getStatus() == 3) {
            loadingId = -1;
            selectedId = report.getLanguageId();
            activeId = -1;
        } else {
            if (loadingId == report.getLanguageId()) {
                loadingId = -1;
            }
            if (selectedId == report.getLanguageId()) {
                selectedId = -1;
            }
            if (activeId == report.getLanguageId()) {
                activeId = -1;
            }
        }
        refreshLanguageItems();
    }

    public final void requestFileDownloader() {
        // If the SDK manager, the device or the downloader is null, nothing is fetched and the
        // list stays empty.
        IThingSweeperKitSdk manager = ThingOptimusSdk.getManager(IThingSweeperKitSdk.class);
        if (manager != null && device != null) {
            fileDownload = manager.newFileDownloadInstance(device.getDeviceId());
            if (fileDownload != null) {
                fetchFileList();
            }
        }
    }

    public final void fetchFileList() {
        if (fileDownload == null) {
            return;
        }
            // Requests the first page of 20. A null page, an empty page or an error falls back to
            // the unpaged list call.
            fileDownload.getFileList(0, 20, new IThingResultCallback<SweeperFileListPageBean>() {
                @Override
                public void onSuccess(SweeperFileListPageBean pageBean) {
                    LogUploadUtils.d("voicePackage   SweeperFileListPageBean = " + JSON.toJSONString(pageBean));
                    List<SweeperFileListInfoBean> fileList = pageBean == null ? null : pageBean.getDatas();
                    if (fileList != null && !fileList.isEmpty()) {
                        postLanguageList(fileList);
                        return;
                    }
                    fetchFileListFallback();
                }

                @Override
                public void onError(String errorCode, String errorMes) {
                    fetchFileListFallback();
                }
            });
    }

    public final void fetchFileListFallback() {
        if (fileDownload == null) {
            // Passing null makes buildLanguageList clear the rows and stop.
            postLanguageList(null);
            return;
        }
        fileDownload.getFileList(new IThingResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> fileList) {
                postLanguageList(fileList);
            }

            @Override
            public void onError(String errorCode, String errorMes) {
                postLanguageList(null);
            }
        });
    }

    public final void refreshLanguageItems() {
        for (Map.Entry<Long, LanguageItem> entry : languageItems.entrySet()) {
            long languageId = entry.getKey();
            TextView actionView = entry.getValue().actionView;
            // Loading or active wins over selected; for example, an id that is both loading and
            // selected shows the loading label.
            if (languageId == loadingId || languageId == activeId) {
                styleActionButton(actionView, UIUtils.getString(R.string.text_loading_now), false);
                continue;
            }
            if (languageId == selectedId) {
                styleActionButton(actionView, UIUtils.getString(R.string.text_using_now), true);
                continue;
            }
            styleActionButton(actionView, UIUtils.getString(R.string.text_use_now), false);
        }
    }

    public final void measureActionWidth(TextView actionView) {
        if (actionWidth > 0) {
            return;
        }
        String[] texts = new String[]{
                UIUtils.getString(R.string.text_use_now),
                UIUtils.getString(R.string.text_using_now),
                UIUtils.getString(R.string.text_loading_now)
        };
        // The width is the padding plus the widest of the three labels plus 8dp; for example,
        // padding of 24px, a widest label of 61.2px and density 3 give 24 + 62 + 24 = 110px.
        int width = actionView.getPaddingLeft() + actionView.getPaddingRight();
        float maxTextWidth = 0;
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            float textWidth = actionView.getPaint().measureText(text);
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }
        }
        width += (int) Math.ceil(maxTextWidth);
        // Converts 8dp to pixels, rounded to nearest; for example, density 2.75 gives 8 × 2.75 +
        // 0.5 = 22.5, which truncates to 22.
        int extraWidth = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        actionWidth = width + extraWidth;
    }

    public final void styleActionButton(TextView actionView, String text, boolean selected) {
        actionView.setText(text);
        actionView.setBackgroundResource(selected
                ? R.drawable.bg_sound_setting_action_active
                : R.drawable.bg_sound_setting_action);
        // A selected row shows white text on the active background; every other row uses the main
        // action color.
        actionView.setTextColor(UIUtils.getColor(selected ? android.R.color.white : R.color.color_main_action));
    }

    /**
     * 静态变量机制
     */
    public static SweeperDevice pendingDevice;

    /**
     * Kept after reading, so a creation without a fresh startActivity call (after a configuration
     * change) takes the same device again.
     */
    private void takePendingDevice() {
        device = pendingDevice;
    }

    public final boolean hasVolumeFunction() {
        // The volume card is shown, and volume sent, only when the function config has a volume
        // entry.
        return device != null && device.functionalityProxy.getVolumeFunc() != null;
    }

    public final void updateVolumePercent(int currentVolume, int maxVolume) {
        // A non-positive maximum shows "0%" instead of dividing.
        if (maxVolume <= 0) {
            binding.tvVolumePercent.setText("0%");
            return;
        }
        // The percent is rounded half-up to a whole number; for example, 37 of 60 gives 61.67 and
        // shows 62%, and 1 of 200 gives 0.5 and shows 1%.
        BigDecimal percent = new BigDecimal(currentVolume * 100f / maxVolume)
                .setScale(0, BigDecimal.ROUND_HALF_UP);
        binding.tvVolumePercent.setText(percent + "%");
    }

    /**
     * One row of the language list. bean is set only for downloaded files, and languageId only for
     * config languages; it is -1 otherwise.
     */
    public static class LanguageItem {
        public final View view;
        public final TextView nameView;
        public final TextView actionView;
        public final SweeperFileListInfoBean bean;
        public final int languageId;

        public LanguageItem(View view, TextView nameView, TextView actionView, SweeperFileListInfoBean bean) {
            this(view, nameView, actionView, bean, -1);
        }

        public LanguageItem(View view, TextView nameView, TextView actionView, SweeperFileListInfoBean bean, int languageId) {
            this.view = view;
            this.nameView = nameView;
            this.actionView = actionView;
            this.bean = bean;
            this.languageId = languageId;
        }
    }

}
