/*
 * Adapts all-lower-case ClusterReadMapping.og to InteractionInfo.ClusterCommandFunction. It is not
 * oG, which OgClusterCommandInvoker uses. The arguments pass through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class OgClusterCommandInvokerB implements InteractionInfo.ClusterCommandFunction {
  public OgClusterCommandInvokerB() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.og(cluster, commandType, arguments);
  }

  public OgClusterCommandInvokerB(int i) {}
}
