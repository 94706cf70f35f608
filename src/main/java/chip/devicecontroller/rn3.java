package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.M4; the int constructor ignores its value.
 */
public final class rn3 implements InteractionInfo.ClusterCommandFunction {
  public rn3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.M4(cluster, callback, arguments);
  }

  public rn3(int i) {}
}
