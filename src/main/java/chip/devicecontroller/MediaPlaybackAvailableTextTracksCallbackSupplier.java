/*
 * Each get() call builds a new Media Playback available-text-tracks attribute callback, so every
 * caller gets its own separate callback instance.
 */
package chip.devicecontroller;

public final class MediaPlaybackAvailableTextTracksCallbackSupplier
  implements java.util.function.Supplier
{
  public MediaPlaybackAvailableTextTracksCallbackSupplier()
  {
  }
  
  @Override
  public final Object get()
  {
    return new ClusterInfoMapping.DelegatedMediaPlaybackClusterAvailableTextTracksAttributeCallback();
  }
  
  public MediaPlaybackAvailableTextTracksCallbackSupplier(int i)
  {
  }
}
