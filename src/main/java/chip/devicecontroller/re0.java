package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.rY; the int constructor ignores its value.
 */
public final class re0 implements InteractionInfo.ClusterCommandFunction {
  public re0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.rY(cluster, callback, arguments);
  }

  public re0(int i) {}
}
