/*
 * Adapts ClusterReadMapping.Ht to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vl0 implements InteractionInfo.ClusterCommandFunction {
  public vl0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Ht(cluster, callback, values);
  }

  // The argument is ignored.
  public vl0(int ignored) {}
}
