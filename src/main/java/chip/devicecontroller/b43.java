/*
 * Adapts the ClusterCommandFunction interface by passing cluster, callback and argument map
 * unchanged to ClusterReadMapping.Tv; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b43 implements InteractionInfo.ClusterCommandFunction {
  public b43() {}

  public b43(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.Tv(cluster, callback, commandArguments);
  }
}
