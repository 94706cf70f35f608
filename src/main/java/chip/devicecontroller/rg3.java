package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.F4; the int constructor ignores its value.
 */
public final class rg3 implements InteractionInfo.ClusterCommandFunction {
  public rg3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.F4(cluster, callback, arguments);
  }

  public rg3(int i) {}
}
