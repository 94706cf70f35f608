package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.eD; the int constructor ignores its value.
 */
public final class ri2 implements InteractionInfo.ClusterCommandFunction {
  public ri2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.eD(cluster, callback, arguments);
  }

  public ri2(int i) {}
}
