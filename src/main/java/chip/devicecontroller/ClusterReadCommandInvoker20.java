/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.yD. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker20 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker20() {}

  public ClusterReadCommandInvoker20(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.yD(cluster, input, responseValues);
  }
}
