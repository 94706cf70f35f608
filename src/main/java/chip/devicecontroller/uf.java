/*
 * Function that casts its input to Long and returns whatever
 * ChipStructs.SoftwareDiagnosticsClusterThreadMetricsStruct.b yields; inputs of other types throw
 * ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

/**
 * Maps a Long value through ChipStructs.SoftwareDiagnosticsClusterThreadMetricsStruct.b.
 */
public final class uf implements Function {
    public uf() {}

    @Override
    public final Object apply(Object source) {
        return ChipStructs.SoftwareDiagnosticsClusterThreadMetricsStruct.b((Long) source);
    }

    public uf(int i) {}
}
