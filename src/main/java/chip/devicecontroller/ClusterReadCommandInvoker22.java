/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.bD. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker22 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker22() {}

  public ClusterReadCommandInvoker22(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.bD(cluster, input, responseValues);
  }
}
