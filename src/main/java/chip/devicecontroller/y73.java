package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that relays its cluster, object and argument map unchanged to
 * ClusterReadMapping.UZ and returns nothing; the int constructor's argument is never stored.
 */
public final class y73 implements InteractionInfo.ClusterCommandFunction {
  public y73() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.UZ(baseChipCluster, obj, map);
  }

  public y73(int i) {}
}
