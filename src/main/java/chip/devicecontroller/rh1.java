package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.oz; the int constructor ignores its value.
 */
public final class rh1 implements InteractionInfo.ClusterCommandFunction {
  public rh1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.oz(cluster, callback, arguments);
  }

  public rh1(int i) {}
}
