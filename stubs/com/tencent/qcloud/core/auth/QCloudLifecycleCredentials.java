// Stands in for the Tencent Cloud COS SDK (com.tencent.cos / com.tencent.qcloud), which no registry serves: the cloud storage is not reachable here, so every transfer fails.
package com.tencent.qcloud.core.auth;

/** Keys that are valid for a time. */
public interface QCloudLifecycleCredentials extends QCloudCredentials {
    boolean isValid();
}
