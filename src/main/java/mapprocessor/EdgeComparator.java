/*
 * Adapts FourColorHelper.compareEdges to a raw Comparator. Both arguments must be
 * FourColorHelper$solveFourColor$Edge instances, or the casts throw ClassCastException. The int
 * constructor ignores its argument.
 */
package mapprocessor;

import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper$solveFourColor$Edge;

import java.util.Comparator;

public final class EdgeComparator implements Comparator {
    public EdgeComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        return FourColorHelper.compareEdges((FourColorHelper$solveFourColor$Edge) first, (FourColorHelper$solveFourColor$Edge) second);
    }

    public EdgeComparator(int i) {}
}
