/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.la. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker7 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker7() {}

  public ClusterReadCommandInvoker7(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.la(cluster, input, responseValues);
  }
}
