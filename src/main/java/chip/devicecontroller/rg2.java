package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.s1; the int constructor ignores its value.
 */
public final class rg2 implements InteractionInfo.ClusterCommandFunction {
  public rg2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.s1(cluster, callback, arguments);
  }

  public rg2(int i) {}
}
