// Stand-in for the device SDK's signed-in user bean.
package com.tuya.smart.android.user.bean;

public class User {
    private String phoneCode;
    private Domain domain = new Domain();

    public static class Domain {
        private String regionCode;

        public String getRegionCode() { return regionCode; }
        public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    }

    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain domain) { this.domain = domain; }
}
