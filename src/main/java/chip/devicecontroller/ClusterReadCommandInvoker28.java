/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.ja. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker28 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker28() {}

  public ClusterReadCommandInvoker28(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.ja(cluster, input, responseValues);
  }
}
