package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.YN; the int constructor ignores its value.
 */
public final class rm3 implements InteractionInfo.ClusterCommandFunction {
  public rm3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.YN(cluster, callback, arguments);
  }

  public rm3(int i) {}
}
