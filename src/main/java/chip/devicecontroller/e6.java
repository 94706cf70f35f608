/*
 * Serves as an array decode mapping that passes one TLV value to
 * ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.d and returns its result.
 */
package chip.devicecontroller;

public final class e6 implements ChipTLVType.ArrayDecodeMapMethod {
  public e6() {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType value){ return ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.d(value); }

  public e6(int variant) {}
}
