/*
 * Encodes a style information struct to TLV through the plain Function interface, so callers that
 * only hold an Object can still produce its TLV form.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class StyleInformationStructEncoder2 implements Function {
  public StyleInformationStructEncoder2() {}

  @Override
  public final Object apply(Object obj) {
    // Any other type throws ClassCastException here, and a null argument passes the cast but then
    // throws NullPointerException on the encodeTlv call below.
    ChipStructs.ContentLauncherClusterStyleInformationStruct
        contentLauncherClusterStyleInformationStruct =
            (ChipStructs.ContentLauncherClusterStyleInformationStruct) obj;
    return contentLauncherClusterStyleInformationStruct.encodeTlv();
  }

  public StyleInformationStructEncoder2(int i) {}
}
