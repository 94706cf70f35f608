/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.nz. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker10 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker10() {}

  public ClusterReadCommandInvoker10(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.nz(cluster, input, responseValues);
  }
}
