// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingHomeMember {
    void processInvitation(long homeId, boolean accept, IResultCallback callback);
    void transferOwner(long homeId, long memberId, IResultCallback callback);
    void addMember(MemberWrapperBean member, IThingDataCallback<MemberBean> callback);
    void queryMemberList(long homeId, IThingGetMemberListCallback callback);
    void removeMember(long memberId, IResultCallback callback);
    void updateMember(MemberWrapperBean member, IResultCallback callback);
}
