// Stands in for q_2, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jpush.android.ad;

/** The text as it is: what the caller built is the whole token. */
public final class q_2 {
    private q_2() {
    }

    public static String a(String s) {
        return String.valueOf(s);
    }
}
