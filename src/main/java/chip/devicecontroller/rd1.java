package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Implements the cluster command function by forwarding the cluster, callback and argument map
 * unchanged to ClusterReadMapping.aS; the int constructor ignores its value.
 */
public final class rd1 implements InteractionInfo.ClusterCommandFunction {
  public rd1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.aS(cluster, callback, arguments);
  }

  public rd1(int i) {}
}
