package matter.onboardingpayload

/**
 * Commissioning flow options.
 *
 * @property value Internal value of the commissioning flow.
 */
enum class CommissioningFlow(val value: Int) {
  /** Standard commissioning flow. */
  STANDARD(0),

  /** User action required to start the commissioning process. */
  USER_ACTION_REQUIRED(1),

  /** Custom commissioning flow. */
  CUSTOM(2);
}
