package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Bridges the command-function interface to ClusterReadMapping.Fq, passing cluster, object and
 * argument map straight through; the int constructor's argument is never stored.
 */
public final class y41 implements InteractionInfo.ClusterCommandFunction {
  public y41() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Fq(baseChipCluster, obj, map);
  }

  public y41(int i) {}
}
