package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.s0; the int constructor ignores its value.
 */
public final class rm2 implements InteractionInfo.ClusterCommandFunction {
  public rm2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.s0(cluster, callback, arguments);
  }

  public rm2(int i) {}
}
