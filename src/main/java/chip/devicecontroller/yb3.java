package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that relays its cluster, object and argument map, all unchanged, to
 * ClusterReadMapping.O1; the int constructor's argument is never stored anywhere.
 */
public final class yb3 implements InteractionInfo.ClusterCommandFunction {
  public yb3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.O1(baseChipCluster, obj, map);
  }

  public yb3(int i) {}
}
