package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.io; the int constructor ignores its value.
 */
public final class rj0 implements InteractionInfo.ClusterCommandFunction {
  public rj0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.io(cluster, callback, arguments);
  }

  public rj0(int i) {}
}
