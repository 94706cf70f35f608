/*
 * Adapts ClusterReadMapping.SN to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vh2 implements InteractionInfo.ClusterCommandFunction {
  public vh2() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.SN(cluster, callback, values);
  }

  // The argument is ignored.
  public vh2(int ignored) {}
}
