/*
 * Adapts ClusterReadMapping.IC to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g82
    implements
      InteractionInfo.ClusterCommandFunction {
  public g82() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.IC(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public g82(int i) {}
}
