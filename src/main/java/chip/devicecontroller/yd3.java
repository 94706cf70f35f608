package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Bridges the command-function interface to ClusterReadMapping.Ti, relaying cluster, object and
 * argument map unchanged; both constructors build identical objects that hold no state.
 */
public final class yd3 implements InteractionInfo.ClusterCommandFunction {
  public yd3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ti(baseChipCluster, obj, map);
  }

  public yd3(int i) {}
}
