/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.cO. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker27 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker27() {}

  public ClusterReadCommandInvoker27(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.cO(cluster, input, responseValues);
  }
}
