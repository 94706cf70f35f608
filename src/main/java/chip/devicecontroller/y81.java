package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that forwards the cluster, object and argument map unchanged to
 * ClusterReadMapping.sq; the int constructor ignores its argument, so nothing is held between
 * calls.
 */
public final class y81 implements InteractionInfo.ClusterCommandFunction {
  public y81() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.sq(baseChipCluster, obj, map);
  }

  public y81(int i) {}
}
