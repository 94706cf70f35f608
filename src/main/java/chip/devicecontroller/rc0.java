package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.Ln; the int constructor ignores its value.
 */
public final class rc0 implements InteractionInfo.ClusterCommandFunction {
  public rc0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.Ln(cluster, callback, arguments);
  }

  public rc0(int i) {}
}
