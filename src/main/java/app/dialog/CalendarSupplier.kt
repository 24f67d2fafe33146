/*
 * Each call returns a new Calendar set to now, in the default zone and locale.
 */
package app.dialog

import java.util.Calendar

object CalendarSupplier : () -> Calendar {
    override fun invoke(): Calendar {
        return Calendar.getInstance()
    }
}
