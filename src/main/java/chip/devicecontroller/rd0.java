package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.WK; the int constructor ignores its value.
 */
public final class rd0 implements InteractionInfo.ClusterCommandFunction {
  public rd0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.WK(cluster, callback, arguments);
  }

  public rd0(int i) {}
}
