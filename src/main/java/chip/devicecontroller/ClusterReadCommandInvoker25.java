/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.gf. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker25 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker25() {}

  public ClusterReadCommandInvoker25(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.gf(cluster, input, responseValues);
  }
}
