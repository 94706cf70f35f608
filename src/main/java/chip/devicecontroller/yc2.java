package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Adapts ClusterReadMapping.v50 to the command-function interface by passing cluster, object and
 * argument map straight through; neither constructor keeps any state at all.
 */
public final class yc2 implements InteractionInfo.ClusterCommandFunction {
  public yc2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.v50(baseChipCluster, obj, map);
  }

  public yc2(int i) {}
}
