package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.bH; the int constructor ignores its value.
 */
public final class rm1 implements InteractionInfo.ClusterCommandFunction {
  public rm1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.bH(cluster, callback, arguments);
  }

  public rm1(int i) {}
}
