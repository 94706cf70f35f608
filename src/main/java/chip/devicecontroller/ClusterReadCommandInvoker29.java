/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.xH. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker29 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker29() {}

  public ClusterReadCommandInvoker29(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.xH(cluster, input, responseValues);
  }
}
