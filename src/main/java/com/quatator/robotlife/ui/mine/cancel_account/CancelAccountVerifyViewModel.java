/*
 * Drives the verification and logoff steps of account cancellation. getVerifyCode asks the server
 * to send a captcha and, once it succeeds, starts a 60-second countdown that is published through
 * onTickMutableLiveData and onFinishMutableLiveData. checkVerifyCode and userLogoff post their
 * outcomes to verifyCodeLiveData and cancelLiveData for the screen to observe. getHomeInfoList
 * stores the user's home list through SharePrefsUtils, and userLogoff later reads that stored list
 * to dissolve or leave each home through HomeManagerUtils, so no home is processed unless that
 * list was fetched first. Each request except getHomeInfoList shows the loading dialog and closes
 * it in every callback.
 */
package com.quatator.robotlife.ui.mine.cancel_account;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.IError;
import com.quatator.library.framwork.net.callback.IFailure;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.bean.BaseInfoBean;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.HomeListBean;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.iot.HomeManagerUtils;

import java.util.List;

public class CancelAccountVerifyViewModel extends BaseViewModel {
    /**
     * True only when a countdown runs out; cancelling or starting posts false, so observers see
     * true only at the end of a full countdown.
     */
    public MutableLiveData<Boolean> onFinishMutableLiveData = new MutableLiveData<>();
    /**
     * Remaining time as whole seconds followed by "s", for example "42s".
     */
    public MutableLiveData<String> onTickMutableLiveData = new MutableLiveData<>();
    private CountDownTimer countDownTimer;

