package app.dialog

import android.widget.EditText
import android.widget.TextView
import java.util.Calendar

/**
 * Writes the chosen expiry to both fields, the label and DialogUtils.mCalender.
 */
class ExpiryDateSetListener(
    private val cardExpiryMonthET: EditText,
    private val cardExpiryYearET: EditText,
    private val expiryDateTV: TextView
) : g.p.a.d.c {
    override fun onDateSet(pMonth: Int, pYear: Int) {
        // pMonth is zero-based, as it is stored straight into Calendar.MONTH, so 1 is added here;
        // 0 means month 1.
        cardExpiryMonthET.setText(DialogUtils.getTwoDigitNumber(pMonth + 1))
        cardExpiryYearET.setText("$pYear")
        DialogUtils.mCalender[Calendar.MONTH] = pMonth
        DialogUtils.mCalender[Calendar.YEAR] = pYear

        // The label reads month/year; for example, pMonth 11 and pYear 30 give month 12 followed
        // by "/30".
        expiryDateTV.text = StringBuilder()
            .append(DialogUtils.getTwoDigitNumber(pMonth + 1))
            .append("/")
            .append("$pYear")
            .toString()
    }

}
