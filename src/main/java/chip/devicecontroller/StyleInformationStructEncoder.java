/*
 * Function that casts its argument to ContentLauncherClusterStyleInformationStruct and returns its
 * encodeTlv() result, so other types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StyleInformationStructEncoder implements Function {
  public StyleInformationStructEncoder() {}

  @Override
  public Object apply(Object arg) {
    return ((ChipStructs.ContentLauncherClusterStyleInformationStruct) arg).encodeTlv();
  }

  public StyleInformationStructEncoder(int i) {}
}
