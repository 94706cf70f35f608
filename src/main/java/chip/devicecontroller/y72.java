package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Bridges the command-function interface to ClusterReadMapping.Vk, passing the cluster, object and
 * argument map straight through; neither constructor keeps any state at all.
 */
public final class y72 implements InteractionInfo.ClusterCommandFunction {
  public y72() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Vk(baseChipCluster, obj, map);
  }

  public y72(int i) {}
}
