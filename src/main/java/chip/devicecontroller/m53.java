/*
 * Adapts the command-function interface to ClusterReadMapping.E30: invokeCommand hands the
 * cluster, argument and parameter map over unchanged and adds no logic of its own.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class m53 implements InteractionInfo.ClusterCommandFunction {
  public m53() {}

  @Override
  public final void invokeCommand(final ChipClusters.BaseChipCluster cluster, final Object arg,
                                  final Map additionalParameters) {
    ClusterReadMapping.E30(cluster, arg, additionalParameters);
  }

  public m53(int i) {}
}
