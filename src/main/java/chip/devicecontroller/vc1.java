/*
 * Adapts ClusterReadMapping.Lc to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vc1 implements InteractionInfo.ClusterCommandFunction {
  public vc1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Lc(cluster, callback, values);
  }

  // The argument is ignored.
  public vc1(int ignored) {}
}
