// Stands in for e, an outlined helper of the shrunk JPush SDK that no registry serves; its work is read from its callers.
package cn.jiguang.r;

/** The builder with s from index from on appended, as text. */
public final class e {
    private e() {
    }

    public static String a(String s, int from, StringBuilder sb) {
        return sb.append(s.substring(from)).toString();
    }
}
