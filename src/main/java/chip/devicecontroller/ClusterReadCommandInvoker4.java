/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.Mq. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker4 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker4() {}

  public ClusterReadCommandInvoker4(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.Mq(cluster, input, responseValues);
  }
}
