// Stands in for g_2, an outlined helper of the shrunk appcompat library that no registry serves; its work is read from its callers.
package androidx.appcompat.app;

/** The y of the point at distance from y along angle (radians): y + distance * sin(angle). */
public final class g_2 {
    private g_2() {
    }

    public static double a(double angle, double distance, double y) {
        return y + distance * Math.sin(angle);
    }
}
