/*
 * Adapts ClusterReadMapping.Xx to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gc3
    implements
      InteractionInfo.ClusterCommandFunction {
  public gc3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.Xx(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gc3(int i) {}
}
