/*
 * Static wrappers around the home and member APIs of ThingHomeSdk: read a home, create, rename,
 * dismiss or leave one, and add, remove or edit members. Each method starts one asynchronous SDK
 * call and relays its outcome to an app-level callback interface, passing the SDK's error message
 * but not its code. createHome alone chains two calls: once the home exists, it queries the member
 * list and reports the new home id together with the first member's id. No state is kept between
 * calls, and every callback argument is used without a null check.
 */
package com.quatator.robotlife.uitils.iot;

import android.text.TextUtils;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.ui.bind.BindLogger;

import java.util.List;

/**
 * 《家庭/成员管理工具》
 */
public class HomeManagerUtils {


    /*--------------------------------------------------- 获取家庭信息--------------------------------------------------------------*/
    public static void initHome(long homeId, InitHomeCallback callback) {
        // A new home instance is built for homeId on each call, and the HomeBean from
        // getHomeDetail is passed on unchanged.
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                callback.onSuccess(homeBean);
            }
        });
    }

    public interface InitHomeCallback {
        void onSuccess(HomeBean homeBean);

        void onError(String error);
    }

    /*--------------------------------------------------- 添加成员--------------------------------------------------------------*/
    public static void addHomeMember(long homeId, String nickName, String account, String countryCode, String headPic, HomeMemberCallback callback) {
        // 成员绑定对象
        MemberWrapperBean.Builder builder = new MemberWrapperBean.Builder()
                .setAccount(account)
                .setHomeId(homeId)
                .setCountryCode(countryCode)
                .setAutoAccept(false)
                .setRole(1);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the nickname
        // unset on the builder; the same holds for headPic below.
        if (!TextUtils.isEmpty(nickName)) {
            builder.setNickName(nickName);
        }
        if (!TextUtils.isEmpty(headPic)) {
            builder.setHeadPic(headPic);
        }

        // Every invite built here carries role 1 and autoAccept false; only account, homeId,
        // countryCode and the two optional fields vary.
        ThingHomeSdk.getMemberInstance().addMember(builder.build(), new IThingDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean memberBean) {
                // memberBean is dereferenced for the log before the callback runs, so a null
                // result would throw here and the caller would hear nothing.
                LogUtil.d("callback", "success:" + memberBean.getUid() + "--" + memberBean.getAccount());

                callback.onSuccess(memberBean);
            }

            @Override
            public void onError(String code, String error) {
                // The code is logged through BindLogger but not passed to the caller.
                BindLogger.logMessage("onError:", code, "--", error, "callback");
                callback.onError(error);
            }
        });
    }


    public interface HomeMemberCallback {
        void onSuccess(MemberBean memberBean);

        void onError(String error);
    }


    /*--------------------------------------------------- 创建家--------------------------------------------------------------*/
    public static void createHome(String homeName, long geoLongitude, long geoLatitude, String geoName,
                                  List<String> rooms, AddHomeCallback callback) {
        // A failure in the nested member query reaches the same onError as a failed creation, even
        // though the home was already created by then.
        ThingHomeSdk.getHomeManagerInstance().createHome(homeName, geoLongitude, geoLatitude, geoName, rooms, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The callback succeeds only after this query succeeds, and fails when it fails.
                // The memberId it reports is taken from the first entry of the list.
                ThingHomeSdk.getMemberInstance().queryMemberList(bean.getHomeId(), new IThingGetMemberListCallback() {
                    // If the list comes back empty, get(0) throws IndexOutOfBoundsException and
                    // neither callback method is called.
                    @Override
                    public void onSuccess(List<MemberBean> memberBeans) {
                        // 家庭创建成功 获得对应的memberId
                        callback.onSuccess(bean.getHomeId(), memberBeans.get(0).getMemberId());
                    }

                    @Override
                    public void onError(String code, String error) {
                        callback.onError(error);
                    }
                });

            }

            @Override
            public void onError(String errorCode, String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * HomeId is the id of the created home; memberId is the id of the first entry from the member
     * query.
     */
    public interface AddHomeCallback {
        void onSuccess(long HomeId, long memberId);

        void onError(String error);
    }


    /*--------------------------------------------------- 修改家信息--------------------------------------------------------------*/
    // 此处经纬度没有传
    public static void updataHome(long homeId, String homeName, UpdateHomeCallback callback) {
        // Only homeName comes from the caller; the other three arguments are fixed at 0, 0 and an
        // empty name on every call.
        ThingHomeSdk.newHomeInstance(homeId).updateHome(homeName, 0, 0, "", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // 修改家庭成功
                callback.onSuccess();
            }
        });
    }

    public interface UpdateHomeCallback {
        void onSuccess();

        void onError(String error);
    }


    /*--------------------------------------------------删除家庭/退出家庭------------------------------------------------------------*/

    public static void DelHome(long homeId, DelHomeCallback callback) {
        // dismissHome runs on a fresh home instance for homeId, and on failure the caller sees
        // only the message.
        ThingHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // 删除家庭成功
                callback.onSuccess();
            }
        });
    }

    public static void exitHome(long homeId, ExitHomeCallback callback) {
        // removeMember is handed the homeId here, while delHomeMember hands the same SDK method a
        // memberId.
        ThingHomeSdk.getMemberInstance().removeMember(homeId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // 退出家庭成功
                callback.onSuccess();
            }
        });
    }

    /**
     * Shared by DelHome and delHomeMember, so one implementation can serve both.
     */
    public interface DelHomeCallback {
        void onSuccess();

        void onError(String error);
    }

    public interface ExitHomeCallback {
        void onSuccess();

        void onError(String error);
    }

    /*---------------------------------------------删除家庭成员/更改家庭成员信息------------------------------------------------------------*/
    /// 删除家庭成员
    public static void delHomeMember(long memberId, DelHomeCallback callback) {
        // Same SDK call as exitHome, but the id given is a member id.
        ThingHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // 操作成功
                callback.onSuccess();
            }
        });

    }

    // 更改家庭成员信息
    public static void updateHomeMember(MemberWrapperBean wrapperBean, UpdateHomeMemberCallback callback) {
        // The caller builds the wrapper, and it is passed to the SDK as is, with no fields added
        // or checked.
        ThingHomeSdk.getMemberInstance().updateMember(wrapperBean, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // 操作成功
                callback.onSuccess();
            }
        });
    }

    public interface UpdateHomeMemberCallback {
        void onSuccess();

        void onError(String error);
    }

}
