/*
 * Encodes one array element by casting it to ChipStructs.UserLabelClusterLabelStruct and returning
 * its encodeTlv result; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class r4 implements ChipTLVType.ArrayEncodeMapMethod {
  public r4() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object object) {
    return ((ChipStructs.UserLabelClusterLabelStruct) object).encodeTlv();
  }

  public r4(int i) {}
}
