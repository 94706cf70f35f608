/*
 * Lets an InteractionInfo.ClusterCommandFunction slot run ClusterReadMapping.p3. invokeCommand
 * forwards cluster, input and responseValues unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ClusterReadCommandInvoker6 implements InteractionInfo.ClusterCommandFunction {
  public ClusterReadCommandInvoker6() {}

  public ClusterReadCommandInvoker6(int i) {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object input, Map responseValues) {
    ClusterReadMapping.p3(cluster, input, responseValues);
  }
}
