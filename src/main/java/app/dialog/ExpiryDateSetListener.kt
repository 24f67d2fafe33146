package app.dialog

import android.widget.EditText
import android.widget.TextView
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.util.Calendar

/**
 * Writes the chosen expiry to both fields, the label and AppUtils.mCalender.
 */
class ExpiryDateSetListener(
    private val cardExpiryMonthET: EditText,
    private val cardExpiryYearET: EditText,
    private val expiryDateTV: TextView
) : MonthPickerDialog.OnDateSetListener {
    override fun onDateSet(month: Int, year: Int) {
        // month is zero-based, as it is stored straight into Calendar.MONTH, so 1 is added here;
        // 0 means month 1.
        cardExpiryMonthET.setText(AppUtils.getTwoDigitNumber(month + 1))
        cardExpiryYearET.setText("$year")
        AppUtils.mCalender[Calendar.MONTH] = month
        AppUtils.mCalender[Calendar.YEAR] = year

        // The label reads month/year; for example, month 11 and year 30 give month 12 followed
        // by "/30".
        expiryDateTV.text = StringBuilder()
            .append(AppUtils.getTwoDigitNumber(month + 1))
            .append("/")
            .append("$year")
            .toString()
    }

}
