package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

/**
 * Command function that hands cluster, object and argument map, untouched, to
 * ClusterReadMapping.Tq; the int constructor ignores its argument, so nothing persists between
 * calls.
 */
public final class yd0 implements InteractionInfo.ClusterCommandFunction {
  public yd0() {}

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster baseChipCluster, Object obj, Map<String, Object> map) {
    ClusterReadMapping.Tq(baseChipCluster, obj, map);
  }

  public yd0(int i) {}
}
