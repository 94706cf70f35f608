// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.asynclib.schedulers;

public class ThreadEnv {
    public static java.util.concurrent.Executor io() { return IO; }
    private static final java.util.concurrent.Executor IO = java.util.concurrent.Executors.newCachedThreadPool();
    public static java.util.concurrent.Executor ui() { return r -> new android.os.Handler(android.os.Looper.getMainLooper()).post(r); }
}
