package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.U9; the int constructor ignores its value.
 */
public final class rf3 implements InteractionInfo.ClusterCommandFunction {
  public rf3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.U9(cluster, callback, arguments);
  }

  public rf3(int i) {}
}
