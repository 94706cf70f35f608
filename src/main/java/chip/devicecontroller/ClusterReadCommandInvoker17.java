/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.L20. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker17 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker17() {}

  public ClusterReadCommandInvoker17(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.L20(cluster, input, responseValues);
  }
}
