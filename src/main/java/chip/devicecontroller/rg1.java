package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.qQ; the int constructor ignores its value.
 */
public final class rg1 implements InteractionInfo.ClusterCommandFunction {
  public rg1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.qQ(cluster, callback, arguments);
  }

  public rg1(int i) {}
}
