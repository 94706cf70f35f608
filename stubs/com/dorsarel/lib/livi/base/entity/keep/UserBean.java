// Stand-in for the robot SDK's signed-in user bean, as it is kept in the session.
package com.dorsarel.lib.livi.base.entity.keep;

public class UserBean {

    private String uid;
    private String username;
    private String nickname;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }
}
