/*
 * Adapts ClusterReadMapping.Ad to the ClusterCommandFunction interface, handing it the cluster,
 * callback and value map exactly as received, with no checks of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class vd3 implements InteractionInfo.ClusterCommandFunction {
  public vd3() {}

  @Override
  public void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> values) {
    ClusterReadMapping.Ad(cluster, callback, values);
  }

  // The argument is ignored.
  public vd3(int ignored) {}
}
