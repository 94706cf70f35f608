package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.pP; the int constructor ignores its value.
 */
public final class rn1 implements InteractionInfo.ClusterCommandFunction {
  public rn1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.pP(cluster, callback, arguments);
  }

  public rn1(int i) {}
}
