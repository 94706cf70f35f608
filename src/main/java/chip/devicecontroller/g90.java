/*
 * Adapts ClusterReadMapping.R6 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g90
    implements
      InteractionInfo.ClusterCommandFunction {
  public g90() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.R6(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public g90(int i) {}
}
