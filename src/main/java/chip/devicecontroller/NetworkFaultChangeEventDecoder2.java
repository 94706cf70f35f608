/*
 * Maps one decoded TLV array element to the result of
 * ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.c, passing the element through unchanged;
 * the int constructor argument is ignored.
 */
package chip.devicecontroller;

public final class NetworkFaultChangeEventDecoder2 implements ChipTLVType.ArrayDecodeMapMethod {
  public NetworkFaultChangeEventDecoder2() {}

  public NetworkFaultChangeEventDecoder2(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipEventStructs.ThreadNetworkDiagnosticsClusterNetworkFaultChangeEvent.c(baseTLVType);
  }
}
