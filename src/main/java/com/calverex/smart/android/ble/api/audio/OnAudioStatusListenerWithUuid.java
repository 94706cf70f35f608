/*
 * Listener base that adds a uuid argument to the audio status callbacks. Subclasses must implement
 * the seven abstract methods: the uuid-taking variants plus onDpsUpdate. The six
 * OnAudioStatusListener methods without a uuid get empty bodies here, so subclasses need not write
 * them.
 */
package com.calverex.smart.android.ble.api.audio;

public abstract class OnAudioStatusListenerWithUuid implements OnAudioStatusListener{

  public abstract void onAudioStartSpeech(int connType, String address, String uuid,
      ThingLEAudioStartArgs thingLEAudioStartArgs);

  public abstract void onAudioProvideSpeech(int connType, String address, String uuid,
      ThingLEAudioProvideArgs thingLEAudioProvideArgs);

  public abstract void onReceiveAudioData(int connType, String address, String uuid,
      ThingLEAudioDataArgs thingLEAudioDataArgs);

  public abstract void onAudioEndpointSpeech(int connType, String address, String uuid, String args);

  public abstract void onAudioRecognitionResult(
      int connType, String address, String uuid, String code, int reason);

  public abstract void onAudioStopSpeech(int connType, String address, String uuid, String args);

  /**
   * Unlike the callbacks above, this takes no connection type and has no uuid-less counterpart in
   * this class.
   */
  public abstract void onDpsUpdate(String address, String uuid, String dps);

  /**
   * The empty body drops the call; it is never forwarded to the uuid variant, so a subclass that
   * needs these calls must override this method itself.
   */
  @Override
  public void onAudioStartSpeech(int connType, String address,
      ThingLEAudioStartArgs thingLEAudioStartArgs) {
  }

  @Override
  public void onAudioProvideSpeech(int connType, String address,
      ThingLEAudioProvideArgs thingLEAudioProvideArgs) {
  }

  @Override
  public void onReceiveAudioData(int connType, String address,
      ThingLEAudioDataArgs thingLEAudioDataArgs) {
  }

  @Override
  public void onAudioEndpointSpeech(int connType, String address, String args) {
  }

  @Override
  public void onAudioRecognitionResult(int connType, String address, String code, int reason) {
  }

  @Override
  public void onAudioStopSpeech(int connType, String address, String args) {
  }


}
