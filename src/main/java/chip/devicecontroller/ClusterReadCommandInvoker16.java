/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.nc. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker16 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker16() {}

  public ClusterReadCommandInvoker16(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.nc(cluster, input, responseValues);
  }
}
