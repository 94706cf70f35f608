/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.NW. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker9 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker9() {}

  public ClusterReadCommandInvoker9(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.NW(cluster, input, responseValues);
  }
}
