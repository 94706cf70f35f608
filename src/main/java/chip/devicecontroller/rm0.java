package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.aP; the int constructor ignores its value.
 */
public final class rm0 implements InteractionInfo.ClusterCommandFunction {
  public rm0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.aP(cluster, callback, arguments);
  }

  public rm0(int i) {}
}
