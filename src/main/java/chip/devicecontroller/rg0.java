package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.SI; the int constructor ignores its value.
 */
public final class rg0 implements InteractionInfo.ClusterCommandFunction {
  public rg0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.SI(cluster, callback, arguments);
  }

  public rg0(int i) {}
}
