/*
 * Function that casts its argument to ContentLauncherClusterPlaybackPreferencesStruct and returns
 * its encodeTlv() result, so other argument types throw ClassCastException.
 */
package chip.devicecontroller;

import java.util.function.Function;

public final class PlaybackPreferencesStructEncoder implements Function {
  public PlaybackPreferencesStructEncoder() {}

  @Override
  public Object apply(Object arg) {
    return ((ChipStructs.ContentLauncherClusterPlaybackPreferencesStruct) arg).encodeTlv();
  }

  public PlaybackPreferencesStructEncoder(int i) {}
}
