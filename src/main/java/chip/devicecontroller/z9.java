/*
 * Casts the argument to ArrayList and returns what
 * ContentLauncherClusterPlaybackPreferencesStruct.a gives for it; a non-null argument of another
 * type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.function.Function;

public final class z9 implements Function {
  public z9() {}

  @Override
  public final Object apply(Object o) {
    final ArrayList value = (ArrayList) o;
    return ChipStructs.ContentLauncherClusterPlaybackPreferencesStruct.a(value);
  }

  public z9(int i) {}
}
