// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingHomeMember {
    void processInvitation(long a0, boolean a1, IResultCallback a2);
    void queryMemberList(Object a0, IThingGetMemberListCallback a1);
    void removeMember(long a0, IResultCallback a1);
    void updateMember(MemberWrapperBean a0, IResultCallback a1);
}
