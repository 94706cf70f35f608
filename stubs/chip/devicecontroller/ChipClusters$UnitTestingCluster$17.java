// Stands in for the Matter controller library: element decoders of a cluster, which hand the TLV value on as it is.
package chip.devicecontroller;

public final class ChipClusters$UnitTestingCluster$17 {
  public static Object d(ChipTLVType.BaseTLVType tlv) {
    return tlv;
  }

  public static Object decodeElement(ChipTLVType.BaseTLVType tlv) {
    return tlv;
  }
}
