/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.UL. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker14 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker14() {}

  public ClusterReadCommandInvoker14(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.UL(cluster, input, responseValues);
  }
}
