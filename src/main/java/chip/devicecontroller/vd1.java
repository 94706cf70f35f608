/*
 * Adapts ClusterReadMapping.SY to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vd1 implements InteractionInfo.ClusterCommandFunction {
  public vd1() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.SY(cluster, callback, values);
  }

  // The argument is ignored.
  public vd1(int ignored) {}
}
