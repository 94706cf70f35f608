/*
 * Decodes one array element for ChipTLVType.ArrayDecodeMapMethod. The TLV item is handed unchanged
 * to ChipEventStructs.ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.a, and a's result is
 * returned.
 */
package chip.devicecontroller;

public final class ThreadFaultChangeEventTlvDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public ThreadFaultChangeEventTlvDecoder() {}

  public ThreadFaultChangeEventTlvDecoder(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType item) {
    return ChipEventStructs.ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.a(item);
  }
}
