// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.MemberBean;
import java.util.List;

public interface IThingGetMemberListCallback {
    void onSuccess(List<MemberBean> a0);
    void onError(String a0, String a1);
}
