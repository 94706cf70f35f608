/*
 * Encodes one array element by casting it to ScenesManagementClusterExtensionFieldSet and
 * returning its encodeTlv result; other types throw ClassCastException.
 */
package chip.devicecontroller;

public final class t2 implements ChipTLVType.ArrayEncodeMapMethod {
  public t2() {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object element) {
    return ((ChipStructs.ScenesManagementClusterExtensionFieldSet) element).encodeTlv();
  }

  public t2(int i) {}
}
