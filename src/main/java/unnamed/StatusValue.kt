/*
 * A two-case status, Met or NotMet with an integer reason, where the default is Met.
 */
package unnamed

sealed class StatusValue {
    object Met : StatusValue()

    data class NotMet(val reason: Int) : StatusValue()
}

object StatusDefaults {
    @JvmField
    val DEFAULT: StatusValue = StatusValue.Met
}
