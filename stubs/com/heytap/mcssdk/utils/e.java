// Stands in for a shrunk state holder of the OPPO push SDK (com.heytap.mcssdk), which no registry serves.
package com.heytap.mcssdk.utils;

/** Remembers, for this process, whether the default notification channel was created. */
public final class e {
    private static final e INSTANCE = new e();

    private volatile boolean channelCreated;

    private e() {
    }

    public static e c() {
        return INSTANCE;
    }

    /** Whether the channel was created. */
    public boolean a() {
        return channelCreated;
    }

    /** Records whether the channel was created. */
    public void a(boolean created) {
        channelCreated = created;
    }
}
