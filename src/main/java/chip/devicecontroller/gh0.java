/*
 * Adapts ClusterReadMapping.l20 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gh0
    implements
      InteractionInfo.ClusterCommandFunction {
  public gh0() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.l20(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gh0(int i) {}
}
