// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.user.api;

import com.calverex.sdk.user.model.IUser;

public interface IThingUserAggregationPlugin {
    IUser getUserCoreManager();
}
