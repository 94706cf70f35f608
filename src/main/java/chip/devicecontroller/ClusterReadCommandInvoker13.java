/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.ap. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker13 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker13() {}

  public ClusterReadCommandInvoker13(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.ap(cluster, input, responseValues);
  }
}
