/*
 * Adapts ClusterReadMapping.KG to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gc2
    implements
      InteractionInfo.ClusterCommandFunction {
  public gc2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.KG(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gc2(int i) {}
}
