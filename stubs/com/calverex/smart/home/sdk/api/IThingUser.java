// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingUser {
    void registerAccountWithEmail(String a0, String a1, String a2, String a3, IRegisterCallback a4);
    void registerAccountWithPhone(String a0, String a1, String a2, String a3, IRegisterCallback a4);
    void loginOrRegisterWithUid(String a0, String a1, String a2, ILoginCallback a3);
    void loginOrRegisterWithUid(String a0, String a1, String a2, boolean a3, IUidLoginCallback a4);
    void logout(ILogoutCallback a0);
    void checkCodeWithUserName(String a0, String a1, String a2, String a3, int a4, IResultCallback a5);
    void resetEmailPassword(String a0, String a1, String a2, String a3, IResetPasswordCallback a4);
    void resetPhonePassword(String a0, String a1, String a2, String a3, IResetPasswordCallback a4);
    void loginWithPhone(String a0, String a1, String a2, ILoginCallback a3);
    void updateNickName(String a0, IReNickNameCallback a1);
    boolean isLogin();
}
