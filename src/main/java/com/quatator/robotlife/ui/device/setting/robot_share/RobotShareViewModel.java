package com.quatator.robotlife.ui.device.setting.robot_share;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.robotlife.bean.SharedUserListBean;
import com.quatator.robotlife.bean.UserBean;
import com.quatator.robotlife.uitils.iot.ShareManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the device-share screen: the users a device is shared with (the server's device share
 * list), the user found by account, and the share calls of the device SDK.
 */
public class RobotShareViewModel extends BaseViewModel {
    /** true after the share list loaded, false when the request failed. */
    public MutableLiveData<Boolean> resultData = new MutableLiveData<>();
    public MutableLiveData<List<SharedUserListBean.DataEntity>> sharedUsersData = new MutableLiveData<>();
    public MutableLiveData<UserBean.Data> userData = new MutableLiveData<>();

    public void attach(Context context) {
        setContext(context);
    }

    public void loadSharedUsers(String homeId, String homeDeviceId) {
        RestClient.builder()
                .url(Config.URL.USER_SHARE_BY_DEVICE_URL)
                .params("home_id", homeId)
                .params("home_device_id", homeDeviceId)
                .success(new JsonSuccess<SharedUserListBean>() {
                    @Override
                    public void onSuccess(SharedUserListBean bean) {
                        List<SharedUserListBean.DataEntity> users = bean == null ? null : bean.getData();
                        sharedUsersData.setValue(users == null ? new ArrayList<>() : users);
                        resultData.setValue(true);
                    }
                })
                .error((code, msg) -> resultData.setValue(false))
                .failure(() -> resultData.setValue(false))
                .build()
                .post();
    }

    /**
     * Same request as loadSharedUsers.
     */
    public void reloadSharedUsers(String homeId, String homeDeviceId) {
        loadSharedUsers(homeId, homeDeviceId);
    }

    /**
     * Looks the account up on the server. The user found carries shareType = type; an account that
     * the server does not know gives a user with user_id 0.
     */
    public void searchUser(String account, int type) {
        RestClient.builder()
                .url(Config.URL.GET_USER_ID_BY_ACCOUNT)
                .params("account", account)
                .success(new JsonSuccess<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean) {
                        publishUser(bean == null ? null : bean.getData(), type);
                    }
                })
                .error((code, msg) -> publishUser(null, type))
                .failure(() -> publishUser(null, type))
                .build()
                .post();
    }

    private void publishUser(UserBean.Data user, int type) {
        UserBean.Data data = user == null ? new UserBean.Data() : user;
        data.setShareType(type);
        userData.setValue(data);
    }

    /**
     * Shares the devices with the account through the device SDK. The SDK wrapper hands on no
     * share record, so the member id given on is 0.
     */
    public void addSharedUser(long userId, String accountId, String sharedAccount, List<String> devIds, InviteCallback callback) {
        ShareManagerUtils.addShareWithUserId(userId, accountId, sharedAccount, devIds, new ShareManagerUtils.AddShareWithUserIdCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(0L);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void cancelShare(long memberId, DeleteCallback callback) {
        ShareManagerUtils.delSharedUser(memberId, new ShareManagerUtils.DelSharedUserCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public interface InviteCallback {
        void onError(String errorMessage);

        void onSuccess(long memberId);
    }

    public interface DeleteCallback {
        void onSuccess();

        void onError(String message);
    }
}
