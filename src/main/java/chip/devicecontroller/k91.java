/*
 * Adapts ClusterReadMapping.M60 to ClusterCommandFunction, forwarding the cluster, callback and
 * argument map untouched; the int constructor builds the same stateless object as the no-arg one.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class k91 implements InteractionInfo.ClusterCommandFunction {
  public k91() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.M60(cluster, callback, commandArguments);
  }

  public k91(int i) {}
}
