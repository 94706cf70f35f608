/*
 * Decodes one TLV array element by passing it to ChipClusters$UnitTestingCluster$7.c and returning
 * that result as Object.
 */
package chip.devicecontroller;

public final class UnitTestingClusterTlvDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public UnitTestingClusterTlvDecoder() {}

  @Override
  public Object map(ChipTLVType.BaseTLVType tlv) {
    return ChipClusters$UnitTestingCluster$7.c(tlv);
  }

  public UnitTestingClusterTlvDecoder(int i) {}
}
