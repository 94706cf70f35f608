package matter.onboardingpayload

/**
 * Exception to be thrown when attempting to decode a manual pairing code with an invalid format.
 *
 * @property serialVersionUID Serial version identifier.
 */
class InvalidManualPairingCodeFormatException(entryCode: String):
  Exception(String.format("Invalid format for entry code string: %s", entryCode), null) {
  companion object {
    /**
     * Fixed so serialized instances stay compatible; the message embeds the rejected entry code.
     */
    private const val serialVersionUID = 1L
  }

}
