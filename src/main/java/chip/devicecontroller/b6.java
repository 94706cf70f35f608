/*
 * Maps one TLV array element by passing it straight to
 * GeneralDiagnosticsClusterNetworkFaultChangeEvent.a; no state is kept.
 */
package chip.devicecontroller;

public final class b6 implements ChipTLVType.ArrayDecodeMapMethod {
  public b6() {}

  public b6(int i) {}

  @Override
  public Object map(ChipTLVType.BaseTLVType type) {
    return ChipEventStructs.GeneralDiagnosticsClusterNetworkFaultChangeEvent.a(type);
  }
}
