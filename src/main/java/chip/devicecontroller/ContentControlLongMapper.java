/*
 * Function that casts its input to Long and returns
 * ChipClusters.ContentControlCluster.mapLongValue of it; a non-null input of another type throws
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class ContentControlLongMapper implements Function {
    public ContentControlLongMapper() {}

    @Override
    public final Object apply(Object value) {
        return ChipClusters.ContentControlCluster.mapLongValue((Long) value);
    }

    public ContentControlLongMapper(int i) {}
}
