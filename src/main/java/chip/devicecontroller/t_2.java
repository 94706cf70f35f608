/*
 * Casts the application to ApplicationLauncherClusterApplicationStruct and returns its encodeTlv
 * result; any other type throws ClassCastException before encoding.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class t_2 implements Function<Object, Object> {
  public t_2() {}

  @Override
  public final Object apply(Object application) {
    return ((ChipStructs.ApplicationLauncherClusterApplicationStruct) application).encodeTlv();
  }

  public t_2(int i) {}
}
