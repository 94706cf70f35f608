package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.jR; the int constructor ignores its value.
 */
public final class rh2 implements InteractionInfo.ClusterCommandFunction {
  public rh2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.jR(cluster, callback, arguments);
  }

  public rh2(int i) {}
}
