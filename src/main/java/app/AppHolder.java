package app;

import android.app.Application;

/**
 * Holds the application once it has started, for code that needs a context outside any screen.
 * Null until the application sets it; callers fall back to their own context.
 */
public final class AppHolder {

    public static Application context;

    private AppHolder() {
    }
}
