/*
 * A plain mutable holder for environment settings: channel and environment identifiers, a version
 * string, several directory paths, a stat signal key and a mini app type. Each value is read and
 * written through its own getter and setter, with no validation or copying.
 */
package com.calverex.android.universal.base;

public class TUNIExtraEnv {
    /**
     * String fields start as null and stay that way until their setter runs, so readers must
     * handle null for any value not yet supplied.
     */
    private String channelId;

    private String envId;
    private String envVersion;

    private String cacheDir;
    private String assetsDir;
    private String userDataDir;

    private String statSignalKey;

    private String tempDir;

    private String commonDir;

    /**
     * Defaults to 0 when setMiniAppType is never called, so 0 cannot be told apart from an unset
     * value.
     */
    private int miniAppType;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getEnvId() {
        return envId;
    }

    public void setEnvId(String envId) {
        this.envId = envId;
    }

    public String getEnvVersion() {
        return envVersion;
    }

    public void setEnvVersion(String envVersion) {
        this.envVersion = envVersion;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getAssetsDir() {
        return assetsDir;
    }

    public void setAssetsDir(String assetsDir) {
        this.assetsDir = assetsDir;
    }

    public String getUserDataDir() {
        return userDataDir;
    }

    public void setUserDataDir(String userDataDir) {
        this.userDataDir = userDataDir;
    }

    public String getStatSignalKey() {
        return statSignalKey;
    }

    public void setStatSignalKey(String statSignalKey) {
        this.statSignalKey = statSignalKey;
    }

    public String getTempDir() {
        return tempDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    /**
     * The deprecated pair still stores and returns the path exactly like the other directory
     * fields.
     */
    @Deprecated
    public String getCommonDir() {
        return commonDir;
    }

    @Deprecated
    public void setCommonDir(String commonDir) {
        this.commonDir = commonDir;
    }


    public int getMiniAppType() {
        return miniAppType;
    }

    public void setMiniAppType(int miniAppType) {
        this.miniAppType = miniAppType;
    }
}
