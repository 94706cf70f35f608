package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.Fw; the int constructor ignores its value.
 */
public final class rf0 implements InteractionInfo.ClusterCommandFunction {
  public rf0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.Fw(cluster, callback, arguments);
  }

  public rf0(int i) {}
}
