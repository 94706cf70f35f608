package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.n9; the int constructor ignores its value.
 */
public final class rk2 implements InteractionInfo.ClusterCommandFunction {
  public rk2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.n9(cluster, callback, arguments);
  }

  public rk2(int i) {}
}
