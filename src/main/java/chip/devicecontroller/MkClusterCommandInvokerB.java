/*
 * Adapts capitalised ClusterReadMapping.Mk to InteractionInfo.ClusterCommandFunction. It is not
 * mk, which MkClusterCommandInvoker calls. invokeCommand forwards its arguments unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class MkClusterCommandInvokerB implements InteractionInfo.ClusterCommandFunction {
  public MkClusterCommandInvokerB() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.Mk(cluster, commandType, arguments);
  }

  public MkClusterCommandInvokerB(int i) {}
}
