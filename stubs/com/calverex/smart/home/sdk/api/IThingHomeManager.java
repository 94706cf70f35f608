// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import java.util.List;

public interface IThingHomeManager {
    void registerThingHomeChangeListener(IThingHomeChangeListener a0);
    void createHome(String a0, long a1, long a2, String a3, List<String> a4, IThingHomeResultCallback a5);
}
