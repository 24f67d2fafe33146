/*
 * Checks email syntax against Android's EMAIL_ADDRESS pattern, matching the whole string.
 */
package app.dialog

import android.util.Patterns

class AppValidation {

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
