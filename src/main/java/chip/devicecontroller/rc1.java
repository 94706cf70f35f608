package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.no; the int constructor ignores its value.
 */
public final class rc1 implements InteractionInfo.ClusterCommandFunction {
  public rc1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.no(cluster, callback, arguments);
  }

  public rc1(int i) {}
}
