// Stands in for a_2, an outlined helper of the shrunk bottom navigation bar library that no registry serves; its work is read from its callers.
package com.ashokvarma.bottomnavigation;

/** The x of the point at distance from x along angle (radians): x + distance * cos(angle). */
public final class a_2 {
    private a_2() {
    }

    public static double a(double angle, double distance, double x) {
        return x + distance * Math.cos(angle);
    }
}
