/*
 * Backs the "mine" screen by making REST calls and publishing their results through
 * `MutableLiveData` fields that the screen observes, and by setting the inherited `isError` to
 * false on failures. `getHomeList` either caches and publishes the server's homes or, when there
 * are none, clears the stored current-home ids and starts creating a default home. Creation is
 * guarded by `AutoCreateHomeHelper.tryStart`. It runs `HomeManagerUtils.createHome`, then
 * `addHome` registers the new home with the server, stores it as the current home and publishes a
 * one-element list. Every outcome of that chain that the code handles calls
 * `AutoCreateHomeHelper.finish`, so a later attempt can start again.
 */
package com.quatator.robotlife.ui.mine;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.selectPic.ToastUtil2;
import com.quatator.library.utils.GlideUtils;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.PrefixedLogger;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeDetailBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.bean.OperationEventsBean;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.bean.UpgradeInfoBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.ui.device.detail.NoOpErrorCallBack;
import com.quatator.robotlife.ui.device.detail.NoOpFailureCallBack;
import com.quatator.robotlife.uitils.AutoCreateHomeHelper;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MediaType;

public class MineViewModel extends BaseViewModel {

    /**
     * When the server has no homes, observers first get an empty list. If automatic creation then
     * succeeds, they get a list holding just the new home.
     */
    public MutableLiveData<List<HomeInfoBean>> homeList = new MutableLiveData<>();

    public MutableLiveData<UserInfoBean.DataEntity> userData = new MutableLiveData<>();
    public MutableLiveData<UpgradeInfoBean.DataEntity> appUpgradeData = new MutableLiveData<>();

    //运营事件列表
    public MutableLiveData<List<OperationEventsBean.OperationEventBean>> eventsData = new MutableLiveData<>();

    public MutableLiveData<UserPointsInfo> userPointsData = new MutableLiveData<>();

    // 初始为 false，未请求前不返回 null
    public MutableLiveData<Boolean> isBindHelp = new MutableLiveData<>(false);

    /**
     * Immutable snapshot of the points response. Fields are copied once and never change after
     * construction.
     */
    public static class UserPointsInfo {
        public final int points;
        public final int earnedPoints;
        public final boolean vip;

        public UserPointsInfo(int points, int earnedPoints, boolean vip) {
            this.points = points;
            this.earnedPoints = earnedPoints;
            this.vip = vip;
        }
    }

