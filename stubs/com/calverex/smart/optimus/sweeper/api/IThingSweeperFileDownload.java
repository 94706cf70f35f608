// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.calverex.smart.optimus.sweeper.api.bean.SweeperFileListPageBean;
import java.util.ArrayList;

public interface IThingSweeperFileDownload {
    void onDestroy();
    void getFileList(int a0, int a1, IThingResultCallback<SweeperFileListPageBean> a2);
    void getFileList(IThingResultCallback<ArrayList<SweeperFileListInfoBean>> a0);
}
