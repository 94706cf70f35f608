/*
 * Holds the state and network steps behind the bind-success page. initData stores the ids and
 * platform, then fetchModelName requests the model name for the product id and sets devName to a
 * prefix followed by the model. The text watcher trims each edit, writes it back to devName and
 * sets canCommit. confirm validates devName and renames the device through one of three platform
 * routes. Each route then calls pushDeviceName to save the name on the app server. result is set
 * true when that save succeeds and on several rename errors, and the activity closes on any
 * emission.
 */
package com.quatator.robotlife.ui.device.bind_success;

import android.text.Editable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brirolin.core.data.structure.Ret;
import com.brirolin.core.device.manage.DeviceRename;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.device.EquipmentConfig;
import com.quatator.robotlife.uitils.ColorUtils;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.PatternUtil;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.DeviceManagerUtils;
import com.quatator.robotlife.uitils.iot.IOTConfig;

import java.util.List;
import java.util.Random;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class DeviceBindSuccessViewModel extends BaseViewModel {

    /**
     * Filled only by loadDefaultNameList from the stored default-name list.
     */
    public MutableLiveData<List<String>> nameList = new MutableLiveData<>();

    /**
     * Set by fetchModelName, randomName, clearInput and the text watcher, and read by confirm.
     */
    public MutableLiveData<String> devName = new MutableLiveData<>();
    /**
     * Observed by the activity, which finishes on any value.
     */
    public MutableLiveData<Boolean> result = new MutableLiveData<>();
    public MutableLiveData<Boolean> canCommit = new MutableLiveData<>();
    public String deviceId;
    public String homeDeviceId;
    /**
     * Set from the fetched model name. confirm lets this exact string skip the PatternUtil check.
     */
    public String defaultName;
    /**
     * Compared against IOTConfig platform values in confirm. Only the four-argument initData sets
     * it.
     */
    public int platform;


    /**
     * Leaves platform untouched, so confirm uses whatever value the field already holds.
     */
    public void initData(String deviceId, String homeDeviceId, String Product_id) {
        this.deviceId = deviceId;
        this.homeDeviceId = homeDeviceId;
        fetchModelName(Product_id);
    }

    /**
     * A null stored list returns with no change. Otherwise it publishes the list and replaces
     * devName with a random entry from it.
     */
    public final void loadDefaultNameList() {
        List<String> defaultDeviceNameData = SharePrefsUtils.getInstance().getDefaultDeviceNameData();
        if (defaultDeviceNameData == null) return;
        nameList.setValue(defaultDeviceNameData);
        randomName(defaultDeviceNameData);
    }

    /**
     * Posts the product id and, on success, builds the default name. On error,
     * ModelNameErrorCallback only closes the loading dialog, so devName keeps its previous value.
     */
    public final void fetchModelName(String pid) {
        RestClient.builder()
                .url(Config.URL.GET_MODEL_NAME_BY_PID)
                .params("pid", pid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        // The dialog is closed before parsing, so it is already closed if parsing
                        // throws.
                        closeLoadingDialog();

                        JSONObject jsonObject = JSON.parseObject(response.toString());
                        // The data member is read as a string and parsed again into its own
                        // object.
                        JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                        String deviceModel = data.getString("device_model");
                        // One of three prefixes, each ending in a space, is joined to the model.
                        // For example, model "M2" becomes the prefix followed by "M2".
                        String nickName2 = ColorUtils.setStringValue("Lefant ", "OKP ", "USEER ") + deviceModel;

                        defaultName = nickName2;
                        devName.setValue(defaultName);
                        // For the listed models and the EquipmentConfig series, the device is
                        // flagged for log upload. For any other model, the name is still set and
                        // the method just returns.
                        if ("M1".equals(deviceModel)
                                || "LS1".equals(deviceModel)
                                || "N3".equals(deviceModel)
                                || "T1".equals(deviceModel) || "L1".equals(deviceModel)
                                || "L5".equals(deviceModel)
                                || "L7".equals(deviceModel)
                                || "M2".equals(deviceModel)
                                || "M2 Pro".equals(deviceModel)
                                || "M2S".equals(deviceModel)
                                || "M2S Pro".equals(deviceModel)
                                ||"N50".equals(deviceModel)
                                || "L6".equals(deviceModel)
                                || "L6 Aqua".equals(deviceModel)
                                || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM330Series())
                                || EquipmentConfig.Companion.getM2Plus().equals(deviceModel)
                                || EquipmentConfig.Companion.getM2LPlus().equals(deviceModel)
                                || EquipmentConfig.Companion.getM2SPlus().equals(deviceModel)
                                || EquipmentConfig.Companion.isInDeviceSeries(deviceModel, EquipmentConfig.Companion.getM3Series())){
                            SharedPrefs.getInstance().setDeviceNameForUploadLog(deviceId,true);
                        }else{
                            return;
                        }

                    }
                })
                .error(new ModelNameErrorCallback(this))
                .build().post();
    }

    /**
     * nextInt(size) returns 0 to size minus 1, so a list of three gives index 0, 1 or 2. An empty
     * list leaves devName unchanged.
     */
    public void randomName(List<String> list) {
        if (list.size() > 0) {
            Random random = new Random();
            int nextInt = random.nextInt(list.size());
            if (nextInt >= list.size()) {
                nextInt = list.size() - 1;
            }
            devName.setValue(list.get(nextInt));
            LogUtil.d("DeviceBindSuccessViewModel-name", list.get(nextInt));
        }
    }


    /**
     * Sets an empty name. confirm would then reject it with the not-null toast.
     */
    public void clearInput() {
        devName.setValue("");
    }

    /**
     * Rejects an empty name with a toast. A name that fails PatternUtil.isContainCharacter is also
     * rejected unless it equals defaultName, so the fetched default always passes that check.
     */
    public void confirm() {
        String tempName = devName.getValue();
        if (TextUtils.isEmpty(tempName)) {
            ToastUtils.show(UIUtils.getString(R.string.text_toast_update_device_nickname_not_null));
            return;
        } else if (!PatternUtil.isContainCharacter(tempName)) {
            if (!tempName.equals(defaultName)) {
                ToastUtils.show(UIUtils.getString(R.string.text_toast_device_nickname_not_sp_character));
                return;
            }
        }
        // Any platform other than COOLKIT or BRIROLIN goes through DeviceManagerUtils.
        if (platform == IOTConfig.IotPlatform.COOLKIT.value) {
            renameViaCoolkit(tempName);
        } else if(platform == IOTConfig.IotPlatform.BRIROLIN.value){
            renameViaBrirolin(tempName);
        }else {
            renameViaManager(tempName);
        }
    }
    /**
     * A null result is ignored. On success, the name goes on to pushDeviceName. On failure, the
     * error is logged and result is set true, so the page closes without the server update.
     */
    public final void renameViaBrirolin(String name) {
        DeviceRename.require(deviceId, name, result -> {
            if (result == null) {
                return;
            }
            if (result.getSuccess()) {
                pushDeviceName(name);
            } else {
                LogUploadUtils.d("bind device briroLinUpdateDeviceName error " + result.getCode() + " , " + result.getMessage());
                closeLoadingDialog();
                DeviceBindSuccessViewModel.this.result.setValue(true);
            }

        });
    }
    /**
     * On error, it closes the dialog and sets result true, ending the page without the server
     * update. On success, it continues to pushDeviceName.
     */
    public final void renameViaManager(String name) {
        DeviceManagerUtils.updateDeviceName(deviceId, name, new DeviceManagerUtils.updateDeviceNameCallBack() {
            @Override
            public void onError(String error) {
                closeLoadingDialog();
                DeviceBindSuccessViewModel.this.result.setValue(true);
            }

            @Override
            public void onSuccess() {
                pushDeviceName(name);
            }
        });
    }

    /**
     * Posts a raw JSON body holding deviceid and name. setUrlNotChange keeps the URL manager from
     * rewriting this URL.
     */
    public final void renameViaCoolkit(String name) {

        JSONObject body = new JSONObject();
        body.put("deviceid", deviceId);
        body.put("name", name);

        // Success goes through RenameSuccessCallback to pushDeviceName. An error closes the page
        // and logs the code and message. A failure only closes the dialog and leaves result unset,
        // so the user stays on the page.
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.UPDATE_INFO))
                .raw(body.toJSONString()).success(new RenameSuccessCallback(this, name))
                .error((code, msg) -> {
                    closeLoadingDialog();
                    DeviceBindSuccessViewModel.this.result.setValue(true);
                    LogUploadUtils.e("updateDeviceName code = " + code + "; message = " + msg);
                    //追踪上报接口错误事件
                    LogUploadUtils.uploadTrackEventLog("api_fail", "coolkit", "coolkit update_info", "code = " + code + "; msg = " + msg);

                })
                .failure(this::closeLoadingDialog).build().post();
    }

    /**
     * Saves the name for homeDeviceId in the current home. Only success sets result. An error,
     * handled by UpdateErrorCallback, and a failure both just close the dialog, so the page stays
     * open for another try.
     */
    public final void pushDeviceName(String deviceName) {
        String currentHomeId = SharedPrefs.getInstance().getCurHomeId();

        RestClient.builder()
                .url(Config.URL.UPDATE_DEVICE)
                .params("home_id", currentHomeId)
                .params("name", deviceName)
                .params("home_device_id", homeDeviceId)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean baseInfoBean) {
                        closeLoadingDialog();
                        result.setValue(true);
                    }
                })
                .error(new UpdateErrorCallback(this))
                .failure(this::closeLoadingDialog).build().post();
    }

    /**
     * Tracks the text before each edit in previousText, then trims the new text and pushes it into
     * devName and canCommit.
     */
    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        public String previousText = "";
        public String stopStr = "\"\n\t`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？/\\";

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String string = s.toString();
            if (string.equals(previousText)) {
                return;
            }

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < string.length(); i++) {
                // Characters are appended while the buffer holds 20 or fewer, so at most 21
                // survive. A 25-character entry keeps its first 21.
                if (stringBuffer.length() <= 20) {
                    stringBuffer.append(string.charAt(i));//对新字符串处理
                }
            }
            previousText = stringBuffer.toString();
            devName.setValue(previousText);

            // An empty result disables the next button through the activity's updateNextButton.
            if (TextUtils.isEmpty(previousText)) {
                canCommit.setValue(false);
            } else {
                canCommit.setValue(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            // Records the text as it was just before the change, for the comparison in
            // afterTextChanged.
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    };

    /**
     * The activity calls this overload. It sets platform before the fetch, so confirm sends the
     * rename to the platform passed in the intent.
     */
    public void initData(String deviceId, String homeDeviceId, String product_id, int platform) {
        this.deviceId = deviceId;
        this.homeDeviceId = homeDeviceId;
        this.platform = platform;
        fetchModelName(product_id);
    }
}
