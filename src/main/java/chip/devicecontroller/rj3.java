package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.vf; the int constructor ignores its value.
 */
public final class rj3 implements InteractionInfo.ClusterCommandFunction {
  public rj3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.vf(cluster, callback, arguments);
  }

  public rj3(int i) {}
}
