/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.NL. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker3 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker3() {}

  public ClusterReadCommandInvoker3(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.NL(cluster, input, responseValues);
  }
}
