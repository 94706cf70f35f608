// Stands in for g0, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jiguang.commons.a;

import java.io.File;

/** Whether a file is at path. */
public final class g0 {
    private g0() {
    }

    public static boolean a(String path) {
        return path != null && new File(path).exists();
    }
}
