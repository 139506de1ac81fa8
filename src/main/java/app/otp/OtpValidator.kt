package app.otp

/**
 * Checks a one-time-password secret: base32 text (letters A to Z, digits 2 to 7, either case),
 * the form in which authenticator apps share it.
 */
class OtpValidator {
    fun isValid(secret: String?): Boolean =
        !secret.isNullOrEmpty() && secret.uppercase().all { it in 'A'..'Z' || it in '2'..'7' }
}
