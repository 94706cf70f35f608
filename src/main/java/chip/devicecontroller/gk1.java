/*
 * Adapts ClusterReadMapping.x00 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gk1
    implements
      InteractionInfo.ClusterCommandFunction {
  public gk1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.x00(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gk1(int i) {}
}
