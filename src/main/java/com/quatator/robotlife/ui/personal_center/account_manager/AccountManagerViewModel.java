/*
 * Handles Google sign-in, loading the current user's profile and uploading an avatar, and reports
 * results through LiveData, toasts and the inherited loading dialog. Google sign-in runs as a
 * chain: getGoogleLogin posts the ID token, a status-200 reply with data goes to saveLoginInfo,
 * and that method stores the user and calls realLogin to sign in to the account held by
 * AccountManagerUtils. When that sign-in succeeds, enterMainAndFinish opens the main screen,
 * finishes the current activity and broadcasts a finish-login action. initData fills userData, and
 * the avatar error paths use updateResult.
 */
package com.quatator.robotlife.ui.personal_center.account_manager;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.android.user.bean.User;
import com.quatator.library.base.BaseActivity;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.BaseResponse;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.GsonUtil;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.MainActivity;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.UserInfoBean;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.BrirolinCommonUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.WebSocketUtils;
import com.quatator.robotlife.uitils.iot.AccountManagerUtils;

import java.util.WeakHashMap;

import com.quatator.robotlife.helper.EventBusHelper;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class AccountManagerViewModel extends BaseViewModel
{

    /**
     * Only the avatar upload error and failure paths set this, and always to false; a successful
     * upload posts an event instead.
     */
    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    /**
     * Set by initData only when the profile response carries non-null data.
     */
    public MutableLiveData<UserInfoBean.DataEntity> userData = new MutableLiveData<>();

    /**
     * Casts mContext to BaseActivity, so the ViewModel's context must be a BaseActivity. The
     * finish-login action is posted after the current screen closes, so any other screen listening
     * for it can close too.
     */
    private void enterMainAndFinish() {
        if(Config.Coolkit.isSupport)
        {
            WebSocketUtils.getInstance().setUserInfoCoolkit();
        }
        BrirolinCommonUtils.getUserTokenBrirolin();

        MainActivity.startActivity(mContext,0);
        ((BaseActivity)mContext).finish();

        EventBusHelper.postAction("action_finish_login", EventBus.getDefault());
    }

    /**
     * Ignores the code and message and sets isError to the same value initData uses for an empty
     * response.
     */
    private void onInitDataError(int code, String msg){
        isError.setValue(false);
    }

    /**
     * Signs in through AccountManagerUtils with the third-party registration id and password;
     * countryCode picks the region. The access token is saved only on success, before the main
     * screen opens, and toastMsg is shown after navigation.
     */
    private void realLogin(String countryCode, String regUuid, String accessToken, String nicName, String thirdPassword, String toastMsg){
        AccountManagerUtils.getInstance().registAccount(countryCode, regUuid, thirdPassword, false, new AccountManagerUtils.RegistAccountListener() {
            @Override
            public void onError(String errorMsg) {
                // On failure the loading dialog is closed and the raw error text is shown; the
                // user stays on the current screen.
                LogUtil.d("test", errorMsg);
                closeLoadingDialog();
                Toast.makeText(UIUtils.getContext(),errorMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(User user, long homeId) {

                closeLoadingDialog();
                SharedPrefs.getInstance().setAccessToken(accessToken);
                LogUtil.d("login","homeId:"+homeId);
                String userName = user.getNickName();
                //  当从账号和本地的不一样的时候，提交到服务器
                if(nicName != null && (TextUtils.isEmpty(userName)|| !nicName.equals(userName)))
                {
                    SharedPrefs.getInstance().setNeedUpdateNickName(nicName);
                }
                SharedPrefs.getInstance().setSelectedCountry(true);
                enterMainAndFinish();

                ToastUtils.show(toastMsg);


            }
        });




    }

    /**
     * Shows the loading dialog, and each outcome closes it: success, failure or error. A non-200
     * status shows the server message and stops. A 200 status with null data does nothing more,
     * and any exception raised while saving is caught and printed.
     */
    public void getGoogleLogin(String idToken)
    {
        //设置基础信息参数
        showLoadingDialog();
        final String URL = Config.URL.USER_BIND_GOOGLE;
        final WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("id_token",idToken);


        RestClient.builder()
                .url(URL)
                .header("clientType","android")
                .params(params)
                .success(new JsonSuccess<BaseResponse<UserInfoBean.DataEntity>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean.DataEntity> bean)
                    {
                        closeLoadingDialog();
                        // The dialog is already closed here, so a null response ends silently.
                        if (bean==null)
                            return ;
                        try {
                            int status = bean.getStatus();
                            String message = bean.getMessage();
                            if (status!=200)
                            {
                                ToastUtils.show(message);
                                return ;
                            }

                            UserInfoBean.DataEntity data = bean.getData();
                            LogUtil.d(TAG,"google登录"+GsonUtil.GsonString(data));
                            if (data!=null)
                            {
                                //自动登录成功
                                LogUtil.d(TAG,"google登录成功（已绑定）");
                                saveLoginInfo(data,bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .failure(() -> {
                    closeLoadingDialog();

                })
                .error((code, msg) -> {
                    onRegisterError(code, msg);

                })
                .build()
                .post();
    }

    /**
     * Loads the profile without a loading dialog; a response with null data sets isError instead
     * of userData.
     */
    public void initData(){
        RestClient.builder()
                .url(Config.URL.GET_USER_INFO_V4)
                .success(new JsonSuccess<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        UserInfoBean.DataEntity dataBean = data.getData();
                        if(dataBean == null){
                            isError.setValue(false);
                        }else {
                            userData.setValue(dataBean);
                        }
                    }
                })
                .error((code, msg) -> {
                    onInitDataError(code, msg);
                })
                .build()
                .get();
    }




    /**
     * resp must be non-null because it is read directly. The response is wrapped in a UserInfoBean
     * that copies its status and message, and is stored before realLogin runs. An empty Tuya uuid
     * sets the need-bind flag to 1, and the invite state is always set to true.
     */
    public final void saveLoginInfo(UserInfoBean.DataEntity resp, BaseResponse<UserInfoBean.DataEntity> bean)
    {

        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setData(resp);
        infoBean.setStatus(bean.getStatus());
        infoBean.setMessage(bean.getMessage());




        if (TextUtils.isEmpty(resp.getThird_uuid_tuya()))
        {
            //需绑定
            SharedPrefs.getInstance().setNeedBindAcount(1);
        }
        //登录成功
        SharedPrefs.getInstance().setInviteState(true);
        SharePrefsUtils.getInstance().setUserInfo(infoBean);
        realLogin(SharedPrefs.getInstance().getCurrentCountryCode(), resp.getThird_reg_uuid(), resp.getAccess_token(), resp.getNickname(), resp.getThird_password(), bean.getMessage());


    }

    /**
     * The code is ignored; only the message is shown.
     */
    private void onRegisterError(int code,String error)
    {
        ToastUtils.show(error);
        closeLoadingDialog();
    }

    private void onUpdateError(int code, String msg){
        updateResult.setValue(false);
        closeLoadingDialog();
    }

    private void onUpdateFailed(){
        updateResult.setValue(false);
        closeLoadingDialog();
    }

    /**
     * url is used as a local file path and is sent as the multipart field "imageFile" with a JPEG
     * media type. On success the server message is shown and an account-info-update action is
     * posted so other screens can refresh.
     */
    public void updateHeadPic(String url){
        showLoadingDialog();

        RestClient.builder()
                .url(Config.URL.UPLOAD_AVATAR)
                .file(url,"imageFile")
                .mediaType(MediaType.parse("image/jpeg"))
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean data) {
                        closeLoadingDialog();
                        ToastUtils.show(data.getMessage());
                        EventBusHelper.postAction("action_account_info_update", EventBus.getDefault());
                    }
                })
                .error((code, msg) -> {
                    onUpdateError(code, msg);
                })
                .failure(() -> {
                    onUpdateFailed();
                })
                .build()
                .postFile();
    }

}
