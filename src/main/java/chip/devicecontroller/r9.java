/*
 * Casts its argument to ChipStructs.ContentLauncherClusterStyleInformationStruct and returns its
 * encodeTlv result; any other argument type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class r9 implements Function {
  public r9() {}

  @Override
  public final Object apply(Object object) {
    return ((ChipStructs.ContentLauncherClusterStyleInformationStruct) object).encodeTlv();
  }

  public r9(int i) {}
}
