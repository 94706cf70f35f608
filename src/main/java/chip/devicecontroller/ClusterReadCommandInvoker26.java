/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.jz. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker26 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker26() {}

  public ClusterReadCommandInvoker26(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.jz(cluster, input, responseValues);
  }
}