    /**
     * Success needs a non-null body, a body `status` of exactly 200 and a `data` object, otherwise
     * nothing is published. Missing numeric or boolean fields read as 0 or false through
     * fastjson's `getIntValue`/`getBooleanValue`. HTTP errors and network failures are ignored by
     * the no-op callbacks.
     */
    public void getUserPoints() {
        RestClient.builder()
                .url(Config.URL.POINTS_INVITE_GET_USER_POINTS)
                .success(new JsonSuccess<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json == null) return;
                        int status = json.getIntValue("status");
                        if (status != 200) return;
                        JSONObject data = json.getJSONObject("data");
                        if (data == null) return;
                        int points = data.getIntValue("points");
                        int earned = data.getIntValue("earned_points");
                        boolean vip = data.getBooleanValue("is_vip");
                        userPointsData.postValue(new UserPointsInfo(points, earned, vip));
                    }
                })
                .error(new NoOpErrorCallBack(0))
                .failure(new NoOpFailureCallBack(0))
                .build()
                .post();
    }

    public void getHomeList() {
        RestClient.builder()
                .url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean homeListBean) {
                        List<HomeInfoBean> data = homeListBean.getData();
                        // No homes on the server: the stored current-home ids are reset so nothing
                        // keeps pointing at a home that no longer exists. The third id uses -1
                        // because it is a long.
                        if (data.size() == 0) {
                            SharedPrefs.getInstance().setNewCurHomeId("");
                            SharedPrefs.getInstance().setCurHomeId("");
                            SharedPrefs.getInstance().setThirdCurHomeId(-1L);
                            createDefaultHome();
                            // The empty list is published right away without waiting for the
                            // default home. The later `addHome` success publishes again.
                            homeList.setValue(data);
                            return;
                        }
                        // Homes exist, so any pending auto-create state is released before the
                        // list is cached and published.
                        AutoCreateHomeHelper.finish();
                        SharePrefsUtils.getInstance().setHomeInfoData(homeListBean);
                        homeList.setValue(data);
                    }
                })
                .error((code, msg) -> isError.setValue(false))
                .build()
                .post();
    }

    /**
     * 云端无家庭时，创建一个默认家庭
     */
    private void createDefaultHome() {
        // A false return means no creation is started, so only one default-home creation runs at a
        // time.
        if (!AutoCreateHomeHelper.tryStart()) {
            return;
        }
        HomeManagerUtils.createHome(UIUtils.getString(R.string.my_home_name), 0L, 0L, "", new ArrayList<>(), new HomeManagerUtils.AddHomeCallback() {
            @Override
            public void onError(String errorMsg) {
                // The guard must be released here, or later empty home lists could never trigger
                // creation again.
                AutoCreateHomeHelper.finish();
                isError.setValue(false);
            }

            @Override
            public void onSuccess(long tuyaHomeId, long tuyaUserId) {
                // The home now exists only on the device side. `addHome` registers it with the
                // server, passing along both ids.
                addHome(tuyaHomeId, tuyaUserId);
            }
        });
    }

    private void addHome(long tuyaHomeId, long tuyaUserId) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // 创建的默认家庭为主家庭
        params.put("is_default", 1);
        // 把tuya_home_id上传到云平台
        params.put("third_home_id_tuya", tuyaHomeId);
        // 冗余
        params.put("creator_third_home_user_id_tuya", tuyaUserId);
        // 名称冗余到云平台
        params.put("name", UIUtils.getString(R.string.my_home_name));

        RestClient.builder()
                .url(Config.URL.ADD_HOME)
                .params(params)
                .success(new JsonSuccess<HomeDetailBean>() {
                    @Override
                    public void onSuccess(HomeDetailBean entity) {
                        HomeInfoBean data = entity.getData();
                        // A response without a home id cannot be stored as the current home, so it
                        // is treated like an error and the guard is released.
                        if (data == null || TextUtils.isEmpty(data.getId())) {
                            AutoCreateHomeHelper.finish();
                            isError.setValue(false);
                            return;
                        }
                        ArrayList<HomeInfoBean> homeInfoBeans = new ArrayList<>();
                        // The server returns the key as `id`, but the stored home, the
                        // current-home prefs below and the adapter read `home_id`.
                        data.setHome_id(data.getId());
                        if (TextUtils.isEmpty(data.getName())) {
                            data.setName(UIUtils.getString(R.string.my_home_name));
                        }
                        // Falls back to the id from `createHome`, so `Long.parseLong` below gets a
                        // value. For example, `tuyaHomeId` 12345 becomes "12345" and then 12345L.
                        if (TextUtils.isEmpty(data.getThird_home_id_tuya())) {
                            data.setThird_home_id_tuya(String.valueOf(tuyaHomeId));
                        }
                        // Role "1" makes `HomeBannerAdapter` label the home as created by the
                        // user, and the creator is its only member.
                        data.setRole("1");
                        data.setMember_number("1");
                        homeInfoBeans.add(data);

                        // Wrapped in a `HomeListBean` so the cache has the same shape that
                        // `getHomeList` stores from a server response.
                        HomeListBean homeListBean = new HomeListBean();
                        homeListBean.setData(homeInfoBeans);

                        SharePrefsUtils.getInstance().setHomeInfoData(homeListBean);
                        SharedPrefs.getInstance().setNewCurHomeId(data.getHome_id());
                        SharedPrefs.getInstance().setCurHomeId(data.getHome_id());
                        SharedPrefs.getInstance().setThirdCurHomeId(Long.parseLong(data.getThird_home_id_tuya()));
                        SharedPrefs.getInstance().setCreateHomeRole(true);
                        SharedPrefs.getInstance().setMemberId(tuyaUserId);

                        // The guard is released before publishing, so observers that react to the
                        // new list find creation finished.
                        AutoCreateHomeHelper.finish();
                        homeList.setValue(homeInfoBeans);
                    }
                })
                .error((code, msg) -> {
                    AutoCreateHomeHelper.finish();
                    isError.setValue(false);
                })
                .failure(() -> {
                    AutoCreateHomeHelper.finish();
                    isError.setValue(false);
                })
                .build()
                .post();
    }

    /**
     * Uses the cached user info when present and only goes to the network when it is missing. A
     * cached profile is therefore not refreshed here.
     */
    public void initData() {
        UserInfoBean userInfoBean = SharePrefsUtils.getInstance().getUserInfo();
        if (userInfoBean == null || userInfoBean.getData() == null) {
            getUserInfo();
        } else {
            userData.setValue(userInfoBean.getData());
        }
    }

    /**
     * Publishes the profile and caches the whole response for `initData`. A response without
     * `data` counts as an error and leaves the cache unchanged.
     */
    public void getUserInfo() {
        RestClient.builder()
                .url(Config.URL.GET_USER_INFO_V4)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean entity) {
                        UserInfoBean.DataEntity data = entity.getData();
                        if (data == null) {
                            isError.setValue(false);
                            return;
                        }
                        userData.setValue(data);
                        SharePrefsUtils.getInstance().setUserInfo(entity);
                    }
                })
                .error((code, msg) -> {
                    isError.setValue(false);
                })
                .build()
                .get();
    }

    /**
     * Uploads the file at `pathName` as the `imageFile` part with type image/jpeg. The loading
     * dialog opened here is closed on success, error and failure alike.
     */
    public void updateHeadPic(String pathName, ImageView imageView) {
        showLoadingDialog();
        RestClient.builder()
                .url(Config.URL.UPLOAD_AVATAR)
                .file(pathName, "imageFile")
                .mediaType(MediaType.parse("image/jpeg"))
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean entity) {
                        closeLoadingDialog();
                        // The local file is shown at once and the profile is then fetched again,
                        // so `userData` picks up the server's new avatar.
                        displayAvatar(pathName, imageView);
                        ToastUtils.show(entity.getMessage());
                        getUserInfo();
                    }
                })
                .error((code, msg) -> {
                    closeLoadingDialog();
                    ToastUtil2.showToast(R.string.text_toast_update_headpic_faild, UIUtils.getContext(), Toast.LENGTH_SHORT);
                })
                .failure(() -> {
                    closeLoadingDialog();
                    ToastUtil2.showToast(R.string.text_toast_update_headpic_faild, UIUtils.getContext(), Toast.LENGTH_SHORT);
                })
                .build()
                .postFile();
    }


    /**
     * An empty path does nothing, leaving the current image in place. Otherwise the image loads at
     * 56 dp converted to pixels.
     */
    public final void displayAvatar(String pathName, ImageView imageView) {
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        int avatar_size = UIUtils.dp2Px(56);
        GlideUtils.displayWithSize(pathName, imageView, avatar_size);
    }

    public void getAppUpgrade() {
        RestClient.builder()
                .url(Config.URL.GET_VERSION_INFO)
                .success(new JsonSuccess<UpgradeInfoBean>() {
                    @Override
                    public void onSuccess(UpgradeInfoBean entity) {
                        UpgradeInfoBean.DataEntity data = entity.getData();
                        // `data` is published even if it is null, so observers must handle a null
                        // upgrade entry.
                        appUpgradeData.setValue(data);
                    }
                })
                .error((code, msg) -> isError.setValue(false))
                .build()
                .get();
    }

    public void getBindHelpGuide() {
        RestClient.builder()
                .url(Config.URL.HELP_GUIDE_GET_BOUND_TREE)
                .success(new JsonSuccess<ProductListBean>() {
                    @Override
                    public void onSuccess(ProductListBean entity) {
                        List<ProductListBean.DataEntity> data = entity.getData();
                        // True only for a non-null, non-empty product list. Errors only log, so
                        // the value stays at its previous state, which starts as false.
                        isBindHelp.postValue(data != null && !data.isEmpty());
                    }
                })
                .error((code, msg) -> PrefixedLogger.log("请求失败", msg, TAG))
                .failure(() -> LogUtil.d(TAG, "网络错误"))
                .build()
                .post();
    }

    //获取运营事件列表
    public void getOperationEventsInfo() {
        RestClient.builder()
                .url(Config.URL.GET_OPERATION_EVENTS)
                .success(new JsonSuccess<OperationEventsBean>() {
                    @Override
                    public void onSuccess(OperationEventsBean entity) {
                        // `entity.data` is posted as is. Error and failure are swallowed, so
                        // `eventsData` keeps its last value.
                        eventsData.postValue(entity.data);
                    }
                })
                .error(new NoOpErrorCallBack(0))
                .failure(new NoOpFailureCallBack(0))
                .build()
                .get();
    }
}
