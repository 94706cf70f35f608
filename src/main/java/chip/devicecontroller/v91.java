/*
 * Adapts ClusterReadMapping.T1 to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class v91 implements InteractionInfo.ClusterCommandFunction {
  public v91() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.T1(cluster, callback, values);
  }

  // The argument is ignored.
  public v91(int ignored) {}
}
