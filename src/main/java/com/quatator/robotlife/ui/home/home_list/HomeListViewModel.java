/*
 * Fetches the user's homes from the GET_HOME_LIST_V2 endpoint and publishes them through homeList,
 * while isError reports how the last request ended.
 */
package com.quatator.robotlife.ui.home.home_list;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.robotlife.bean.HomeInfoBean;
import com.quatator.robotlife.bean.HomeListBean;

import java.util.List;

public class HomeListViewModel extends BaseViewModel {
    public MutableLiveData<List<HomeInfoBean>> homeList = new MutableLiveData<>();

    public void initHome() {
        RestClient.builder()
                .url(Config.URL.GET_HOME_LIST_V2)
                .success(new JsonSuccess<HomeListBean>() {
                    @Override
                    public void onSuccess(HomeListBean homeListBean) {
                        List<HomeInfoBean> homeBeans = homeListBean.getData();
                        homeList.setValue(homeBeans);
                        LogUtil.d("test", "homeBeans:" + homeBeans.size());
                        // homeList is set before isError turns true, so observers get the new list
                        // before the success flag; error and failure both set it to false instead.
                        isError.setValue(true);
                    }
                })
                .error(((code, msg) -> isError.setValue(false)))
                .failure(() -> isError.setValue(false))
                .build()
                .post();
    }
}
