/*
 * Decodes one array element for ChipTLVType.ArrayDecodeMapMethod. The TLV item is passed unchanged
 * to ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResultStruct.decodeTlv, and that
 * call's result is returned.
 */
package chip.devicecontroller;

public final class WiFiScanResultTlvDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public WiFiScanResultTlvDecoder() {}

  public WiFiScanResultTlvDecoder(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType item) {
    return ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResultStruct.decodeTlv(item);
  }
}
