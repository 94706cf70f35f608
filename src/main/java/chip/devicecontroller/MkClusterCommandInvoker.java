/*
 * Adapts lower-case ClusterReadMapping.mk to InteractionInfo.ClusterCommandFunction. It is
 * distinct from Mk, which MkClusterCommandInvokerB uses. The arguments pass through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class MkClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public MkClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.mk(cluster, commandType, arguments);
  }

  public MkClusterCommandInvoker(int i) {}
}
