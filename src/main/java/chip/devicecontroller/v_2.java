/*
 * Encodes one list element by casting it to ApplicationLauncherClusterApplicationStruct and
 * calling its encodeTlv; any other element type throws ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class v_2 implements Function<Object, ChipTLVType.BaseTLVType> {
  public v_2() {}

  @Override
  public ChipTLVType.BaseTLVType apply(Object item) {
    return ((ChipStructs.ApplicationLauncherClusterApplicationStruct) item).encodeTlv();
  }

  // The argument is ignored.
  public v_2(int ignored) {}
}
