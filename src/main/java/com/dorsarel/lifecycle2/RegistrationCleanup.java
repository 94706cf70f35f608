/*
 * Added as a child to a LifecycleHost by ActivityLifecycleRegistry. When the host is destroyed it
 * reports the host released and drops the host's registry entry, so a later register for that host
 * adds a fresh child.
 */
package com.dorsarel.lifecycle2;

public class RegistrationCleanup implements LifecycleListener {
    public final ActivityLifecycleRegistry owner;
    public final LifecycleHost host;

    public RegistrationCleanup(ActivityLifecycleRegistry registry, LifecycleHost host) {
        this.owner = registry;
        this.host = host;
    }

    @Override
    public void onDestroy() {
        owner.listener.onRelease(host);
        // The entry is removed after notifying.
        owner.childCallbacks.remove(host);
    }

}
