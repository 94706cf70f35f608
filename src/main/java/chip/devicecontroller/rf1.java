package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.pv; the int constructor ignores its value.
 */
public final class rf1 implements InteractionInfo.ClusterCommandFunction {
  public rf1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.pv(cluster, callback, arguments);
  }

  public rf1(int i) {}
}
