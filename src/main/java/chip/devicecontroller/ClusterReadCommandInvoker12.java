/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.u8. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker12 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker12() {}

  public ClusterReadCommandInvoker12(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.u8(cluster, input, responseValues);
  }
}
