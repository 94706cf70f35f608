// Stands in for a_2, an outlined helper of the shrunk appcompat library that no registry serves; its work is read from its callers.
package androidx.appcompat.view.menu;

/** The n-th element from the end of the list: n = 1 is the last. */
public final class a_2 {
    private a_2() {
    }

    public static Object a(java.util.List<?> list, int n) {
        return list.get(list.size() - n);
    }
}
