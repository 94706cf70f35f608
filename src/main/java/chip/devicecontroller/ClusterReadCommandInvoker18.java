/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.rS. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker18 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker18() {}

  public ClusterReadCommandInvoker18(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.rS(cluster, input, responseValues);
  }
}
