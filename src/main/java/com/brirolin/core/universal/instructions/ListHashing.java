package com.brirolin.core.universal.instructions;

import java.util.List;

/**
 * Provides a utility method for hashing based on a list's hash code.
 */
public final class ListHashing {
    /**
     * Combines an initial value with the hash code of a list, then multiplies by a given factor.
     */
    public static int hashCombine(List list, int seed, int factor) {
        // Int arithmetic wraps silently on overflow, and a null list throws NullPointerException.
        return (list.hashCode() + seed) * factor;
    }
}
