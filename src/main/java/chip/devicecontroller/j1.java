/*
 * Maps a TLV element by returning whatever ChipClusters$GroupsCluster$3.b gives for it.
 */
package chip.devicecontroller;

public final class j1 implements ChipTLVType.ArrayDecodeMapMethod {
  public j1() {}

  public j1(int i) {}

  @Override
  public final Object map(ChipTLVType.BaseTLVType type) {
    return ChipClusters$GroupsCluster$3.b(type);
  }
}
