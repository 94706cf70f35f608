/*
 * Resolves the logged-in UserBean for a lazily created singleton. getUser checks three sources in
 * turn: the in-memory cachedUser, the "user" live data in LiveDataHub, then AccountModule's
 * encrypted "loginUser" preference, which it decrypts and parses with Gson. Only a result from
 * that last source is stored in cachedUser.
 */
package com.dorsarel.session;

import android.text.TextUtils;

import com.dorsarel.module2.AccountModule;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.livi.base.entity.keep.UserBean;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.service.AesCipher;

/**
 * 单例用户会话，缓存当前登录用户
 */
public class UserSession {

    public static volatile UserSession instance;
    public volatile String cachedUserKey;
    public volatile UserBean cachedUser;

    public UserBean getUser() {
        UserBean userBean = cachedUser;
        if (userBean != null) return userBean;
        UserBean value = (UserBean) LiveDataHub.getInstance().getLiveData("user").getValue();
        // A user found in the live data is returned without being cached, so the next call reads
        // the live data again.
        if(value != null) return value;
        if (cachedUser == null) {
            userBean = null;
            AccountModule accountModule = AccountModule.getInstance();
            String str = accountModule.prefs.getString("loginUser", "");

            // An empty preference or a failed decrypt or parse leaves userBean null. cachedUser
            // then stays null, and later calls try all three sources again.
            if (!TextUtils.isEmpty(str)) {
                try {
                    // 按需创建解密器
                    if (accountModule.cipher == null) {
                        accountModule.cipher = new AesCipher("accountKey", 128);
                    }
                    str = accountModule.cipher.decrypt(str);
                    userBean = GsonHolder.GSON.fromJson(str, UserBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cachedUser = userBean;
        }
        return cachedUser;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

}
