/*
 * Adapts the ClusterCommandFunction interface by forwarding cluster, callback and argument map
 * unchanged to ClusterReadMapping.uG; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class bf0 implements InteractionInfo.ClusterCommandFunction {
  public bf0() {}

  public bf0(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.uG(cluster, callback, commandArguments);
  }
}