    /**
     * The timer is built only while the field is null, and countDownTimerCancel never clears it.
     * So mills and delay take effect on the first call only, and later calls cancel and restart
     * the same timer with its original duration.
     */
    public void CountDownTimerInitAndStart(int mills, int delay) {
        //取消计时
        countDownTimerCancel();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(mills, delay) {
                public void onTick(long l) {
                    // Integer division truncates, so 59,800 ms remaining posts "59s".
                    onTickMutableLiveData.setValue(l / 1000 + "s");
                }

                public void onFinish() {
                    //倒计时结束
                    onFinishMutableLiveData.setValue(true);
                }
            };
        }
        //开始计时
        countDownTimerStart();
    }

    public void countDownTimerCancel() {
        //取消计时
        if (countDownTimer != null) {
            // False is posted before cancelling, so observers see a cancel as "not finished"
            // rather than seeing no change.
            onFinishMutableLiveData.setValue(false);
            countDownTimer.cancel();
        }
    }

    public void countDownTimerStart() {
        //开始计时
        if (countDownTimer != null) {
            onFinishMutableLiveData.setValue(false);
            countDownTimer.start();
        }
    }

    /**
     * The countdown starts only after the server confirms the send. A failure or an error cancels
     * any running countdown and posts false to onFinishMutableLiveData; an error also shows the
     * server's message.
     */
    public void getVerifyCode(String account, String phoneCode, int scene) {
        showLoadingDialog();
        RestClient.builder().url(Config.URL.SEND_CAPTCHA_V5)
                .params("phoneCode", phoneCode)
                .params("account", account)
                .params("scene", scene)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean bean) {
                        closeLoadingDialog();
                        ToastUtils.show(bean.getMessage());
                        // 60 * 1000 ms in total with a 1000 ms interval gives one tick per second.
                        CountDownTimerInitAndStart(60 * 1000, 1000);
                    }
                })
                .failure(() -> {
                    closeLoadingDialog();
                    countDownTimerCancel();
                })
                .error((errorCode, errorMessage) -> {
                    closeLoadingDialog();
                    ToastUtils.show(errorMessage);
                    countDownTimerCancel();
                })
                .build().post();
    }

    /**
     * Success posts true and a server error posts false to verifyCodeLiveData. A failure only
     * shows a fixed toast and leaves verifyCodeLiveData untouched, so observers receive no value
     * in that case.
     */
    public void checkVerifyCode(int type, String account, String captcha, int scene) {
        showLoadingDialog();
        RestClient.builder().url(Config.URL.CHECK_CAPTCHA)
                .params("type", type)
                .params("account", account)
                .params("captcha", captcha)
                .params("scene", scene)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean bean) {
                        closeLoadingDialog();
                        verifyCodeLiveData.setValue(true);
                    }
                })
                .failure(() -> {
                    closeLoadingDialog();
                    ToastUtils.show("check verify code failure");
                })
                .error((errorCode, errorMessage) -> {
                    closeLoadingDialog();
                    ToastUtils.show(errorMessage);
                    verifyCodeLiveData.setValue(false);
                })
                .build().post();
    }

    /**
     * Shared by checkVerifyCode and userLogoff: both post true on success and false on a server
     * error.
     */
    public MutableLiveData<Boolean> verifyCodeLiveData = new MutableLiveData<>();

    /**
     * On success, verifyCodeLiveData and cancelLiveData both become true before the home cleanup
     * starts, so observers react without waiting for the HomeManagerUtils callbacks.
     */
    public void userLogoff(String code, String reason_list, String other_reason) {
        showLoadingDialog();
        RestClient.builder().url(Config.URL.USER_LOGOFF_V2)
                .params("code", code)
                .params("reason_list", reason_list)
                .params("other_reason", other_reason)
                .success(new JsonSuccess<BaseInfoBean>() {
                    @Override
                    public void onSuccess(BaseInfoBean bean) {
                        closeLoadingDialog();
                        ToastUtils.show(bean.getMessage());
                        verifyCodeLiveData.setValue(true);
                        cancelLiveData.setValue(true);
                        // Reads the list saved by getHomeInfoList; when that stored data is null,
                        // the loop is skipped and no home calls are made.
                        List<HomeInfoBean> data = SharePrefsUtils.getInstance().getHomeInfoData().getData();
                        LogUtil.d("cancelHomeInfo", JSON.toJSONString(data));
                        if (data!=null){
                            for (HomeInfoBean homeInfoBean : data) {
                                // Homes with role "1" are dissolved by their home id; every other
                                // role leaves the home by its home user id instead.
                                if ("1".equals(homeInfoBean.getRole())) {
                                    dissolveHome(homeInfoBean.getThird_home_id_tuya());
                                } else {
                                    exitHome(homeInfoBean.getThird_home_user_id_tuya());
                                }
                            }
                        }
                    }
                })
                .failure(() -> {
                    closeLoadingDialog();
                    ToastUtils.show("user Logoff failure");
                })
                .error((errorCode, errorMessage) -> {
                    closeLoadingDialog();
                    ToastUtils.show(errorMessage);
                    verifyCodeLiveData.setValue(false);
                })
                .build().post();
    }

    /**
     * A non-numeric id makes Long.parseLong throw before any request is sent. Each successful
     * dissolve clears the stored home info.
     */
    private void dissolveHome(String homeId) {
        HomeManagerUtils.DelHome(Long.parseLong(homeId), new HomeManagerUtils.DelHomeCallback() {
            @Override
            public void onError(String message) {
                LogUtil.d("cancelHome", homeId + " = 解散家庭失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cancelHome", homeId + " = 解散家庭成功");
                SharePrefsUtils.getInstance().clearHomeInfoData();
            }
        });
    }

    /**
     * Same pattern as dissolveHome: the id is parsed as a long, and a successful exit clears the
     * stored home info.
     */
    private void exitHome(String homeId) {
        HomeManagerUtils.exitHome(Long.parseLong(homeId), new HomeManagerUtils.ExitHomeCallback() {
            @Override
            public void onError(String message) {
                LogUtil.d("cancelHome", homeId + " = 退出家庭失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.d("cancelHome", homeId + " = 退出家成功");
                SharePrefsUtils.getInstance().clearHomeInfoData();
            }
        });
    }

    /**
     * Set to true only by a successful userLogoff; nothing in this class sets it to false.
     */
    public MutableLiveData<Boolean> cancelLiveData = new MutableLiveData<>();

    /**
     * Errors and failures are ignored, which leaves whatever home list was stored before. No
     * loading dialog is shown for this call.
     */
    public void getHomeInfoList() {
        RestClient.builder()
                .url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean bean) {
                        SharePrefsUtils.getInstance().setHomeInfoData(bean);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .post();
    }
}
