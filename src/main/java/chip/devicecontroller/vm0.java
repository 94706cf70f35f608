/*
 * Adapts ClusterReadMapping.ln to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vm0 implements InteractionInfo.ClusterCommandFunction {
  public vm0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.ln(cluster, callback, values);
  }

  // The argument is ignored.
  public vm0(int ignored) {}
}
