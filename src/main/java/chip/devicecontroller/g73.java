/*
 * Adapts ClusterReadMapping.UW to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g73
    implements
      InteractionInfo.ClusterCommandFunction {
  public g73() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.UW(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public g73(int i) {}
}
