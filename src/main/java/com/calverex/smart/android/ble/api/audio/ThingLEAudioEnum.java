/*
 * Groups three audio enums: a state list with no attached values, a format whose constants map to
 * and from integer codes, and a code list that carries no values of its own.
 */
package com.calverex.smart.android.ble.api.audio;

public class ThingLEAudioEnum {
  public enum LEAudioState {
    AVS_STATE_IDLE, /*!< State Idle */
    AVS_STATE_LISTENING, /*!< State Listening */
    AVS_STATE_PROCESSING, /*!< State Processing */
    AVS_STATE_SPEAKING, /*!< State Speaking */
  }

  public enum LEAudioFormat {
    PCM_L16_16KHZ_MONO(0),
    OPUS_16KHZ_32KBPS_CBR_0_20MS(1),
    OPUS_16KHZ_16KBPS_CBR_0_20MS(2),
    MSBC(3),
    SBC(4),
    UNKNOWN(-1);

    private final int value;

    LEAudioFormat(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Overloads the generated valueOf(String) and searches values() in turn; an unmatched code
     * such as 7 returns UNKNOWN, never null or an exception.
     */
    public static LEAudioFormat valueOf(int value) {
      for (LEAudioFormat format : values()) {
        if (format.value == value) {
          return format;
        }
      }
      return UNKNOWN;
    }
  }

  public enum LEAudioCode {
    ERROR_CODE_SUCCESS,
    ERROR_CODE_UNKNOW,
    ERROR_CODE_INTERNAL,
    ERROR_CODE_UNSUPPORTED,
    ERROR_CODE_USERCANCELLED,
    ERROR_CODE_NOTFOUND,
    ERROR_CODE_INVALID,
    ERROR_CODE_BUSY
  }
}
