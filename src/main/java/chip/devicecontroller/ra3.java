/*
 * Implements the cluster command function by passing the cluster, callback and argument map
 * unchanged to ClusterReadMapping.oF; the int constructor ignores its value.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ra3 implements InteractionInfo.ClusterCommandFunction {
  public ra3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster, Object callback, Map arguments) {
    ClusterReadMapping.oF(cluster, callback, arguments);
  }

  public ra3(int i) {}
}
