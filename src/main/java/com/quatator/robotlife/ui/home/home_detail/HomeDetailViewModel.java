/*
 * Holds the home-detail state for HomeDetailActivity and runs its server calls. initData posts the
 * home id to GET_HOME_DETAIL and publishes the bean plus a formatted member-count string, or sets
 * isError on a failure or error response. delHome and exitHome first call the server, and on
 * success pass a parsed long id to HomeManagerUtils. That step then sets exitResult to true
 * whether it reports success or error.
 */
package com.quatator.robotlife.ui.home.home_detail;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeDetailBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

public class HomeDetailViewModel extends BaseViewModel {

    /**
     * Stays unset when a response carries no data, so the activity's delete and exit dialogs do
     * nothing until a load succeeds.
     */
    public MutableLiveData<HomeInfoBean> homeData = new MutableLiveData<>();
    public MutableLiveData<String> memberCount = new MutableLiveData<>();
    // 退出或删除家庭流程结束后为 true
    public MutableLiveData<Boolean> exitResult = new MutableLiveData<>();

    public void initData(String homeId, long homeIdTuya) {
        RestClient.builder()
                .url(Config.URL.GET_HOME_DETAIL)
                .params("home_id", homeId)
                .success(new JsonSuccess<HomeDetailBean>() {
                    @Override
                    public void onSuccess(HomeDetailBean data) {
                        HomeInfoBean detail = data.getData();
                        // A response with null data publishes nothing and sets no error.
                        if (detail != null) {
                            homeData.setValue(detail);
                            // member_number is passed as a string, so "3" fills the resource's
                            // placeholder as-is.
                            String members = String.format(UIUtils.getString(R.string.text_format_member_count), detail.getMember_number());
                            memberCount.setValue(members);
                        }
                    }
                })
                .failure(() -> isError.setValue(true))
                .error((code, msg) -> isError.setValue(true))
                .build().post();
    }

    /**
     * Only a successful response continues, passing getThird_home_id_tuya and the server message
     * to removeHome.
     */
    public void delHome(HomeInfoBean data) {
        RestClient.builder()
                .url(Config.URL.DEL_HOME_V2)
                .params("home_id", data.getId())
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean result) {
                        removeHome(data.getThird_home_id_tuya(), result.getMessage());
                    }
                })
                .build().post();
    }

    public final void removeHome(String homeIdTuya, String msg) {
        // The id string is parsed to long for HomeManagerUtils.DelHome. Both callbacks end the
        // flow, but only success shows the server message.
        HomeManagerUtils.DelHome(Long.parseLong(homeIdTuya), new HomeManagerUtils.DelHomeCallback() {
            @Override
            public void onError(String errorMessage) {
                exitResult.setValue(true);
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(msg);
                exitResult.setValue(true);
            }
        });
    }

    /**
     * Only a successful response continues, passing getThird_home_user_id_tuya and the server
     * message to leaveHome.
     */
    public void exitHome(HomeInfoBean data) {
        RestClient.builder()
                .url(Config.URL.QUIT_HOME)
                .params("home_id", data.getId())
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean result) {
                        leaveHome(data.getThird_home_user_id_tuya(), result.getMessage());
                    }
                })
                .build().post();
    }

    public final void leaveHome(String homeIdTuya, String msg) {
        // Like removeHome: both callbacks set exitResult true so the activity finishes, and only
        // success shows the message.
        HomeManagerUtils.exitHome(Long.parseLong(homeIdTuya), new HomeManagerUtils.ExitHomeCallback() {
            @Override
            public void onError(String errorMessage) {
                exitResult.setValue(true);
            }

            @Override
            public void onSuccess() {
                ToastUtils.show(msg);
                exitResult.setValue(true);
            }
        });
    }

    /**
     * Used by the activity's refreshes on resume and on events, and simply repeats initData.
     */
    public void updateData(String homeId, long thirdHomeIdTuya) {
        initData(homeId, thirdHomeIdTuya);
    }
}
