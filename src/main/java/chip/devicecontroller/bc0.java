/*
 * Adapts the ClusterCommandFunction interface by forwarding cluster, callback and argument map
 * unchanged to ClusterReadMapping.w10; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class bc0 implements InteractionInfo.ClusterCommandFunction {
  public bc0() {}

  public bc0(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.w10(cluster, callback, commandArguments);
  }
}
