/*
 * Adapts ClusterReadMapping.OP to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gi3
    implements
      InteractionInfo.ClusterCommandFunction {
  public gi3() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.OP(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gi3(int i) {}
}
