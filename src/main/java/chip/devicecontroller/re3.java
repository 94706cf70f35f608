package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.eC; the int constructor ignores its value.
 */
public final class re3 implements InteractionInfo.ClusterCommandFunction {
  public re3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.eC(cluster, callback, arguments);
  }

  public re3(int i) {}
}
