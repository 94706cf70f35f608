/*
 * Adapts the ClusterCommandFunction interface by forwarding cluster, callback and argument map
 * unchanged to ClusterReadMapping.nQ; the int constructor argument is ignored.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class be0 implements InteractionInfo.ClusterCommandFunction {
  public be0() {}

  public be0(int i) {}

  @Override
  public void invokeCommand(
      ChipClusters.BaseChipCluster cluster,
      Object callback,
      Map<String, Object> commandArguments) {
    ClusterReadMapping.nQ(cluster, callback, commandArguments);
  }
}
