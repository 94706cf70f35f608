/*
 * Adapts ClusterReadMapping.uo to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gd2
    implements
      InteractionInfo.ClusterCommandFunction {
  public gd2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.uo(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gd2(int i) {}
}
