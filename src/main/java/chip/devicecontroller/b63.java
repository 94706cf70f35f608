/*
 * Adapts the ClusterCommandFunction interface by forwarding cluster, callback and argument map
 * unchanged to ClusterReadMapping.pf; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b63 implements InteractionInfo.ClusterCommandFunction {
  public b63() {}

  public b63(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.pf(cluster, callback, commandArguments);
  }
}
