// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.runtime;

import android.app.Activity;
import android.content.ContextWrapper;

import com.calverex.smart.jsbridge.base.LifecycleEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/** The context of one web page: its activity, container, components and lifecycle listeners. */
public class HybridContext extends ContextWrapper {
    private final Activity activity;
    private IHybridContainer container;
    private final NativeComponentManager componentManager = new NativeComponentManager(this);
    private final JSComponentManager jsComponentManager = new JSComponentManager();
    private final CopyOnWriteArrayList<LifecycleEventListener> listeners = new CopyOnWriteArrayList<>();
    private PageStatus pageStatus = PageStatus.ON_SHOW;
    private String pageTag;
    private ActivityLaunchInterceptor activityLaunchInterceptor;

    /** Starts pages for a result in place of the activity, when the container sets one. */
    public interface ActivityLaunchInterceptor {
        void startActivityForResult(android.content.Intent intent, int requestCode);
    }

    public HybridContext(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public Activity getCurrentActivity() { return activity; }

    public void runOnUiThread(Runnable r) { activity.runOnUiThread(r); }

    public NativeComponentManager getComponentManager() { return componentManager; }

    public JSComponentManager getJSComponentManager() { return jsComponentManager; }

    public IHybridContainer getContainerInstance() { return container; }

    public void setContainerInstance(IHybridContainer container) { this.container = container; }

    public void addLifecycleEventListener(LifecycleEventListener l) { listeners.addIfAbsent(l); }

    public void removeLifecycleEventListener(LifecycleEventListener l) { listeners.remove(l); }

    public PageStatus getPageStatus() { return pageStatus; }

    public void setPageStatus(PageStatus status) { pageStatus = status; }

    public void setPageTag(String tag) { pageTag = tag; }

    public String getPageTag() { return pageTag; }

    public ActivityLaunchInterceptor getActivityLaunchInterceptor() { return activityLaunchInterceptor; }

    public void setActivityLaunchInterceptor(ActivityLaunchInterceptor interceptor) { activityLaunchInterceptor = interceptor; }

    public void onHostResume() { pageStatus = PageStatus.ON_SHOW; for (LifecycleEventListener l : listeners) l.onHostResume(); }

    public void onHostPause() { pageStatus = PageStatus.ON_HIDE; for (LifecycleEventListener l : listeners) l.onHostPause(); }

    public void onHostStop() { for (LifecycleEventListener l : listeners) l.onHostStop(); }

    public void onHostDestroy() { for (LifecycleEventListener l : listeners) l.onHostDestroy(); }
}
