/*
 * Adapts ClusterReadMapping.k50 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gh3
    implements
      InteractionInfo.ClusterCommandFunction {
  public gh3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.k50(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gh3(int i) {}
}
