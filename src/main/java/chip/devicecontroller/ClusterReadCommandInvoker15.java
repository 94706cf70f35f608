/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.v9. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker15 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker15() {}

  public ClusterReadCommandInvoker15(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.v9(cluster, input, responseValues);
  }
}
