/*
 * Adapts ClusterReadMapping.FB to the ClusterCommandFunction interface, passing the cluster,
 * callback and argument map through untouched; both constructors build the same stateless object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kd0 implements InteractionInfo.ClusterCommandFunction {
  public kd0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.FB(cluster, callback, commandArguments);
  }

  public kd0(int i) {}
}
