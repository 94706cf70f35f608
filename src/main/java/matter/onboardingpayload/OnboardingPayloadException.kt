package matter.onboardingpayload

/**
 * Exception to be thrown when failed to encode the onboarding payload to a buffer.
 *
 * @property serialVersionUID Serial version identifier.
 */
class OnboardingPayloadException(message: String) :
  Exception(String.format("Failed to encode Onboarding payload to buffer: %s", message)) {

  companion object {
    /**
     * Fixed so serialized instances stay compatible; the message carries the encoding failure
     * detail.
     */
    private const val serialVersionUID = 1L
  }
}
