/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.G60. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker2 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker2() {}

  public ClusterReadCommandInvoker2(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.G60(cluster, input, responseValues);
  }
}
