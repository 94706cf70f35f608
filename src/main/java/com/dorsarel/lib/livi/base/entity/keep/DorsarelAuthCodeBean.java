/*
 * Carries one auth_code string, with accessors named after the underscored field.
 */
package com.dorsarel.lib.livi.base.entity.keep;

public class DorsarelAuthCodeBean {

    public String auth_code;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
