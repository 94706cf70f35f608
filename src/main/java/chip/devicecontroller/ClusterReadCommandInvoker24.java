/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.Rd. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker24 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker24() {}

  public ClusterReadCommandInvoker24(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.Rd(cluster, input, responseValues);
  }
}
