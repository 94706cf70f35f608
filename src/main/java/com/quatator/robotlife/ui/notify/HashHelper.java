/*
 * Combines three objects, any of which may be null, into one hash using the multiply-by-31 scheme;
 * Objects.hashCode treats each null as 0.
 */
package com.quatator.robotlife.ui.notify;

import java.util.Objects;

public final class HashHelper {
    public HashHelper() {
    }

    public static int hash(Object first, Object second, Object third) {
        int result = Objects.hashCode(first);
        result = result * 31 + Objects.hashCode(second);
        return result * 31 + Objects.hashCode(third);
    }
}
