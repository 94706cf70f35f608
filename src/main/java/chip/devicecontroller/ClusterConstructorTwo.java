/*
 * Cluster constructor that passes the device pointer and endpoint id unchanged to
 * ClusterInfoMapping.m and returns the cluster that call builds.
 */
package chip.devicecontroller;

public final class ClusterConstructorTwo
  implements chip.clusterinfo.ClusterInfo.ClusterConstructor
{
  public ClusterConstructorTwo()
  {
  }
  
  @Override
  public final chip.devicecontroller.ChipClusters.BaseChipCluster create(Long devicePointer, int endpointId)
  {
    return ClusterInfoMapping.m(devicePointer, endpointId);
  }
  
  public ClusterConstructorTwo(int i)
  {
  }
}
