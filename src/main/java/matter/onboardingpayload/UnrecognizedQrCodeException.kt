package matter.onboardingpayload

/**
 * Exception to be thrown when attempting to decode a QR code string with an invalid code.
 *
 * @property serialVersionUID Serial version identifier.
 */
class UnrecognizedQrCodeException(qrCode: String) :
  Exception(String.format("Invalid QR code string: %s", qrCode), null) {
  companion object {
    /**
     * Fixed so serialized instances stay compatible; the message embeds the rejected QR string.
     */
    private const val serialVersionUID = 1L
  }
}
