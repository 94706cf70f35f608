package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.zc; the int constructor ignores its value.
 */
public final class rj1 implements InteractionInfo.ClusterCommandFunction {
  public rj1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.zc(cluster, callback, arguments);
  }

  public rj1(int i) {}
}
