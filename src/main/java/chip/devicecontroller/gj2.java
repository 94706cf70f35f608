/*
 * Adapts ClusterReadMapping.kv to the ClusterCommandFunction interface, passing the cluster,
 * argument and map through unchanged.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class gj2
    implements
      InteractionInfo.ClusterCommandFunction {
  public gj2() {}

  @Override
  public final void invokeCommand(ChipClusters.BaseChipCluster cluster,
      Object arg0,
      Map commandArguments) {
    ClusterReadMapping.kv(cluster, arg0, commandArguments);
  }

  /**
   * The int argument is ignored.
   */
  public gj2(int i) {}
}
