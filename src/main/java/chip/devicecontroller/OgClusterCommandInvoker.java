/*
 * Adapts ClusterReadMapping.oG to InteractionInfo.ClusterCommandFunction. It is distinct from og,
 * which OgClusterCommandInvokerB calls. invokeCommand forwards all arguments unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class OgClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public OgClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.oG(cluster, commandType, arguments);
  }

  public OgClusterCommandInvoker(int i) {}
}
