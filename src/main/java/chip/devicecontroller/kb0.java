/*
 * Command function that delegates invokeCommand to ClusterReadMapping.Nn, forwarding the cluster,
 * callback and argument map as received and adding nothing else.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class kb0 implements InteractionInfo.ClusterCommandFunction {
  public kb0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.Nn(cluster, callback, commandArguments);
  }

  public kb0(int i) {}
}
