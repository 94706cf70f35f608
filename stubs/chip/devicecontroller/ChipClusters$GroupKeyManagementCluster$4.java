// Stands in for the Matter controller library: element decoders of a cluster, which hand the TLV value on as it is.
package chip.devicecontroller;

public final class ChipClusters$GroupKeyManagementCluster$4 {
  public static Object b(ChipTLVType.BaseTLVType tlv) {
    return tlv;
  }
}
