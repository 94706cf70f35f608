/*
 * Adapts ClusterReadMapping.Ju to the command-function interface by passing the cluster, object
 * and argument map through unchanged; neither constructor keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class y12 implements InteractionInfo.ClusterCommandFunction {
  public y12() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Ju(baseChipCluster, obj, map);
  }

  public y12(int i) {}
}
