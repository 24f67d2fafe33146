/*
 * When a day is picked in the later-order calendar, stores that date in the given Calendar and
 * combines it with the time chosen in the spinner to set the cart's dueOn.
 * LaterSpinnerItemListener builds dueOn the same way from a Calendar and the same spinner. When
 * both listeners are given one Calendar instance, whichever event fires last decides dueOn.
 */
package app.dialog

import android.util.Log
import android.widget.CalendarView
import app.client.databinding.AlertDialogBinding
import app.client.main.cart.data.model.CartData
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class LaterCalendarChangeListener(
    private val calander: Calendar,
    private val dialogAlertBinding: AlertDialogBinding,
    private val cartdata: CartData
) : CalendarView.OnDateChangeListener {
    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // The Calendar is written first because the date below is read back from it; CalendarView
        // months are zero-based, like Calendar.MONTH.
        calander.set(Calendar.YEAR, year)
        calander.set(Calendar.MONTH, month)
        calander.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val dueOnFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())
        val laterdtf = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
        // The cast throws if the spinner has no selection or holds a non-String item. Upper-casing
        // lets lowercase "am"/"pm" items match, as in LaterSpinnerItemListener.
        val datTime = (dialogAlertBinding.laterselectTimeSpbinner.selectedItem as String).uppercase(
            Locale.getDefault())
        // The hh:mm a pattern needs a two-digit hour and an AM/PM marker; any other form throws
        // DateTimeParseException.
        val time = LocalTime.parse(datTime, laterdtf)
        // Adding 1 turns the zero-based Calendar month into LocalDate's 1 to 12 range; for
        // example, month 0 with day 5 becomes January 5.
        val localdate = LocalDate.of(
            calander.get(Calendar.YEAR),
            calander.get(Calendar.MONTH) + 1,
            calander.get(Calendar.DAY_OF_MONTH)
        )
        val result = LocalDateTime.of(localdate, time)
        // dueOn uses a 24-hour clock with milliseconds, so a spinner value of "02:30 PM" gives
        // 14:30:00.000 on the chosen day.
        cartdata.dueOn = result.format(dueOnFormat)
        Log.e("Later Time selected",result.format(dueOnFormat))
    }

}
