package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Bridges the command-function interface to ClusterReadMapping.Cz by forwarding cluster, object
 * and argument map untouched; the int constructor's argument is ignored and never stored.
 */
public final class y93 implements InteractionInfo.ClusterCommandFunction {
  public y93() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Cz(baseChipCluster, obj, map);
  }

  public y93(int i) {}
}
