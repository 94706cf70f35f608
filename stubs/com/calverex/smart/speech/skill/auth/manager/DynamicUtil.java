// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.speech.skill.auth.manager;

public class DynamicUtil {
    public static boolean isDemotion() { return false; }
}
