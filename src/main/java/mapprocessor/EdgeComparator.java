package mapprocessor;

import com.quatator.robotlife.mapprocessor.FourColorHelper;
import com.quatator.robotlife.mapprocessor.FourColorHelper$solveFourColor$Edge;

import java.util.Comparator;

public final class EdgeComparator implements Comparator {
    public EdgeComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to Edge, so any other type throws ClassCastException. The order
        // comes from FourColorHelper.compareEdges.
        return FourColorHelper.compareEdges((FourColorHelper$solveFourColor$Edge) obj, (FourColorHelper$solveFourColor$Edge) obj2);
    }

    public EdgeComparator(int i) {}
}
