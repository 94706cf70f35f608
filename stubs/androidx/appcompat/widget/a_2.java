// Stands in for a_2, an outlined helper of the shrunk appcompat library that no registry serves; its work is read from its callers.
package androidx.appcompat.widget;

/** (a - b) / divisor + base, in whole numbers, such as the middle of min and max. */
public final class a_2 {
    private a_2() {
    }

    public static int a(int a, int b, int divisor, int base) {
        return (a - b) / divisor + base;
    }
}
