// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.core;

import com.calverex.sdk.user.api.IThingUserAggregationPlugin;

public class PluginManager {
    public static IThingUserAggregationPlugin service(Class<IThingUserAggregationPlugin> a0) { return null; }
}
