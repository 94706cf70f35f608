// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.task;

public class ThingExecutor {
    public static ThingExecutor getInstance() { return INSTANCE; }
    private static final ThingExecutor INSTANCE = new ThingExecutor();
    public java.util.concurrent.ExecutorService getThingExecutorService() { return POOL; }
    private static final java.util.concurrent.ExecutorService POOL = java.util.concurrent.Executors.newCachedThreadPool();
    /** Same as submitCallerRunsPolicy. */
    public void excutorCallerRunsPolicy(Runnable r) { submitCallerRunsPolicy(r); }
    public void submitCallerRunsPolicy(Runnable r) { try { POOL.execute(r); } catch (java.util.concurrent.RejectedExecutionException e) { r.run(); } }
}
