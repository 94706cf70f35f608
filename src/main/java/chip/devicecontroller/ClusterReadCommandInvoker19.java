/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.U7. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker19 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker19() {}

  public ClusterReadCommandInvoker19(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.U7(cluster, input, responseValues);
  }
}
