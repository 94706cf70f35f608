/*
 * Encodes one array element by casting it to UnitTestingClusterTestFabricScoped and returning its
 * encodeTlv() result; a wrong type throws ClassCastException.
 */
package chip.devicecontroller;

public final class FabricScopedStructEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public FabricScopedStructEncoder() {}

  public FabricScopedStructEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ((ChipStructs.UnitTestingClusterTestFabricScoped) obj).encodeTlv();
  }
}
