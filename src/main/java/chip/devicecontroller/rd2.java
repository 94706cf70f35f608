package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.tE; the int constructor ignores its value.
 */
public final class rd2 implements InteractionInfo.ClusterCommandFunction {
  public rd2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.tE(cluster, callback, arguments);
  }

  public rd2(int i) {}
}
