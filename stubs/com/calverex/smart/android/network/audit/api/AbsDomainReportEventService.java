// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network.audit.api;

import java.util.HashMap;

public class AbsDomainReportEventService {
    public void report(String a0, HashMap<String,Object> a1, Integer a2, int a3) { }
}
