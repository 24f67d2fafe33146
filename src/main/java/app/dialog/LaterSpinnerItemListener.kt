/*
 * When a time is picked from the later-order spinner, joins it with the date held in the given
 * Calendar and stores the result as the cart's dueOn. The Calendar only supplies the date and is
 * not changed here.
 */
package app.dialog

import android.view.View
import android.widget.AdapterView
import app.client.databinding.AlertDialogBinding
import app.client.main.cart.data.model.CartData
import java.util.Calendar
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class LaterSpinnerItemListener(
    private val dialogAlertBinding: AlertDialogBinding,
    private val calander: Calendar,
    private val cartdata: CartData
):AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val laterdtf = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
        // The selected item is read from the binding, not from the parent argument; the cast
        // throws on a missing or non-String item.
        val datTime = (dialogAlertBinding.laterselectTimeSpbinner.selectedItem as String).uppercase(
            Locale.getDefault())
        val dueOnFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())
        val time = LocalTime.parse(datTime, laterdtf)
        // The zero-based Calendar month gets 1 added for LocalDate, so Calendar month 11 becomes
        // December.
        val localdate = LocalDate.of(
            calander.get(Calendar.YEAR),
            calander.get(Calendar.MONTH) + 1,
            calander.get(Calendar.DAY_OF_MONTH)
        )
        val result = LocalDateTime.of(localdate, time)
        // The result has the same form as in LaterCalendarChangeListener: yyyy-MM-dd HH:mm:ss.SSS
        // in 24-hour time.
        cartdata.dueOn = result.format(dueOnFormat)
    }

    /**
     * With no selection, dueOn keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
