package app.dialog

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.cart.model.CartData
import app.restaurant.model.Restaurant
import databinding.AlertDialogBinding
import q.b.a.o_2
import java.util.Locale

object AppUtils {

    class TimeSlotSelectListener(val dialogAlertBinding: AlertDialogBinding, val restaurant: Restaurant, val cartData: CartData) :
            AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Throws if the selected item is null or not a String, so the spinner must hold String
            // entries.
            val time = dialogAlertBinding.selectTimeSpbinner.selectedItem as String
            val time1 = time.toUpperCase()
            val todaysDate =
                    q.b.a.t.b.b("yyyy-MM-dd HH:mm:ss.SSS").g(o_2.r())
            val formatter = q.b.a.t.b.c("hh:mm a", Locale.ENGLISH)
            val date =
                    q.b.a.f_2.N(time, formatter)

            // The restaurant's timeZone must be non-null; the two !! reads below throw otherwise.
            val timeZone = getTimeZone("US")
            val tzId = o_2.e(timeZone?.id)
            // Current time in the restaurant's zone, shifted by its configured offset
            val localDateTime =
                    q.b.a.e_2.R(tzId)
                            .W(restaurant.timeZone!!.hoursDifference)
                            .X(restaurant.timeZone!!.minutesDifference)
            val dueOn = localDateTime
                    .g0(date.c_3)
                    .h0(date.d)
                    .I(todaysDate)
            // Overwritten on every selection, so the latest slot chosen wins.
            cartData.dueOn = dueOn
            Log.e("Time selected", time)
        }

        /**
         * Leaves any earlier dueOn unchanged.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }
}
