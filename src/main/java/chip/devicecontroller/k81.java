/*
 * Adapts ClusterReadMapping.xN to the ClusterCommandFunction interface by forwarding the cluster,
 * the callback and the argument map as received, with no checks or conversion.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k81 implements InteractionInfo.ClusterCommandFunction {
  public k81() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.xN(cluster, callback, commandArguments);
  }

  public k81(int i) {}
}
