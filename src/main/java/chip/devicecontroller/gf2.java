/*
 * Adapts ClusterReadMapping.N8 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gf2
    implements
      InteractionInfo.ClusterCommandFunction {
  public gf2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.N8(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gf2(int i) {}
}
