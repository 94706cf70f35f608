/*
 * Adapts ClusterReadMapping.VV to the ClusterCommandFunction interface, passing its three
 * arguments through in order; both constructors yield the same stateless object.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ka3 implements InteractionInfo.ClusterCommandFunction {
  public ka3() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.VV(cluster, callback, commandArguments);
  }

  public ka3(int i) {}
}
