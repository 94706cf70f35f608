/*
 * Adapts ClusterReadMapping.ca to the ClusterCommandFunction interface, forwarding the cluster,
 * callback and argument map exactly as given; both constructors build the same stateless object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kg0 implements InteractionInfo.ClusterCommandFunction {
  public kg0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.ca(cluster, callback, commandArguments);
  }

  public kg0(int i) {}
}
