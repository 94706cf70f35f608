/*
 * Adapts ClusterReadMapping.OZ to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class OzClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public OzClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.OZ(cluster, commandType, arguments);
  }

  public OzClusterCommandInvoker(int i) {}
}
