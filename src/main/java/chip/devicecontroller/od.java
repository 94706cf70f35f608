/*
 * Array decode mapping that passes the TLV value to
 * ChipStructs.GeneralDiagnosticsClusterNetworkInterface.d and returns its result.
 */
package chip.devicecontroller;

public final class od
    implements ChipTLVType.ArrayDecodeMapMethod {
  public od() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType value) {
    return ChipStructs.GeneralDiagnosticsClusterNetworkInterface.d(value);
  }

  public od(int i) {}
}
