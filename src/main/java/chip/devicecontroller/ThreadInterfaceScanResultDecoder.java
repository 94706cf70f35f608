/*
 * Decodes one TLV array element into a NetworkCommissioningClusterThreadInterfaceScanResultStruct
 * by handing it unchanged to that struct's decodeTlv; the int constructor argument is ignored.
 */
package chip.devicecontroller;

public final class ThreadInterfaceScanResultDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public ThreadInterfaceScanResultDecoder() {}

  public ThreadInterfaceScanResultDecoder(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType baseTLVType) {
    return ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResultStruct.decodeTlv(baseTLVType);
  }
}
