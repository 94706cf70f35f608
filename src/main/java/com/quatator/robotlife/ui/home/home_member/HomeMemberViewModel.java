/*
 * Fetches a home's member list from the server into homeMemberData and reports the outcome through
 * the inherited isError flag. Success sets the flag to true after publishing the list, and a
 * server error or request failure sets it to false. updateData simply reruns initData with the
 * same arguments.
 */
package com.quatator.robotlife.ui.home.home_member;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.robotlife.bean.HomeMemberListBean;

import java.util.List;

public class HomeMemberViewModel extends BaseViewModel {
    public MutableLiveData<List<HomeMemberListBean.DataEntity>> homeMemberData = new MutableLiveData<>();

    private void clearError(int code, String msg) {
        isError.setValue(false);
    }

    private void scanSuccess(HomeMemberListBean results) {
        List<HomeMemberListBean.DataEntity> resultsList = results.getData();
        homeMemberData.setValue(resultsList);
        // Set after the data, so observers of isError can rely on homeMemberData already holding
        // the new list.
        isError.setValue(true);
    }

    /**
     * The deviceId argument is what gets sent as home_id.
     */
    public void initData(String deviceId,long thingHomeId) {
        RestClient.builder()
                .url(Config.URL.GET_MEMBER_LIST)
                .params("home_id", deviceId)
                .success(new JsonSuccess<HomeMemberListBean>() {
                    @Override
                    public void onSuccess(HomeMemberListBean data) {
                        scanSuccess(data);
                    }
                })
                .error((code, msg) ->clearError(code,msg))
                .failure(()-> isError.setValue(false))
                .build()
                .post();
    }

    public void updateData(String homeId,long thingHomeId) {
        initData(homeId,thingHomeId);
    }


}
