/*
 * Holds the route key strings that GoogleRouterModel registers and maps to the Google Assistant
 * activities.
 */
package com.calverex.smart.google_flip;

public final class GoogleRouter {

    private GoogleRouter() {
    }

    public static final String ACTIVITY_GOOGLE_DP_LINK = "unbind_google";
    public static final String ACTIVITY_GOOGLE_DP_LINK2 = "thing_google_binding";
    public static final String ACTIVITY_BING_GOOGLE = "bind_google";
}
