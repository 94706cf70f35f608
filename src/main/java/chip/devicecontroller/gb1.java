/*
 * Adapts ClusterReadMapping.K10 to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gb1
    implements
      InteractionInfo.ClusterCommandFunction {
  public gb1() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.K10(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gb1(int i) {}
}
