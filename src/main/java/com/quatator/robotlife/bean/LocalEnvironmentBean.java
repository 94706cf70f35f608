/*
 * Describes the running app and device environment: vendor, platform, system version, language,
 * and app version name and code. Each setter returns this so calls chain, as in new
 * LocalEnvironmentBean().setPlatform(p).setVersionCode(12).
 */
package com.quatator.robotlife.bean;

public class LocalEnvironmentBean {
    /**
     * No method reads these fields back, so their values leave the object only through reflection,
     * such as a JSON serializer reading private fields.
     */
    private String vendor;
    private String platform;
    private String systemVersion;
    private String language;
    private String versionName;
    private int versionCode;


    public LocalEnvironmentBean setVendor(String vendor) {
        this.vendor = vendor;
        return this;
    }

    public LocalEnvironmentBean setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public LocalEnvironmentBean setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
        return this;
    }

    public LocalEnvironmentBean setLanguage(String language) {
        this.language = language;
        return this;
    }

    public LocalEnvironmentBean setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public LocalEnvironmentBean setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
