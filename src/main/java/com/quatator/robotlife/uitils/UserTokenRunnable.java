/*
 * Calls BrirolinCommonUtils.getUserTokenBrirolin when run, so that call can be posted to a thread
 * or executor as a Runnable.
 */
package com.quatator.robotlife.uitils;

public final class UserTokenRunnable implements Runnable {
    public UserTokenRunnable() {}

    public UserTokenRunnable(int ignored) {}

    @Override // java.lang.Runnable
    public final void run() {
        BrirolinCommonUtils.getUserTokenBrirolin();
    }
}
