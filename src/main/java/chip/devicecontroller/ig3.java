/*
 * Fulfils the cluster command function contract by handing the cluster, value and argument map
 * unchanged to ClusterReadMapping.u10 and returning nothing.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class ig3
    implements InteractionInfo.ClusterCommandFunction {
  public ig3() {}

  // The int argument is unused.
  public ig3(int i) {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster cluster, Object value, Map map) {
    ClusterReadMapping.u10(cluster, value, map);
  }
}
