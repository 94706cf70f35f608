/*
 * Adapts the ClusterCommandFunction interface by forwarding cluster, callback and argument map
 * unchanged to ClusterReadMapping.E7; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class b53 implements InteractionInfo.ClusterCommandFunction {
  public b53() {}

  public b53(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.E7(cluster, callback, commandArguments);
  }
}
