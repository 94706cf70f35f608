/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.cN. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker8 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker8() {}

  public ClusterReadCommandInvoker8(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.cN(cluster, input, responseValues);
  }
}
