/*
 * Adapts ClusterReadMapping.MV to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ve1 implements InteractionInfo.ClusterCommandFunction {
  public ve1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.MV(cluster, callback, values);
  }

  // The argument is ignored.
  public ve1(int ignored) {}
}
