/*
 * Encodes one array element for ChipTLVType.ArrayEncodeMapMethod. It casts the item to Integer, so
 * another type throws ClassCastException, and returns
 * ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.b's result.
 */
package chip.devicecontroller;

public final class RadioFaultChangeEventTlvEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public RadioFaultChangeEventTlvEncoder() {}

  public RadioFaultChangeEventTlvEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object item) {
    return ChipEventStructs.GeneralDiagnosticsClusterRadioFaultChangeEvent.b((Integer) item);
  }
}
