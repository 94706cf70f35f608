// Stands in for a_2, an outlined helper of the shrunk Lottie library that no registry serves; its work is read from its callers.
package com.airbnb.lottie.manager;

/** a + b, as a builder to append to. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
