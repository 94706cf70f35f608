/*
 * Adapts ClusterReadMapping.a3 to InteractionInfo.ClusterCommandFunction. invokeCommand passes
 * cluster, commandType and arguments straight through and returns nothing. Neither constructor
 * keeps any state.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class A3ClusterCommandInvoker implements InteractionInfo.ClusterCommandFunction {
  public A3ClusterCommandInvoker() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object commandType, Map arguments) {
    ClusterReadMapping.a3(cluster, commandType, arguments);
  }

  public A3ClusterCommandInvoker(int i) {}
}
