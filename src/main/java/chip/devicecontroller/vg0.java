/*
 * Adapts ClusterReadMapping.sD to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vg0 implements InteractionInfo.ClusterCommandFunction {
  public vg0() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.sD(cluster, callback, values);
  }

  // The argument is ignored.
  public vg0(int ignored) {}
}
