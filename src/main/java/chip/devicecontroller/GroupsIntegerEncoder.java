/*
 * Maps one array element to a TLV value by casting it to Integer and passing it to
 * ChipClusters.GroupsCluster.a.
 */
package chip.devicecontroller;

public final class GroupsIntegerEncoder implements ChipTLVType.ArrayEncodeMapMethod {
  public GroupsIntegerEncoder() {}

  public GroupsIntegerEncoder(int i) {}

  @Override
  public final ChipTLVType.BaseTLVType map(Object obj) {
    return ChipClusters.GroupsCluster.a((Integer) obj);
  }
}
