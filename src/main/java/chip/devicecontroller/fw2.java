/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * straight to ClusterReadMapping.y2; the int constructor ignores its argument.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class fw2 implements InteractionInfo.ClusterCommandFunction {
  public fw2() {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object callback, Map commandArguments) {
    ClusterReadMapping.y2(cluster, callback, commandArguments);
  }

  public fw2(int i) {}
}
