/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.PI. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker11 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker11() {}

  public ClusterReadCommandInvoker11(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.PI(cluster, input, responseValues);
  }
}
