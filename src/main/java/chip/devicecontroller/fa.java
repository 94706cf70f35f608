/*
 * Function that casts its input to ArrayList and returns the result of
 * ContentLauncherClusterTrackPreferenceStruct.b on it. Other input types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class fa
implements Function {
    public fa() {
    }

    @Override
    public final Object apply(Object object) {
        return ChipStructs.ContentLauncherClusterTrackPreferenceStruct.b((ArrayList)object);
    }

    public fa(int n) {
    }
}
