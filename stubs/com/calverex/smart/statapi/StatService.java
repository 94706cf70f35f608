// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.statapi;

import java.util.Map;

public class StatService {
    public void event(String a0) { }
    public void event(String a0, Map<String,String> a1) { }
}
