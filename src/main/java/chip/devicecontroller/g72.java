/*
 * Adapts ClusterReadMapping.vu to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class g72
    implements
      InteractionInfo.ClusterCommandFunction {
  public g72() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.vu(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public g72(int i) {}
}
