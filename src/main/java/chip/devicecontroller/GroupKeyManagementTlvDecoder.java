/*
 * Decodes one array element for ChipTLVType.ArrayDecodeMapMethod. The TLV item is handed unchanged
 * to ChipClusters$GroupKeyManagementCluster$4.b, and b's result is returned.
 */
package chip.devicecontroller;

public final class GroupKeyManagementTlvDecoder implements ChipTLVType.ArrayDecodeMapMethod {
  public GroupKeyManagementTlvDecoder() {}

  public GroupKeyManagementTlvDecoder(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType item) {
    return ChipClusters$GroupKeyManagementCluster$4.b(item);
  }
}
