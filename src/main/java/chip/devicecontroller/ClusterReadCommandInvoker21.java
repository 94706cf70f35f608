/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.EN. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker21 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker21() {}

  public ClusterReadCommandInvoker21(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.EN(cluster, input, responseValues);
  }
}
