// Stands in for the Matter controller library: element decoders of a cluster, which hand the TLV value on as it is.
package chip.devicecontroller;

public final class ChipClusters$UnitTestingCluster$7 {
  public static Object c(ChipTLVType.BaseTLVType tlv) {
    return tlv;
  }

  public static Object e(ChipTLVType.BaseTLVType tlv) {
    return tlv;
  }
}
