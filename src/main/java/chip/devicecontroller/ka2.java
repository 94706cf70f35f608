/*
 * Implements ClusterCommandFunction by handing the cluster, callback and argument map directly to
 * ClusterReadMapping.eI, with no validation or change to the arguments.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ka2 implements InteractionInfo.ClusterCommandFunction {
  public ka2() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.eI(cluster, callback, commandArguments);
  }

  public ka2(int i) {}
}
