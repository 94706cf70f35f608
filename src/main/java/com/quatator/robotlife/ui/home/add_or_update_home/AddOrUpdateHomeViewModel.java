/*
 * Holds the state and network steps behind AddOrUpdateHomeActivity. Each save has two stages: the
 * home is first created or renamed through HomeManagerUtils, and only after that succeeds is the
 * app server called at ADD_HOME or UPDATE_HOME_INFO. The server call sends the background as a
 * plain head_pic parameter when it holds an http or https address, and as an uploaded JPEG file
 * otherwise. Outcomes are published through createResult and updateResult, and a successful save
 * posts an "action_update_home" event on the default EventBus. textWatcher filters typed names and
 * publishes them through homeName.
 */
package com.quatator.robotlife.ui.home.add_or_update_home;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.EventBusBean;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.UIUtils;
import com.quatator.library.utils.ViewUtils;
import com.quatator.library.utils.ToastUtils2;
import com.quatator.library.view.SimpleTextWatcher;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

import java.util.ArrayList;

import com.quatator.robotlife.helper.EventBusHelper;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class AddOrUpdateHomeViewModel extends BaseViewModel {

    /**
     * Receives true or false for every update outcome, including a failure at either stage; the
     * activity finishes on any value.
     */
    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    /**
     * Filtered name produced by textWatcher; the activity observes it and writes it back into the
     * field.
     */
    public MutableLiveData<String> homeName = new MutableLiveData<>();
    public MutableLiveData<Boolean> createResult = new MutableLiveData<>();


    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {

        // Text before the latest edit, or after the latest filtering pass; lets afterTextChanged
        // skip a pass when nothing changed.
        public String lastText = "";

        // Any character in this string, including tab and newline, is removed from the name.
        public String illgalStr = "\"\n" +
                "\t" +
                "`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？/\\";


        // Example: typing "A&B" yields "AB", because '&' appears in illgalStr. homeName receives
        // "AB" and lastText becomes "AB". Characters for which ViewUtils.isSpeChat returns true
        // are dropped as well.
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String content = s.toString();
            // If an observer writes the filtered value back into the watched field, this
            // comparison ends the repeat pass once filtering removes nothing more, so the
            // write-back does not loop.
            if (content.equals(lastText)) {
                return;
            }

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < content.length(); i++) {
                if (ViewUtils.isSpeChat(s.charAt(i))) {
                    continue;
                }
                if (illgalStr.indexOf(content.charAt(i)) >= 0) {
                    continue;
                }
                stringBuffer.append(content.charAt(i));
            }

            content = stringBuffer.toString();
            lastText = content;
            homeName.setValue(content);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            // Recording the text before the change means an edit that leaves the text equal to it
            // is skipped in afterTextChanged.
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }
    };


    /**
     * The home manager call must succeed first, since its returned home id and owner id are what
     * postCreateHome sends to the server. On failure the message is toasted and createResult goes
     * false with no server call.
     */
    public void addHome(String homeBgUrl, String homeName) {
        HomeManagerUtils.createHome(homeName, 0,0, ""
                , new ArrayList<>(), new HomeManagerUtils.AddHomeCallback() {
                    @Override
                    public void onSuccess(long homeId, long ownerId) {
                        postCreateHome(homeBgUrl,homeName, homeId, ownerId);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils2.showToast(errorMsg,Toast.LENGTH_SHORT);
                        createResult.setValue(false);
                    }
                });

    }

    /**
     * homeId here is the server's id, not the home manager's. The scheme test uses contains, so a
     * cache path such as "/data/cache/avatar1.png" takes the upload branch.
     */
    public void realUpdateHomeInfo(String homeId, String homeName, String headPic) {

        if (headPic.contains("https://") || headPic.contains("http://")) {
            RestClient.builder()
                    .url(Config.URL.UPDATE_HOME_INFO)
                    .params("home_id", homeId)
                    .params("head_pic", headPic)
                    .params("name", homeName)
                    .success(new JsonSuccess<BaseInfoBean>() {
                        @Override
                        public void onSuccess(BaseInfoBean response) {
                            // Both branches post the same event and set updateResult true; only
                            // the request body differs.
                            EventBus.getDefault().post(new EventBusBean(
                                    "action_update_home"
                            ));
                            Toast.makeText(UIUtils.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            updateResult.setValue(true);
                        }
                    })
                    .error((code, msg) -> {
                        updateResult.setValue(false);
                        // An empty error message is not toasted; a transport failure just sets
                        // false with no message.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils2.showToast(msg,Toast.LENGTH_SHORT);
                        }
                    })
                    .failure(() -> updateResult.setValue(false))
                    .build()
                    .post();
        } else {
            // postFile sends headPic as a file part named head_pic with the image/jpeg media type,
            // alongside the text parameters.
            RestClient.builder()
                    .url(Config.URL.UPDATE_HOME_INFO)
                    .file(headPic, "head_pic")
                    .mediaType(MediaType.parse("image/jpeg"))
                    .params("home_id", homeId)
                    .params("name", homeName)
                    .success(new JsonSuccess<BaseInfoBean>() {
                        @Override
                        public void onSuccess(BaseInfoBean response) {
                            EventBus.getDefault().post(new EventBusBean(
                                    "action_update_home"
                            ));
                            Toast.makeText(UIUtils.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            updateResult.setValue(true);
                        }
                    })
                    .error((code, msg) -> {
                        updateResult.setValue(false);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils2.showToast(msg,Toast.LENGTH_SHORT);
                        }
                    })
                    .failure(() -> updateResult.setValue(false))
                    .build()
                    .postFile();
        }


    }

    /**
     * Renames the home in the home manager by thirdHomeId first; the background is not sent there.
     * Only on success does it call realUpdateHomeInfo with the server id, name and background.
     */
    public void updateHomeInfo(long thirdHomeId, String id, String homeName, String headPic) {
        HomeManagerUtils.updataHome(thirdHomeId, homeName, new HomeManagerUtils.UpdateHomeCallback() {
            @Override
            public void onSuccess() {
                realUpdateHomeInfo(id, homeName, headPic);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg,Toast.LENGTH_SHORT);
                updateResult.setValue(false);
            }
        });

    }

    /**
     * thirdHomeId and owner_third_user_id come from the createHome success callback; is_default is
     * always sent as 0.
     */
    public final void postCreateHome(String headPic,String name,long thirdHomeId,long owner_third_user_id) {
        if (headPic.contains("https://") || headPic.contains("http://")) {
            RestClient.builder()
                    .url(Config.URL.ADD_HOME)
                    .params("third_home_id_tuya", thirdHomeId)
                    .params("head_pic", headPic)
                    .params("is_default", 0)
                    .params("name", name)
                    .params("creator_third_home_user_id_tuya",owner_third_user_id)
                    .success(new JsonSuccess<BaseInfoBean>() {
                        @Override
                        public void onSuccess(BaseInfoBean response) {
                            // The URL branch parses a BaseInfoBean and shows its message. The
                            // upload branch takes the raw String and shows no success toast.
                            ToastUtils.show(response.getMessage());
                            EventBusHelper.postAction("action_update_home", EventBus.getDefault());
                            createResult.setValue(true);
                        }
                    })
                    .error((code, msg) -> {
                        // On this create path the error message is toasted without an empty check.
                        ToastUtils2.showToast(msg,Toast.LENGTH_SHORT);
                        createResult.setValue(false);
                    })
                    .failure(() -> createResult.setValue(false))
                    .build()
                    .post();
        } else {
            RestClient.builder()
                    .url(Config.URL.ADD_HOME)
                    .file(headPic, "head_pic")
                    .mediaType(MediaType.parse("image/jpeg"))
                    .params("third_home_id_tuya", thirdHomeId)
                    .params("is_default", 0)
                    .params("name", name)
                    .params("creator_third_home_user_id_tuya",owner_third_user_id)
                    .success(new ISuccess<String>() {
                        @Override
                        public void onSuccess(String response) {
                            EventBusHelper.postAction("action_update_home", EventBus.getDefault());
                            createResult.setValue(true);

                        }
                    })
                    .error((code, msg) -> {
                        ToastUtils2.showToast(msg,Toast.LENGTH_SHORT);
                        createResult.setValue(false);
                    })
                    .failure(() -> {
                        createResult.setValue(false);
                    })
                    .build()
                    .postFile();
        }
    }

}
