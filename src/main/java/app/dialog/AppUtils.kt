/*
 * Gathers shared helpers for the ordering screens on one object: dialog builders, image loading,
 * restaurant-local clock math, schedule evaluation, menu filtering, and phone, currency and Base64
 * utilities. Restaurant-local "now" is computed everywhere as the current time in the zone
 * getTimeZone returns, shifted by a TimeZoneInfo's hour and minute differences. isRestaurantOpen
 * first clears the object's mutable schedule fields and then fills them: window bounds, range
 * strings, and pickup and delivery flags. getTimeSet, getOpenCloseTime and the isXxxTime getters
 * read those fields afterwards. scheduleOrder keeps that order: it evaluates the schedule, fills
 * the time spinners from getTimeSet, and wires listeners that write the chosen time into CartData.
 */
package app.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.karumi.dexter.Dexter
import com.kingswok.R
import app.client.databinding.AlertDialogBinding
import app.client.databinding.AppPhoneNoBinding
import app.client.databinding.DialogAlertBinding
import app.client.databinding.DialogAlertSecondBinding
import app.client.databinding.DialogPasswordNoBinding
import app.client.databinding.DialogViewImageBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.whiteelephant.monthpicker.MonthPickerDialog
import app.restaurant.entity.details.response.Coupon
import app.restaurant.model.Restaurant
import app.restaurant.entity.details.response.Schedule
import app.restaurant.entity.details.response.Service
import app.restaurant.entity.details.response.TimeZoneInfo
import app.restaurant.entity.menu.AddOnOption
import app.restaurant.entity.menu.MenuCategory
import app.restaurant.entity.menu.MenuItem
import app.login.model.ServiceRequest
import app.client.main.cart.data.model.CartData
import app.cart.data.model.CartModifier
import app.client.main.dialog.listener.ConfirmClickListener
import app.client.main.dialog.listener.ContinueCallback
import app.client.main.dialog.listener.PermissionCallback
import app.client.main.dialog.listener.PhoneSubmitter
import app.client.main.dialog.listener.ScheduleTimeCallback
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A singleton holding state: the schedule fields below are shared by every caller in the process.
 * Checking one restaurant therefore replaces whatever an earlier check of another restaurant left
 * there, and readers see only the latest result.
 */
object AppUtils {

    /**
     * Spinner listener for the same-day time list. It turns the picked "hh:mm a" label into a full
     * due timestamp on the cart. It needs restaurant.timeZone to be non-null, because both offsets
     * are read with !!, and it needs labels in the shape getTimeSet produces.
     */
    class TimeSlotSelectListener(val dialogAlertBinding: AlertDialogBinding, val restaurant: Restaurant, val cartData: CartData) :
            AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Reads the spinner's current item instead of using position, so the cast assumes the
            // adapter holds Strings, as the ArrayAdapter built in scheduleOrder does.
            val time = dialogAlertBinding.selectTimeSpbinner.selectedItem as String
            // Uppercased because the formatter parses case-sensitively by default and the ENGLISH
            // "a" field matches "AM" and "PM". For example, "07:30 pm" becomes "07:30 PM" and
            // parses to 19:30.
            val upperTime = time.uppercase()
            val dueOnFormat =
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
            val slotTime =
                    LocalTime.parse(upperTime, formatter)

            // Base clock for the calculation: the same zone every helper here starts from, before
            // the restaurant's hour and minute differences are added.
            val timeZone = getTimeZone("US")
            val tzId = ZoneId.of(timeZone.id)
            // Current time in the restaurant's zone, shifted by its configured offset
            val localDateTime =
                    LocalDateTime.now(tzId)
                            .plusHours(restaurant.timeZone!!.hoursDifference)
                            .plusMinutes(restaurant.timeZone!!.minutesDifference)
            // Only hour and minute are replaced, so the date stays today's restaurant-local date
            // and the seconds and fractions come from the current clock. With a 19:30 slot and a
            // local time of 14:05:12.345, the text reads "<today> 19:30:12.345".
            val dueOn = localDateTime
                    .withHour(slotTime.hour)
                    .withMinute(slotTime.minute)
                    .format(dueOnFormat)
            // Overwritten on each new selection. Nothing here checks the slot against opening
            // hours or against the current time, so the list given to the spinner sets the range
            // of possible values.
            cartData.dueOn = dueOn
            Log.e("Time selected", time)
        }

        /**
         * When the selection is cleared, cartData.dueOn keeps whatever the last selection wrote.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    /**
     * Display text for the current opening window, such as "11:00 AM-to-03:00 PM".
     * isRestaurantOpen sets it only when the restaurant-local time falls inside a window.
     * Otherwise it keeps the reset value intilizeAll gave it.
     */
    var openclosetime: String = ""
    /**
     * Starts false after intilizeAll. isRestaurantOpen switches it to true only when the current
     * time lies strictly inside today's FirstOrd–LastOrd range. No code here sets it back to false
     * except the reset.
     */
    var IsPickupTime: Boolean = false
    /**
     * Delivery counterpart of IsPickupTime, driven by today's FirstDel–LastDel range. It is
     * likewise only ever raised by isRestaurantOpen and lowered by the reset.
     */
    var IsdeliveryTime: Boolean = false
    /**
     * Range text in the same "-to-" form, built from FirstDel and LastDel. isRestaurantOpen stores
     * it whenever it reaches today's open entry, inside a window or not. The pre-O closed-day path
     * does not store it.
     */
    var deliverytime: String = ""
    /**
     * Order range text built from FirstOrd and LastOrd. Every path of isRestaurantOpen that
     * reaches today's entry stores it, including closed days.
     */
    var pickuptime: String = ""
    /**
     * Bounds of the opening window as full date-times. Only the O-and-above branch of
     * isRestaurantOpen writes them, and getTimeSet reads them. Reading is public, but only this
     * object can assign them.
     */
    var openDateTime: LocalDateTime? = null
        private set
    /**
     * Paired with openDateTime. For a window that runs past midnight it lands on the next date.
     * For example, an 18:00 open and a 02:00 close give a closing date one day after the opening
     * date.
     */
    private var closeDateTime: LocalDateTime? = null
    /**
     * Time-only bounds written by the pre-O branch of isRestaurantOpen. getTimeSet falls back to
     * them when the date-time pair is null. They carry no date, so they cannot express a window
     * that crosses midnight.
     */
    private var openTime: LocalTime? = null
    private var closeTime: LocalTime? = null
    /**
     * Created on first access and then kept. The month picker therefore opens at the year and
     * month of that first use, not at those of each later call.
     */
    val mCalender: Calendar by lazy { Calendar.getInstance() }

    /**
     * Reads the flag left by the most recent isRestaurantOpen call. It does not evaluate the
     * schedule again, so the answer is only as fresh as that call.
     */
    fun isDeliveryTime(): Boolean {
        return IsdeliveryTime
    }

    /**
     * Same as isDeliveryTime, but for the order range. It stays as it is until isRestaurantOpen
     * runs again.
     */
    fun isPickupTime(): Boolean {
        return IsPickupTime
    }

    /**
     * Month-and-year picker for an expiry date. The choice is delivered to ExpiryDateSetListener
     * together with the two fields and the label it may fill. Years range from the device's
     * current year to fifty years ahead, and the lowest month allowed is January.
     */
    private fun onClickExpiryDate(context: Context, etMonth: EditText, etYear: EditText, expiryDateTV: TextView) {
        val builder = MonthPickerDialog.Builder(
            context,
            ExpiryDateSetListener(etMonth, etYear, expiryDateTV),
            mCalender.get(Calendar.YEAR),
            mCalender.get(Calendar.MONTH)
        )
        builder.setMinYear(Calendar.getInstance().get(Calendar.YEAR))
        builder.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) + 50)
        builder.setMinMonth(Calendar.JANUARY)

        builder.build().show()
    }


    /**
     * Shows a two-button message dialog built from dialog_alert. OK runs confirmListener through
     * OkAndDismissListener, and Cancel only closes the dialog. The layout is inflated from the
     * application context, but the Dialog uses the caller's context, which must be able to host a
     * window, such as an Activity.
     */
    fun AlertMessage(
        context: Context,
        title: String,
        message: String,
        buttn_name: String,
        confirmListener: ConfirmClickListener
    ) {
        val dialog = Dialog(context)
        // Dropping the platform title bar leaves the layout's own titel view as the only heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context.applicationContext)

        val dialogBinding: DialogAlertBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_alert, null, false
        )

        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.msg.text = message
        dialogBinding.titel.text = title
        dialogBinding.ok.text = buttn_name
        // OkAndDismissListener receives both the caller's listener and this dialog, so confirming
        // and closing happen from one tap.
        dialogBinding.ok.setOnClickListener(OkAndDismissListener(confirmListener, dialog))

        dialogBinding.cancel.setOnClickListener(DismissClickListener(dialog))

        val window: Window? = dialog.window
        if (window != null) {
            // A transparent window background lets the layout's own shape and margins show instead
            // of the default dialog frame. NO_GRAVITY leaves placement to the window defaults.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.gravity = Gravity.NO_GRAVITY
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Any exception thrown by show is printed and not rethrown. The caller gets no signal that
        // the dialog failed to appear.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as AlertMessage, but on the dialog_alert_second layout. The title is parsed as
     * HTML, and OK and Cancel go to OkButtonDismissListener and CloseDialogListener.
     */
    fun AlertMessageWihoutImage(
        context: Context,
        title: String,
        message: String,
        buttn_name: String,
        confirmListener: ConfirmClickListener
    ) {
        // Legacy mode turns block tags into paragraphs and keeps inline styling. For example,
        // "<b>Order</b> placed" shows "Order" in bold. The message is still set as plain text.
        val styledTitle: Spanned = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context.applicationContext)

        val dialogBinding: DialogAlertSecondBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_alert_second, null, false
        )


        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)


        dialogBinding.msg.text = message
        dialogBinding.titel.text = styledTitle
        dialogBinding.ok.text = buttn_name


        dialogBinding.ok.setOnClickListener(OkButtonDismissListener(confirmListener, dialog))
        dialogBinding.cancel.setOnClickListener(CloseDialogListener(dialog))

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.gravity = Gravity.NO_GRAVITY
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Selects the Later tab: clears the ASAP and Today selection states, bolds and whitens the
     * Later label, shows the seven-day hint and the later time picker, and records choice 2 on the
     * cart. onClickAsap and onClickToday do the same for their own tabs. Calling any one of the
     * three therefore leaves exactly one tab marked selected.
     */
    fun onClickLater(dialogBind: AlertDialogBinding, context: Context, cartData: CartData) {
        dialogBind.todaylay.isSelected = false
        dialogBind.todaytext.isSelected = false
        dialogBind.asaptext.isSelected = false
        dialogBind.asaplay.isSelected = false
        dialogBind.laterlay.isSelected = true

        dialogBind.latertext.isSelected = true
        dialogBind.asaptext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBind.topmessage.visibility = View.VISIBLE
        dialogBind.topmessage.text = context.getString(R.string.select_a_time_upto_7_days_nin_advance)
        dialogBind.asaptext.setTypeface(dialogBind.asaptext.typeface, Typeface.NORMAL)
        dialogBind.todaytext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBind.todaytext.setTypeface(dialogBind.todaytext.typeface, Typeface.NORMAL)
        dialogBind.latertext.setTypeface(dialogBind.todaytext.typeface, Typeface.BOLD)
        dialogBind.latertext.setTextColor(ContextCompat.getColor(context, R.color.white_color))

        // Only one time picker is visible at a time. The same-day layout hides while the later
        // date-and-time layout shows.
        dialogBind.timeselectedlay.visibility = View.GONE
        dialogBind.latertimeselectedlay.visibility = View.VISIBLE
        // Across the three tab handlers, the codes are 0 for ASAP, 1 for Today and 2 for Later.
        // Whatever reads the cart's time selection sees the last one called.
        cartData.setTimeSelection(2)
    }

    /**
     * Selects ASAP, which needs no time choice. Both time layouts and the hint are hidden, and the
     * cart records code 0.
     */
    fun onClickAsap(dialogBind: AlertDialogBinding, context: Context, cartData: CartData) {
        dialogBind.todaylay.isSelected = false
        dialogBind.todaytext.isSelected = false
        dialogBind.asaptext.isSelected = true
        dialogBind.asaplay.isSelected = true
        dialogBind.laterlay.isSelected = false
        dialogBind.latertext.isSelected = false
        dialogBind.topmessage.visibility = View.GONE
        dialogBind.asaptext.setTypeface(dialogBind.asaptext.typeface, Typeface.BOLD)
        dialogBind.asaptext.setTextColor(ContextCompat.getColor(context, R.color.white_color))
        dialogBind.todaytext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBind.todaytext.setTypeface(dialogBind.todaytext.typeface, Typeface.NORMAL)
        dialogBind.latertext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBind.latertext.setTypeface(dialogBind.latertext.typeface, Typeface.NORMAL)
        dialogBind.timeselectedlay.visibility = View.GONE
        dialogBind.latertimeselectedlay.visibility = View.GONE
        cartData.setTimeSelection(0)
    }


    /**
     * Loads an image name, resolved under a fixed remote prefix, into view. It uses a placeholder,
     * an error image and 12-pixel rounded corners. A null value skips the load, so the view keeps
     * whatever it already showed. The options become defaults on the RequestManager that
     * Glide.with returns for the view's context, so later loads through that manager inherit them
     * too.
     */
    @SuppressLint("CheckResult")
    fun LoadImage(view: ImageView, value: String?) {
        if (value != null) {
            val requestOptions = RequestOptions()
                    .placeholder(R.drawable.fonzie_the_burger)
                    .transform(RoundedCorners(12))


            // The return values of this call and the next are ignored. That is why CheckResult is
            // suppressed on the method.
            requestOptions.error(R.drawable.fonzie_the_burger)
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

            val glide = Glide.with(view.context)
            // Locking on the manager serializes this change of default options with the other
            // loaders in this object, which make the same change on the same manager.
            synchronized(glide) {
                glide.setDefaultRequestOptions(requestOptions)
            }
            // The value is appended as a path under the fixed prefix. It should therefore be a
            // relative name, such as a file name, not a complete address.
            glide.load("https://s3.amazonaws.com/v1.0/$value")
                .into(view)
        }
    }

    /**
     * Same pipeline as LoadImage, but value names a file inside the menu-item image folder under
     * the same prefix. ViewImage reuses this loader for its enlarged view.
     */
    @SuppressLint("CheckResult")
    fun ItemLoadImage(view: ImageView, value: String?) {
        if (value != null) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.fonzie_the_burger)
                    .transform(RoundedCorners(12))
            requestOptions.error(R.drawable.fonzie_the_burger)
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
            val glide = Glide.with(view.context)
            synchronized(glide) {
                glide.setDefaultRequestOptions(requestOptions)
            }

            glide.load("https://s3.amazonaws.com/v1.0/images/menuitemimages/$value")
                .into(view)

        }
    }

    /**
     * Variant without rounded corners that hands value straight to Glide. Here value must already
     * be a complete loadable model, such as a full URL, and a null value again loads nothing.
     */
    @SuppressLint("CheckResult")
    fun ItemVegLoadImage(view: ImageView, value: String?) {
        if (value != null) {
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.fonzie_the_burger)
            requestOptions.error(R.drawable.fonzie_the_burger)
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
            val glide = Glide.with(view.context)
            synchronized(glide) {
                glide.setDefaultRequestOptions(requestOptions)
            }

            // The defaults set just above carry no transform. Any rounded-corner transform set
            // earlier on the same manager by the other two loaders is replaced for the loads that
            // follow.
            glide.load(value)
                .into(view)

        }
    }

    /**
     * Image viewer in a Restrurent-themed dialog: the toolbar shows title and the body shows the
     * menu-item image named by value. The back arrow closes it through DismissIfShowingListener.
     * Unlike the alert builders, show is not wrapped in a try, so an exception from it reaches the
     * caller.
     */
    fun ViewImage(mContext: Context, value: String?, title: String?) {
        val dialog = Dialog(mContext, R.style.Restrurent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(mContext.applicationContext)

        val dialogBinding: DialogViewImageBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_view_image, null, false
        )


        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.toolbartitle.text = title
        val view = dialogBinding.imaggeview
        // A null value leaves the image view on its layout default, because ItemLoadImage skips
        // null input.
        ItemLoadImage(view, value)

        dialogBinding.backarrowIV.setOnClickListener(DismissIfShowingListener(dialog))

        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()

    }


    /**
     * Keeps only the menu items offered on the restaurant's current weekday, judged by their
     * openOn day flags. Below API level O, the input list itself comes back unfiltered. Otherwise
     * a new filtered list is returned and the input is left untouched.
     */
    @SuppressLint("DefaultLocale")
    fun removeItems(itemList: ArrayList<MenuItem>, timeZone: TimeZoneInfo): ArrayList<MenuItem> {
        var tempList: ArrayList<MenuItem> = itemList
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The weekday comes from restaurant-local time, so near midnight it can differ from
            // the device's day. With a +2 hour difference and a base time of 23:30, the filter
            // already uses the next day.
            val localDay =
                LocalDateTime.now(ZoneId.of(getTimeZone("US").id)).plusHours(timeZone.hoursDifference)
                    .plusMinutes(timeZone.minutesDifference)
            val today = LocalDate.of(
                localDay.year,
                localDay.monthValue,
                localDay.dayOfMonth
            )
            // Each of the seven English short names has a branch after lowercasing. On O and
            // above, the filtered list is therefore the result every time.
            when (today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                .lowercase()) {
                "sun" -> tempList = removeSunItems(itemList)
                "mon" -> tempList = removeMonItems(itemList)
                "tue" -> tempList = removeTueItems(itemList)
                "wed" -> tempList = removeWedItems(itemList)
                "thu" -> tempList = removeThuItems(itemList)
                "fri" -> tempList = removeFriItems(itemList)
                "sat" -> tempList = removeSatItems(itemList)
            }
        }
        return tempList
    }

    /**
     * Builds a new list of the items whose Sunday flag is "T", preserving input order. An empty
     * input gives an empty list. The six sibling helpers below apply the same rule to their own
     * day's flag.
     */
    private fun removeSunItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            // The comparison ignores case, so "t" also counts. availableOn and isAvailableItems
            // need an exact "T".
            if (itemList[i].openOn.sun.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    /**
     * Like every day helper here, it returns a fresh list even when every item qualifies. The
     * caller's list is never modified.
     */
    private fun removeMonItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.mon.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    private fun removeTueItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.tue.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    private fun removeWedItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.wed.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    private fun removeThuItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.thu.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    private fun removeFriItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.fri.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }

    private fun removeSatItems(itemList: ArrayList<MenuItem>) : ArrayList<MenuItem>{
        val temp= ArrayList<MenuItem>()
        for (i in 0 until itemList.size) {
            if (itemList[i].openOn.sat.equals("T", ignoreCase = true))
                temp.add(itemList[i])
        }
        return temp
    }


    /**
     * Returns restaurant-local now as "yyyy-MM-dd HH:mm:ss.SSS". getTime, isAvailableCategory and
     * isAvailableItems parse that same shape. Both branches add the hour and minute differences to
     * the base clock.
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(timeZone: TimeZoneInfo): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateTime: LocalDateTime =
                LocalDateTime.now(ZoneId.of(getTimeZone("US").id)).plusHours(timeZone.hoursDifference)
                    .plusMinutes(timeZone.minutesDifference)

            dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))
        } else {
            // Below O: epoch milliseconds plus the offsets, then formatted by SimpleDateFormat. A
            // hoursDifference of 2 and a minutesDifference of 30 add 7,200,000 + 1,800,000 =
            // 9,000,000 ms.
            val tz = getTimeZone("US")
            val d = Calendar.getInstance(tz)
            val time = d.time.time + (timeZone.hoursDifference * 60 * 60000) + timeZone.minutesDifference * 60000
            val date = Date(time)

            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
        }
    }


    /**
     * Parses a JSON array of coupon objects into Coupon instances, in array order. Text that is
     * not a JSON array throws JSONException from the constructor, which sits outside the try.
     * Inside the loop every key is required. The first missing or mistyped value ends parsing
     * silently, and the coupons read before it are returned.
     */
    @Throws(JSONException::class)
    fun getDataArray(responseData: String): ArrayList<Coupon> {
        val couponList = ArrayList<Coupon>()
        val array = JSONArray(responseData)
        try {
            for (i in 0 until array.length()) {
                val jsonObject = array.getJSONObject(i)
                val coupon = Coupon()
                coupon.issueDate = jsonObject.getString("IssueDate")
                coupon.expDate = jsonObject.getString("ExpDate")
                coupon.useDate = jsonObject.getString("UseDate")
                coupon.status = jsonObject.getString("Status")
                // getLong and getDouble also accept numeric strings. A value that cannot be read
                // as a number throws, and the catch below ends the loop at that coupon.
                coupon.usageCountLeft = jsonObject.getLong("UsageCountLeft")
                coupon.custCouponId = jsonObject.getLong("CustCouponId")
                coupon.type = jsonObject.getString("Type")
                coupon.couponCode = jsonObject.getString("CouponCode")
                coupon.description = jsonObject.getString("Description")
                coupon.name = jsonObject.getString("Name")
                coupon.discount = jsonObject.getDouble("Discount")
                coupon.preTax = jsonObject.getString("PreTax")
                coupon.active = jsonObject.getString("Active")
                coupon.minOrderAmt = jsonObject.getDouble("MinOrderAmt")
                coupon.couponImage = jsonObject.getString("CouponImage")
                couponList.add(coupon)
            }
        } catch (e: Exception) {
        }
        return couponList
    }


    /**
     * Restaurant-local now as a Date. On O and above the value goes through "MM/dd/yyyy hh:mm:ss"
     * text and getDateFromString, which returns null when parsing fails. Below O the Date is built
     * directly from epoch milliseconds plus the offsets, so it is never null there.
     */
    fun getDate(timeZone: TimeZoneInfo): Date? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateTime: LocalDateTime =
                LocalDateTime.now(ZoneId.of(getTimeZone("US").id)).plusHours(timeZone.hoursDifference)
                    .plusMinutes(timeZone.minutesDifference)

            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss")

            getDateFromString(dateTime.format(formatter))
        } else {
            val tz = getTimeZone("US")
            val d = Calendar.getInstance(tz)
            val time = d.time.time + (timeZone.hoursDifference * 60 * 60000) + timeZone.minutesDifference * 60000
            Date(time)

        }
    }


    /**
     * Due timestamp for an order that is ready orderReadyTime minutes from now, in the "yyyy-MM-dd
     * HH:mm:ss.SSS" shape. On O and above, at a restaurant-local time of 12:40, a value of 25
     * gives 13:05.
     */
    @SuppressLint("SimpleDateFormat")
    fun getReadyTime(orderReadyTime: Long, timeZone: TimeZoneInfo): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateTime: LocalDateTime =
                LocalDateTime.now(ZoneId.of(getTimeZone("US").id)).plusHours(timeZone.hoursDifference)
                    .plusMinutes(timeZone.minutesDifference).plusMinutes(orderReadyTime)
            dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))
        } else {
            val d = Calendar.getInstance(getTimeZone("US"))
            // Minutes are converted at 60,000 ms each, so 25 adds 1,500,000 ms to the current
            // epoch value.
            val time = d.time.time + orderReadyTime * 60000
            val date = Date(time)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date)
        }
    }


    /**
     * Parses a due string in the shape getCurrentDate writes, using Locale.US and the device zone.
     * Unparseable text is logged and replaced by the current time, so callers get a Date even from
     * bad input. A wrong due string therefore silently turns into "now".
     */
    fun getTime(dueOn: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
        return try {
            format.parse(dueOn)
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }
    }


    /**
     * Long date plus short time in US style, rendered in the device's default zone.
     */
    fun getProperDayTime(date: Date): String {
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Short date and short time in US style, in the device's default zone.
     */
    fun getProperDayTime2(date: Date): String {
        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US)
        return dateFormat.format(date)
    }

    /**
     * Hour and minute only, in US short style.
     */
    fun getProperDayTime3(date: Date): String {
        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US)
        return dateFormat.format(date)
    }


    /**
     * Selects the Today tab: shows the same-day picker and the "select any time" hint, and records
     * code 1. scheduleOrder also calls it as the fallback when ASAP is not offered or the Today
     * tab is hidden.
     */
    fun onClickToday(dialogBinding: AlertDialogBinding, context: Context, cartData: CartData) {
        dialogBinding.todaylay.isSelected = true
        dialogBinding.todaytext.isSelected = true
        dialogBinding.asaptext.isSelected = false
        dialogBinding.asaplay.isSelected = false
        dialogBinding.laterlay.isSelected = false
        dialogBinding.latertext.isSelected = false
        dialogBinding.topmessage.visibility = View.VISIBLE
        dialogBinding.topmessage.text = context.getString(R.string.select_any_time)
        dialogBinding.todaytext.setTypeface(dialogBinding.todaytext.typeface, Typeface.BOLD)
        dialogBinding.todaytext.setTextColor(ContextCompat.getColor(context, R.color.white_color))
        dialogBinding.asaptext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBinding.asaptext.setTypeface(dialogBinding.asaptext.typeface, Typeface.NORMAL)
        dialogBinding.latertext.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
        dialogBinding.latertext.setTypeface(dialogBinding.latertext.typeface, Typeface.NORMAL)
        dialogBinding.timeselectedlay.visibility = View.VISIBLE
        dialogBinding.latertimeselectedlay.visibility = View.GONE
        cartData.setTimeSelection(1)
    }

    /**
     * Requests fine location through Dexter. check() starts the request, and the result goes to a
     * CodeScannerPermissionListener built with the callback and the activity.
     */
    fun requestLocationPermission(context: Activity, permissionCallback: PermissionCallback) {
        Dexter.withActivity(context).withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(
                CodeScannerPermissionListener(
                    permissionCallback,
                    context
                )
            ).check()
    }

    /**
     * Same Dexter request for CALL_PHONE, answered through ScannerPermissionListener.
     */
    fun requestPhonecallPermission(context: Activity, permissionCallback: PermissionCallback) {
        Dexter.withActivity(context).withPermission(Manifest.permission.CALL_PHONE)
            .withListener(ScannerPermissionListener(permissionCallback, context)).check()
    }

    /**
     * Lists the weekdays a menu item is offered, Monday first, joined with commas and a final " &
     * ". Flags must be exactly "T". Flags on mon, wed and fri give "Monday, Wednesday & Friday", a
     * single day gives just its name, and a null item or no days gives an empty result.
     */
    fun availableOn(menuItem: MenuItem?): String {
        val daysOn: ArrayList<String> = ArrayList()
        val str: StringBuilder = StringBuilder()

        if (menuItem?.openOn?.mon == "T") {
            daysOn.add("Monday")
        }
        if (menuItem?.openOn?.tue == "T") {
            daysOn.add("Tuesday")
        }
        if (menuItem?.openOn?.wed == "T") {
            daysOn.add("Wednesday")
        }
        if (menuItem?.openOn?.thu == "T") {
            daysOn.add("Thursday")
        }
        if (menuItem?.openOn?.fri == "T") {
            daysOn.add("Friday")
        }
        if (menuItem?.openOn?.sat == "T") {
            daysOn.add("Saturday")
        }
        if (menuItem?.openOn?.sun == "T") {
            daysOn.add("Sunday")
        }
        // The last entry gets no separator and the one before it gets " & ". That is why two days
        // read "Saturday & Sunday" with no comma.
        for (i in 0 until daysOn.size) {
            if (i == daysOn.size - 1) {
                str.append(daysOn[i])
            } else if (i == daysOn.size - 2) {
                str.append("${daysOn[i]} & ")
            } else {
                str.append("${daysOn[i]}, ")
            }
        }
        return str.toString()
    }


    /**
     * Opens the system app-details page for this package, where the user can change permissions.
     * No new-task flag is added, so the context should be an Activity. Starting from another kind
     * of context can throw.
     */
    fun openSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Storage read and write permission names, kept as a mutable array on the object, so any
     * caller can replace or change it.
     */
    var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Alert explaining that an account already exists for this email. Continue hands the pending
     * request to ContinueClickListener, and Cancel goes to CancelOnlyClickListener. The title,
     * message and button labels are fixed English text, not string resources.
     */
    fun openConfirm(context: Context, request: ServiceRequest, dialogContinoue: ContinueCallback) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Thank you for logging")
        builder.setMessage(
            ("An online order account exists with this eMail Id for Example Eateries.\n" +
                    "\nYou can:\n" +
                    "Please click on Continue, to use the same account (You will have to " +
                    "verify your password to associate your Google account with the existing account for " +
                    "online ordering. This will have to be done only once.)\n" +
                    "\nPlease click on cancel,if you do not own this online ordering account. " +
                    "We regret that you will not be able to use your Google login.")
        )

        builder.setPositiveButton("Continue",
            ContinueClickListener(dialogContinoue, request)
        )
        builder.setNegativeButton("Cancel",CancelOnlyClickListener)
        builder.show()
    }

    /**
     * Returns whatever isRestaurantOpen last stored. The reset value means no open window was
     * found or the state was cleared.
     */
    fun getOpenCloseTime(): String {
        return openclosetime
    }

    /**
     * Clears every schedule field on the object. isRestaurantOpen calls it first, so flags and
     * windows from an earlier check never carry over.
     */
    fun intilizeAll() {
        openclosetime = ""
        deliverytime = ""
        pickuptime = ""
        IsdeliveryTime = false
        IsPickupTime = false
        openDateTime = null
        closeDateTime = null
        openTime = null
        closeTime = null
    }

    /**
     * Explains that a permission is missing and offers to open app settings through
     * SettingsClickListener. Cancel uses the shared CancelClickListener.
     */
    fun showSettingsDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Need Permissions")
        builder.setMessage("This Application needs permission to use this feature. You can grant them in app settings.")
        builder.setPositiveButton("GOTO SETTINGS",SettingsClickListener(activity))
        builder.setNegativeButton("Cancel", CancelClickListener)
        builder.show()
    }


    /**
     * Turns "HH:mm:ss" text into "hh:mm a", for example "09:15:00" into "09:15 AM". A null time
     * formats the current time, and text that does not parse throws ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    fun getFormateTime(time: String?): String {
        val inputFormat = SimpleDateFormat("HH:mm:ss")
        val outputFormat = SimpleDateFormat("hh:mm a")
        var date = Date()
        if (time != null) {
            date = inputFormat.parse(time)!!
        }
        return outputFormat.format(date)
    }

    /**
     * Maps a country code to the locale used for currency: "IN" to en-IN, "US" and "AU" to en-US,
     * and any other code to en-IN.
     */
    private fun initFormat(countryCode: String): Locale {
        return when (countryCode) {
            "IN" -> Locale("en", "IN")
            "US" -> Locale("en", "US")
            "AU" -> Locale("en", "US")
            else -> {
                Locale("en", "IN")
            }
        }
    }

    /**
     * Currency formatter for the mapped locale, with at least two decimals. For "US", 5 formats as
     * "$5.00". A new instance is returned each call, so a caller may change it without affecting
     * others.
     */
    fun getFormat(countryCode: String): NumberFormat {
        val format: NumberFormat = NumberFormat.getCurrencyInstance(initFormat(countryCode))
        format.minimumFractionDigits = 2
        return format
    }


    /**
     * Encodes s as UTF-8 Base64 on a single line, so "hi" becomes "aGk=". DEFAULT breaks long
     * output into lines, and the replace removes those breaks.
     */
    fun encodeString(s: String): String {
        var binaryData: ByteArray? = null
        try {
            binaryData = s.toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        if (binaryData==null)
            binaryData = ByteArray(0)
        return Base64.encodeToString(binaryData, Base64.DEFAULT).replace("\n","")
    }

    /**
     * Reverses encodeString, turning Base64 back into UTF-8 text: "aGk=" gives "hi". Input that is
     * not valid Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
     * here.
     */
    fun decodeString(encoded: String): String {
        val byteArray: ByteArray = Base64.decode(encoded, Base64.DEFAULT)
        var decodedString: String? = null
        try {
            decodedString = String(byteArray, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return decodedString?:""
    }


    /**
     * Returns a fresh list of five permission scope names on every call, so a caller can add to or
     * remove from it without affecting later callers.
     */
    fun getPermission(): Collection<String> {
        val permissions = ArrayList<String>()
        permissions.add("email")
        permissions.add("public_profile")
        permissions.add("user_birthday")
        permissions.add("user_hometown")
        permissions.add("user_friends")
        return permissions
    }

    /**
     * Parses "MM/dd/yyyy hh:mm:ss" text in the device zone. Null input, or any exception from
     * parsing, gives null.
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateFromString(strDate: String?): Date? {
        val formatter = SimpleDateFormat("MM/dd/yyyy hh:mm:ss")
        try {
            return strDate?.let { formatter.parse(it) }
        } catch (e: Exception) {
        }
        return null
    }


    /**
     * Turns the six numbered factor and label slots of an add-on option into cart modifiers, in
     * slot order. A slot is used only when its factor is non-null and its label non-empty, so gaps
     * are skipped. Every modifier produced carries the option's id as text. An option with slots 1
     * and 3 filled yields two modifiers tagged with the same id.
     */
    fun getModifierList(addOnOptionModifier1: AddOnOption): ArrayList<CartModifier> {
        val modifierList = ArrayList<CartModifier>()
        if (addOnOptionModifier1.factor1 != null && !addOnOptionModifier1.label1.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor1
            modifier.label = addOnOptionModifier1.label1
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        if (addOnOptionModifier1.factor2 != null && !addOnOptionModifier1.label2.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor2
            modifier.label = addOnOptionModifier1.label2
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        if (addOnOptionModifier1.factor3 != null && !addOnOptionModifier1.label3.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor3
            modifier.label = addOnOptionModifier1.label3
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        if (addOnOptionModifier1.factor4 != null && !addOnOptionModifier1.label4.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor4
            modifier.label = addOnOptionModifier1.label4
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        if (addOnOptionModifier1.factor5 != null && !addOnOptionModifier1.label5.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor5
            modifier.label = addOnOptionModifier1.label5
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        if (addOnOptionModifier1.factor6 != null && !addOnOptionModifier1.label6.isNullOrEmpty()) {
            val modifier = CartModifier()
            modifier.factor = addOnOptionModifier1.factor6
            modifier.label = addOnOptionModifier1.label6
            modifier.text = addOnOptionModifier1.id.toString()
            modifierList.add(modifier)
        }
        return modifierList
    }


    /**
     * Checks a phone number by country code, by counting characters after light normalization.
     * "IN" needs 13 characters with a "+91" prefix, or 10 without it after one leading 0 is
     * removed. "US" removes "+1", parentheses and dashes through getUSANo and needs 10. Any other
     * code applies the "+61"/13 or 10 rule. Only the count is compared. For example, US
     * "555-123-4567" becomes "5551234567" and passes.
     */
    fun isPhoneNumberValid(phonenoin: String, country_code: String): Boolean {
        var mobileo = phonenoin
        if (country_code == "IN") {
            if (mobileo.startsWith("+91")) {
                // The trim drops leading and trailing spaces and control characters before
                // counting, so "+91" followed by ten characters makes 13.
                if (mobileo.trim { it <= ' ' }.length != 13) {
                    return false
                }
            } else {
                if (mobileo.startsWith("0")) {
                    mobileo = mobileo.substring(1)
                }
                if (mobileo.trim { it <= ' ' }.length != 10) {
                    return false
                }
            }
            return true
        }
        // Both US branches end with the same getUSANo check, because getUSANo also strips "+1".
        // The only difference is the single leading 0 removed when there is no "+1" prefix.
        if (country_code == "US") {
            if (mobileo.startsWith("+1")) {
                val usNumber = getUSANo(mobileo)
                if (usNumber.trim { it <= ' ' }.length != 10) {
                    return false
                }
            } else {
                if (mobileo.startsWith("0")) {
                    mobileo = mobileo.substring(1)
                }
                val usNumber = getUSANo(mobileo)
                if (usNumber.trim { it <= ' ' }.length != 10) {
                    return false
                }
            }
            return true
        }
        // Reached for every code other than IN and US. "+61" followed by ten characters makes 13,
        // and a number without it needs 10 after one leading 0 is dropped.
        if (mobileo.startsWith("+61")) {
            if (mobileo.trim { it <= ' ' }.length != 13) {
                return false
            }
        } else {
            if (mobileo.startsWith("0")) {
                mobileo = mobileo.substring(1)
            }
            if (mobileo.trim { it <= ' ' }.length != 10) {
                return false
            }
        }
        return true
    }

    /**
     * True for "" and for whitespace-only text such as "   ". isBlank alone already covers both
     * cases.
     */
    fun isFieldEmpty(value:String):Boolean{
        return value.isEmpty() || value.isBlank()
    }

    /**
     * Removes one leading "+1" and every "(", ")" and "-", but keeps spaces and all other
     * characters. "+1 (555) 123-4567" becomes " 555 1234567", which still has an inner space when
     * isPhoneNumberValid counts it.
     */
    fun getUSANo(mobileo: String): String {
        var value:String  = mobileo

        val phonenoinTemp = StringBuilder()
        if (value.startsWith("+1")) {
            value = value.replaceFirst("+1", "")
        }
        for (i in value.indices) {
            val ch = value[i]
            if (ch.toString() != "(") {
                if (ch.toString() != ")") {
                    if (ch.toString() != "-") {
                        phonenoinTemp.append(ch.toString())
                    }
                }
            }
        }
        return phonenoinTemp.toString()
    }

    /**
     * Shows a Restrurent-themed dialog asking for a phone number, greeting the user by the first
     * word of the signed-in name. Submit goes to AppPhoneSubmitClickListener, which receives the
     * submitter and an AppPhoneSubmitCallback holding the same binding, flag and dialog. Cancel
     * goes to CancelSubmitClickListener. The from value is only logged here.
     */
    @SuppressLint("SetTextI18n")
    fun getPhoneNo(context: Context,from:Int, requestSigin: ServiceRequest, submitter: PhoneSubmitter) {
        Log.d("From-",from.toString())
        val dialog = Dialog(context, R.style.Restrurent)
        // shared between the submit listener and its callback
        val isClick = Ref.BooleanRef()
        isClick.element = false
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context.applicationContext)

        val dialogPhoneNoBinding: AppPhoneNoBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_phone_no,
                null,
                false
            )

        dialog.setCancelable(true)
        dialog.setContentView(dialogPhoneNoBinding.root)


        // The first word is everything before the first space of fName. Any null along the chain
        // makes name null.
        val name = requestSigin.data?.customerFBData?.fName?.split(" ")?.get(0)
        // A first word that is the text "null" gets the greeting without a name.
        if (!name.equals("null")){
            dialogPhoneNoBinding.titel.text = "Hello, $name!!"
        }
        else{
            dialogPhoneNoBinding.titel.text = "Hello,"
        }

        dialogPhoneNoBinding.cancel.setOnClickListener(CancelSubmitClickListener(dialog, submitter))
        // The callback is built before the click listener so the listener can pass results to code
        // that holds this dialog and binding.
        val submitCallback = AppPhoneSubmitCallback(
            dialogPhoneNoBinding,
            isClick,
            dialog
        )
        dialogPhoneNoBinding.submit.setOnClickListener(
            AppPhoneSubmitClickListener(
                dialogPhoneNoBinding,
                context,
                isClick,
                submitter,
                submitCallback
            )
        )


        val window: Window? = dialog.window
        if (window != null) {
            // A white window background, unlike the transparent one in the alert builders, so the
            // themed dialog is filled behind its layout.
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window.attributes.gravity = Gravity.NO_GRAVITY
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Password prompt shaped like getPhoneNo: a greeting from the first word of the name, Submit
     * through PhoneSubmitClickListener with a PhoneSubmitCallback bound to this dialog, and Cancel
     * closing it through CloseClickListener.
     */
    @SuppressLint("SetTextI18n")
    fun getPassword(context: Context, requestSigin: ServiceRequest, submitter: PhoneSubmitter) {
        val dialog = Dialog(context, R.style.Restrurent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context.applicationContext)

        val dialogPasswordNoBinding: DialogPasswordNoBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_password_no,
                null,
                false
            )

        dialog.setCancelable(true)
        dialog.setContentView(dialogPasswordNoBinding.root)


        val name = requestSigin.data?.customerFBData?.fName?.split(" ")?.get(0)

        dialogPasswordNoBinding.titel.text = "Hello, $name!!"

        val submitCallback = PhoneSubmitCallback(dialogPasswordNoBinding, dialog)
        dialogPasswordNoBinding.submit.setOnClickListener(
            PhoneSubmitClickListener(
                dialogPasswordNoBinding,
                context,
                submitter,
                submitCallback
            )
        )
        dialogPasswordNoBinding.cancel.setOnClickListener(CloseClickListener(dialog))

        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window.attributes.gravity = Gravity.NO_GRAVITY
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Builds the "hh:mm a" slot labels for the schedule spinners, 15 minutes apart, from the
     * window isRestaurantOpen stored. Each pass steps first and appends afterwards, so labels
     * begin 25 minutes after the open-plus-ten starting point. An 11:00 opening gives 11:25 AM,
     * 11:40 AM and so on, while the value before each step stays inside the window. The date-time
     * branches check size before appending, so they stop at 31 labels.
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeSet(cutcurrentTime: Boolean, openTiming: Boolean, timeZone: TimeZoneInfo): ArrayList<String> {

        val array: ArrayList<String> = ArrayList()
        // Same day while open: counting starts 10 minutes after the current restaurant-local time,
        // so at 14:00 the first label is 02:25 PM. openDateTime and closeDateTime must already be
        // set, or the !! throws.
        if (cutcurrentTime && openTiming) {
            val currentTime: LocalTime? = LocalDateTime.now(
                ZoneId.of(getTimeZone("US").id)
            ).plusHours(timeZone.hoursDifference)
                .plusMinutes(timeZone.minutesDifference).toLocalTime()
            var cTime: LocalTime? = currentTime?.plusMinutes(10)
            // The bounds here are compared as times of day taken from the stored date-times. Their
            // dates play no part in this loop.
            while (cTime!!.isAfter(openDateTime!!.toLocalTime()) && cTime.isBefore(
                    closeDateTime!!.toLocalTime()
                ) && array.size <= 30
            ) {
                cTime = cTime.plusMinutes(15)
                try {
                    array.add(cTime.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (!cutcurrentTime && openTiming) {
            if (openDateTime != null && closeDateTime != null) {
                // Before today's opening, slots run from the opening time. The 31-label cap
                // applies here too.
                if (LocalDateTime.now(ZoneId.of(getTimeZone("US").id)).plusHours(timeZone.hoursDifference)
                        .plusMinutes(timeZone.minutesDifference).isBefore(openDateTime)
                ) {
                    var slotTime: LocalTime? = openDateTime?.toLocalTime()?.plusMinutes(10)
                    while (slotTime!!.isAfter(openDateTime!!.toLocalTime()) && slotTime.isBefore(
                            closeDateTime!!.toLocalTime()
                        ) && array.size <= 30
                    ) {
                        slotTime = slotTime.plusMinutes(15)
                        array.add(slotTime.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase())
                    }
                } else {
                    // Once the opening has passed, full date-times are compared, so a close on the
                    // next date still yields slots. With an 18:00 open and a 02:00 close, counting
                    // continues past midnight until the cap or the close.
                    var openingTimeTemp: LocalDateTime? = openDateTime?.plusMinutes(10)
                    while (openingTimeTemp!!.isAfter(openDateTime) && openingTimeTemp.isBefore(
                            closeDateTime
                        ) && array.size <= 30
                    ) {
                        openingTimeTemp = openingTimeTemp.plusMinutes(15)
                        array.add(openingTimeTemp.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase())
                    }
                }
            } else {
                // Time-only fallback, used only while the current time is still before openTime.
                // This loop has no size cap and continues while the value before each step is
                // before closeTime.
                if (openTime != null && closeTime != null) {
                    if (LocalTime.now(
                            ZoneId.of(getTimeZone("US").id)
                        ).plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .isBefore(openTime)
                    ) {
                        var slotTime: LocalTime? = openTime?.plusMinutes(10)
                        while (slotTime!!.isAfter(openTime) && slotTime.isBefore(
                                closeTime
                            )
                        ) {
                            slotTime = slotTime.plusMinutes(15)
                            array.add(slotTime.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase())
                        }
                    }
                }
            }
        } else {
            // Any-day list, used when openTiming is false: slots start from the opening time
            // regardless of the current time. The date-time window is tried first and the
            // time-only window second. With neither stored, the list is empty.
            if (openDateTime != null && closeDateTime != null) {
                var cTime2: LocalTime? = openDateTime?.toLocalTime()?.plusMinutes(10)
                while (cTime2!!.isAfter(openDateTime!!.toLocalTime()) && cTime2.isBefore(
                        closeDateTime!!.toLocalTime()
                    ) && array.size <= 30
                ) {
                    cTime2= cTime2.plusMinutes(15)
                    array.add(
                        cTime2.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase()
                    )
                }
            } else {
                if (openTime != null && closeTime != null) {
                    var cTime2: LocalTime? = openTime?.plusMinutes(10)
                    while (cTime2!!.isAfter(openTime) && cTime2.isBefore(closeTime)) {
                        cTime2= cTime2.plusMinutes(15)
                        array.add(cTime2.format(DateTimeFormatter.ofPattern("hh:mm a")).uppercase())
                    }
                }
            }
        }
        // Empty when no window was stored, for example after a closed-day result, which leaves all
        // four bound fields null.
        return array
    }


    /**
     * Pads to at least two digits: 7 gives "07", 12 gives "12", 123 stays "123", and -5 gives
     * "-05".
     */
    fun getTwoDigitNumber(time: Int): String {
        return DecimalFormat("00").format(time)
    }

    /**
     * Checks whether dateTime lies strictly between the category's open and close times on today's
     * restaurant-local date. Open and close strings that are equal ignoring case mean always
     * available. A null category also counts as available, because both strings fall back to the
     * same default. Bounds are exclusive, so a category opening at 11:00:00 is unavailable at
     * exactly 11:00:00.000.
     */
    fun isAvailableCategory(menuCategory: MenuCategory?, timeZone: TimeZoneInfo, dateTime: String?): Boolean {
        val openTime = menuCategory?.openTime ?: ""
        val closeTime = menuCategory?.closeTime ?: ""
        var available = true
        if (!openTime.equals(closeTime, ignoreCase = true)) {
            // dateTime must match "yyyy-MM-dd HH:mm:ss.SSS" exactly, three fraction digits
            // included, or parsing throws.
            val now = LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))
            val localDay = LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
            // The window's date comes from restaurant-local today, while the compared moment comes
            // from the caller's text. A dateTime on another day is therefore judged against
            // today's window.
            val openingTime = LocalDateTime.of(localDay.toLocalDate(), LocalTime.parse(menuCategory?.openTime))
            val closingTime = LocalDateTime.of(localDay.toLocalDate(), LocalTime.parse(menuCategory?.closeTime))
            if (!now.isAfter(openingTime) || !now.isBefore(closingTime)) {
                available = false
            }
        }
        return available
    }

    /**
     * Decides by weekday only. It parses dateTime, takes the English short name of its day, and
     * requires that day's flag to be exactly "T". A null item, or an item without openOn, gives
     * false.
     */
    fun isAvailableItems(menuItem: MenuItem?, dateTime: String?): Boolean {
        val now = LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"))
        val dayName = now.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        when (dayName.lowercase()) {
            "mon" -> return menuItem?.openOn?.mon == "T"
            "tue" -> return menuItem?.openOn?.tue == "T"
            "wed" -> return menuItem?.openOn?.wed == "T"
            "thu" -> return menuItem?.openOn?.thu == "T"
            "fri" -> return menuItem?.openOn?.fri == "T"
            "sat" -> return menuItem?.openOn?.sat == "T"
            "sun" -> return menuItem?.openOn?.sun == "T"
        }
        return false
    }

    /**
     * Looks up today's restaurant-local weekday in service.openOn and accepts "T" in either case.
     * A null openOn or day value makes the nullable equals return false.
     */
    fun isAvailableService(service: Service, timeZone: TimeZoneInfo): Boolean {
        val localDay = LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
        val date = LocalDate.of(localDay.year, localDay.monthValue, localDay.dayOfMonth)
        val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        when (dayName.lowercase()) {
            "mon" -> return service.openOn?.mon.equals("T", ignoreCase = true)
            "tue" -> return service.openOn?.tue.equals("T", ignoreCase = true)
            "wed" -> return service.openOn?.wed.equals("T", ignoreCase = true)
            "thu" -> return service.openOn?.thu.equals("T", ignoreCase = true)
            "fri" -> return service.openOn?.fri.equals("T", ignoreCase = true)
            "sat" -> return service.openOn?.sat.equals("T", ignoreCase = true)
            "sun" -> return service.openOn?.sun.equals("T", ignoreCase = true)
        }
        return false
    }

    /**
     * Reports closed when today's schedule entry is marked "T" or when the year mask has anything
     * other than '1' at today's position. Every entry whose day matches is checked, so extra
     * entries can only add closures. With no matching entry the result is false. An entry with a
     * null day throws from the !!.
     */
    fun isRestaurantCloseToday(
        schedule: List<Schedule>,
        openOrCloseYearMask: String,
        timeZone: TimeZoneInfo
    ): Boolean {
        val localday = LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
        val date = LocalDate.of(localday.year, localday.monthValue, localday.dayOfMonth)
        val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        var closed = false
        for (i in 0 until schedule.size) {
            if (dayName.equals(schedule[i].day!!, ignoreCase = true)) {
                // A "T" closed flag closes the day outright, and the mask check below can also
                // close a day the schedule marks open.
                if (schedule[i].closed.equals("T")) {
                    closed = true
                }
                // the year mask holds one character per day of the year
                if (openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() != "1") {
                    // The position comes from the device calendar's day of year, not
                    // restaurant-local time: on the 32nd day, index 31 is read. The mask must be
                    // at least as long as that day number, or the array access throws.
                    closed = true
                }
            }
        }
        return closed
    }

    /**
     * Decides whether the restaurant is open now and fills the object's schedule state along the
     * way. It resets that state, picks today's entry, and tests the restaurant-local clock against
     * the OT1–CT1 window, then the OT2–CT2 window. Inside either window it returns the year-mask
     * verdict for today; otherwise it returns false. Pickup and delivery flags come from the
     * FirstOrd–LastOrd and FirstDel–LastDel ranges.
     */
    @SuppressLint("DefaultLocale")
    fun isRestaurantOpen(
        restaurentschedule: List<Schedule>,
        openOrCloseYearMask: String,
        timeZone: TimeZoneInfo
    ): Boolean {
        // Must come first: the branches below only ever set flags to true, so stale values would
        // otherwise survive into this result.
        intilizeAll()
        // Two strategies. On O and above, windows are anchored to dates, so overnight hours work.
        // Older versions compare bare times of day. Both end in the same shared fields.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val zonedDateTime: LocalDateTime =
                LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                    .plusHours(timeZone.hoursDifference)
                    .plusMinutes(timeZone.minutesDifference)

            val zonedDate = LocalDate.of(
                zonedDateTime.year,
                zonedDateTime.monthValue,
                zonedDateTime.dayOfMonth
            )
            val weekDay: String = zonedDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)

            // Entries are matched by English short day name, ignoring case. Every path after a
            // match returns, so a second entry for the same day is never read.
            for (i in 0 until restaurentschedule.size) {
                // Only "F" counts as open. Any other closed value, including null, reaches the
                // closed-day else at the end.
                if (weekDay.equals(
                        restaurentschedule[i].day!!,
                        ignoreCase = true
                    )
                ) if (restaurentschedule[i].closed.equals("F")) {

                    // Restaurant-local time of day. It decides which date each window below is
                    // anchored to.
                    val pickupTime: LocalTime =
                        LocalTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                    // The same moment with its date. It is compared against the anchored windows
                    // to decide the outcome.
                    val currentTime: LocalDateTime =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference)
                            .plusMinutes(timeZone.minutesDifference)
                    // LocalTime.parse accepts "HH:mm" or "HH:mm:ss". Anything else throws
                    // DateTimeParseException and aborts the whole check.
                    val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                    val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                    // Built from now with only hour and minute replaced, so seconds and fractions
                    // follow the current clock. The next statement fixes the date.
                    var openingTime: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(instantOne.hour).withMinute(instantOne.minute)

                    // If the current time is earlier than the opening time, the window is taken to
                    // have opened yesterday. With OT1 18:00 and CT1 02:00 at 01:00, opening
                    // anchors to yesterday 18:00 and closing becomes today 02:00, so 01:00 counts
                    // as inside.
                    openingTime = if (pickupTime.isBefore(instantOne)) {
                        openingTime?.with(currentTime.toLocalDate().minusDays(1))
                    } else {
                        openingTime?.withDayOfYear(currentTime.dayOfYear)
                    }
                    var closingTime: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(instantTwo.hour).withMinute(instantTwo.minute)

                    // A close earlier than the open marks an overnight window, which is placed on
                    // the day after the opening date. Otherwise both bounds share the opening
                    // date.
                    closingTime = if (instantOne.isAfter(instantTwo)) {
                        closingTime?.with(openingTime!!.toLocalDate().plusDays(1))
                    } else {
                        closingTime?.with(openingTime!!.toLocalDate())
                    }


                    // The second window is anchored the same way, with its own opening time
                    // deciding between yesterday and today.
                    val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                    val instantFour = LocalTime.parse(restaurentschedule[i].CT2)
                    var openingTime2: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(instantThree.hour).withMinute(instantThree.minute)

                    openingTime2 = if (pickupTime.isBefore(instantThree)) {
                        openingTime2?.with(currentTime.toLocalDate().minusDays(1))
                    } else {
                        openingTime2?.withDayOfYear(currentTime.dayOfYear)
                    }

                    var closingTime2: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(instantFour.hour).withMinute(instantFour.minute)

                    closingTime2 = if (instantThree.isAfter(instantFour)) {
                        closingTime2?.with(openingTime2!!.toLocalDate().plusDays(1))
                    } else {
                        closingTime2?.with(openingTime2!!.toLocalDate())
                    }

                    // The start of the delivery range is anchored by the first opening time, not
                    // by its own time, so it shares the OT1 window's date.
                    val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                    var deliveringTimeTemp: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(deliveringTime.hour).withMinute(deliveringTime.minute)

                    deliveringTimeTemp = if (pickupTime.isBefore(instantOne)) {
                        deliveringTimeTemp?.with(currentTime.toLocalDate().minusDays(1))
                    } else {
                        deliveringTimeTemp?.withDayOfYear(currentTime.dayOfYear)
                    }

                    val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)
                    var deliveringTime2T: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(deliveringTime2.hour).withMinute(deliveringTime2.minute)

                    // The end of the delivery range moves to the next date when FirstDel is later
                    // than CT1.
                    deliveringTime2T =
                        if (deliveringTime.isAfter(instantTwo)) {
                            deliveringTime2T?.with(deliveringTimeTemp!!.toLocalDate().plusDays(1))
                        } else {
                            deliveringTime2T?.with(deliveringTimeTemp!!.toLocalDate())
                        }
                    // The order range is anchored the same way: its start by the OT1 comparison,
                    // and its end moved a day when FirstOrd is later than CT1.
                    val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                    var pickupTimeTemp: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(pickupTimeOne.hour).withMinute(pickupTimeOne.minute)

                    pickupTimeTemp = if (pickupTime.isBefore(instantOne)) {
                        pickupTimeTemp?.with(currentTime.toLocalDate().minusDays(1))
                    } else {
                        pickupTimeTemp?.withDayOfYear(currentTime.dayOfYear)
                    }

                    val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)
                    var pickupTimeTwoTemp: LocalDateTime? =
                        LocalDateTime.now(ZoneId.of(getTimeZone("US").id))
                            .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)
                            .withHour(pickupTimeTwo.hour).withMinute(pickupTimeTwo.minute)
                    pickupTimeTwoTemp = if (pickupTimeOne.isAfter(instantTwo)) {
                        pickupTimeTwoTemp?.with(pickupTimeTemp!!.toLocalDate().plusDays(1))
                    } else {
                        pickupTimeTwoTemp?.with(pickupTimeTemp!!.toLocalDate())
                    }

                    // Stored before the in-window test, so getTimeSet has the first window even
                    // when this call returns false.
                    openDateTime = openingTime
                    closeDateTime = closingTime
                    // isAfter and isBefore are exclusive, so exactly the anchored opening moment
                    // does not count as open.
                    if (currentTime.isAfter(openingTime) && currentTime.isBefore(closingTime)) {
                        // Range text such as "11:00 AM-to-03:00 PM", built by getFormateTime.
                        // Schedule strings therefore need the "HH:mm:ss" shape there, or it throws
                        // ParseException.
                        openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                getFormateTime(restaurentschedule[i].CT1)
                        openDateTime = openingTime
                        closeDateTime = closingTime


                        // The delivery flag uses the date-anchored delivery range. The range text
                        // is stored on both branches.
                        if (currentTime.isAfter(deliveringTimeTemp) && currentTime.isBefore(deliveringTime2T)) {
                            IsdeliveryTime = true
                            val delivery = StringBuilder()
                            delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                .append(getFormateTime(restaurentschedule[i].LastDel))
                            deliverytime = delivery.toString()
                        } else {
                            val delivery = StringBuilder()
                            delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                .append(getFormateTime(restaurentschedule[i].LastDel))
                            deliverytime = delivery.toString()
                        }

                        // The pickup flag uses the anchored FirstOrd–LastOrd range the same way.
                        // The text is stored either way.
                        if (currentTime.isAfter(pickupTimeTemp) && currentTime.isBefore(pickupTimeTwoTemp)) {
                            IsPickupTime = true
                            val pickup = StringBuilder()
                            pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                .append(getFormateTime(restaurentschedule[i].LastOrd))
                            pickuptime = pickup.toString()
                        } else {
                            val pickup = StringBuilder()
                            pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                .append(getFormateTime(restaurentschedule[i].LastOrd))
                            pickuptime = pickup.toString()
                        }
                        // Being open by the clock still defers to the year mask: only a '1' at
                        // today's device day-of-year position returns true.
                        return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                    } else if (currentTime.isAfter(openingTime2) && currentTime.isBefore(closingTime2)) {
                        // Inside the second window, the stored text and date-time bounds switch to
                        // OT2–CT2, so getTimeSet builds slots from that window.
                        openclosetime = getFormateTime(restaurentschedule[i].OT2) + "-to-" +
                                getFormateTime(restaurentschedule[i].CT2)
                        openDateTime = openingTime2
                        closeDateTime = closingTime2

                        val delivery = StringBuilder()
                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                            .append(getFormateTime(restaurentschedule[i].LastDel))
                        deliverytime = delivery.toString()

                        val pickup = StringBuilder()
                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                        pickuptime = pickup.toString()
                        // In this window the flags compare plain times of day, not the anchored
                        // date-times used for the first window.
                        if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                            IsdeliveryTime = true
                        }

                        if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                            IsPickupTime = true
                        }
                        return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                    } else {
                        // Outside both windows, the range texts and flags are still filled for the
                        // getters, and the result is false.
                        val pickup = StringBuilder()
                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                        pickuptime = pickup.toString()

                        val delivery = StringBuilder()
                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                            .append(getFormateTime(restaurentschedule[i].LastDel))
                        deliverytime = delivery.toString()

                        if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                            IsPickupTime = true
                        }

                        if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                            IsdeliveryTime = true
                        }
                        return false
                    }
                } else {
                    // Closed day: both range strings are filled and the result is false. All four
                    // window fields stay null, so getTimeSet returns an empty list.
                    val pickup = StringBuilder()
                    pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                        .append(getFormateTime(restaurentschedule[i].LastOrd))
                    pickuptime = pickup.toString()

                    val delivery = StringBuilder()
                    delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                        .append(getFormateTime(restaurentschedule[i].LastDel))
                    deliverytime = delivery.toString()
                    return false
                }
            }
        } else {
            // Older versions use the device calendar's weekday without the restaurant offset, then
            // look for the schedule entry with that day name.
            val calendar = Calendar.getInstance()
            // The seven cases share one pattern. A closed day stores only the order range text. An
            // open day tests window 1, then window 2, then neither, comparing times of day
            // directly without anchoring dates.
            when (calendar[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        // Matches "sun" against the entry's lowercased day. Other days use equals
                        // with ignoreCase, which has the same effect.
                        if ("Sun".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // Anything other than "F", including null, counts as closed here.
                            if (!restaurentschedule[i].closed.equals("F")) {
                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                // The closed test comes before any parsing, so a closed day needs
                                // only FirstOrd and LastOrd to be readable, for the range text.
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                // Restaurant-local time of day. LocalTime arithmetic wraps at
                                // midnight, so a base time of 23:50 with a +1 hour difference
                                // gives 00:50.
                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                // openTime and closeTime are set to window 1 before any test, so
                                // getTimeSet has them on every open-day outcome.
                                openTime = instantOne
                                closeTime = instantTwo
                                // Inside window 1 the range text is stored and, after the flags,
                                // the year mask decides the result.
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    // Delivery bounds are exclusive: with a FirstDel of 11:00,
                                    // exactly 11:00 is not inside the range.
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // Example: inside a 09:00–14:00 window at 10:30, a '1' in the
                                    // mask returns true, and a '0' returns false even though the
                                    // clock is inside.
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    // Outside both windows, only the order range text and flag are
                                    // set. The delivery text and flag keep their reset values.
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // Closed by the clock. IsPickupTime may still be true if the
                                    // order range is open at this time.
                                    return false
                                }


                            }
                        }
                    }
                }
                // Monday: same structure as Sunday, with the day matched through equals ignoring
                // case.
                Calendar.MONDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Mon".equals(restaurentschedule[i].day!!, ignoreCase = true)) {
                            // A closed Monday stores only pickuptime. deliverytime keeps its reset
                            // value.
                            if (!restaurentschedule[i].closed.equals("F")) {
                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                // All six times are parsed before any comparison, so one malformed
                                // field throws even when only window 1 would be needed.
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                // Monday assigns the time-only bounds once up front and does not
                                // assign them again inside window 1.
                                openTime = instantOne
                                closeTime = instantTwo
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // A true result still needs the mask character for the
                                    // device's day of year, not the restaurant-local day.
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // Returns false from the window tests alone. The mask is not
                                    // read on this path.
                                    return false
                                }
                            }
                        }
                    }
                }
                // Tuesday: same open-day sequence of window 1, window 2, then neither.
                Calendar.TUESDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Tue".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // Any closed value other than "F" ends Tuesday here with false.
                            if (!restaurentschedule[i].closed.equals("F")) {
                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                // Computed once per call, so every comparison below uses the same
                                // moment.
                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                openTime = instantOne
                                closeTime = instantTwo
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)

                                    // The delivery range is tested only inside an open window.
                                    // Outside both windows, the pre-O branch leaves the delivery
                                    // flag as reset.
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // Both in-window exits return the mask verdict, and only the
                                    // exit outside both windows returns a plain false.
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return false


                                }
                            }
                        }
                    }
                }
                // Wednesday: matched by lowercase comparison, like Sunday.
                Calendar.WEDNESDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Wed".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // The closed flag must be exactly "F" to reach the open-day tests.
                            if (!restaurentschedule[i].closed.equals("F")) {
                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                // Restaurant-local time of day built from the base zone plus both
                                // differences.
                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                openTime = instantOne
                                closeTime = instantTwo
                                // Strict bounds: exactly at OT1, this test is false and the
                                // window-2 test runs next.
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return false


                                }
                            }


                        }
                    }
                }
                // Thursday: same pattern as the other days.
                Calendar.THURSDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Thu".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // A closed Thursday never needs valid window times, only FirstOrd and
                            // LastOrd for the text.
                            if (!restaurentschedule[i].closed.equals("F")) {
                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {

                                // These parses share the "HH:mm" or "HH:mm:ss" rule with the other
                                // days.
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                openTime = instantOne
                                closeTime = instantTwo
                                // With OT1 08:00 and CT1 12:00, a time of 11:59 is inside and
                                // 12:00 is not.
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }

                                    return false


                                }
                            }
                        }
                    }
                }
                // Friday: same pattern as the other days.
                Calendar.FRIDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Fri".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // Closed Friday returns false after storing the order range.
                            if (!restaurentschedule[i].closed.equals("F")) {

                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()

                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                // The same moment is used for the window, delivery and order
                                // tests.
                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                openTime = instantOne
                                closeTime = instantTwo
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo
                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // The mask index is the device calendar's day of year minus
                                    // one.
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return false


                                }
                            }
                        }
                    }
                }
                // Saturday, the last case. A weekday with no matching entry falls out of its loop
                // and reaches the final return.
                Calendar.SATURDAY -> {
                    for (i in 0 until restaurentschedule.size) {
                        if ("Sat".lowercase() == restaurentschedule[i].day!!.lowercase()) {
                            // Any closed value other than "F" stores the order range and returns
                            // false.
                            if (!restaurentschedule[i].closed.equals("F")) {

                                val pickup = StringBuilder()
                                pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                    .append(getFormateTime(restaurentschedule[i].LastOrd))
                                pickuptime = pickup.toString()
                                return false
                            } else if (restaurentschedule[i].closed.equals("F")) {
                                val instantOne = LocalTime.parse(restaurentschedule[i].OT1)
                                val instantTwo = LocalTime.parse(restaurentschedule[i].CT1)

                                val instantThree = LocalTime.parse(restaurentschedule[i].OT2)
                                val instantFour = LocalTime.parse(restaurentschedule[i].CT2)

                                val deliveringTime = LocalTime.parse(restaurentschedule[i].FirstDel)
                                val deliveringTime2 = LocalTime.parse(restaurentschedule[i].LastDel)

                                val pickupTimeOne = LocalTime.parse(restaurentschedule[i].FirstOrd)
                                val pickupTimeTwo = LocalTime.parse(restaurentschedule[i].LastOrd)

                                // Restaurant-local time of day, the same value the other cases
                                // compute.
                                val pickupTime: LocalTime =
                                    LocalTime.now(ZoneId.of(getTimeZone("US").id))
                                        .plusHours(timeZone.hoursDifference).plusMinutes(timeZone.minutesDifference)

                                openTime = instantOne
                                closeTime = instantTwo
                                if (pickupTime.isAfter(instantOne) && pickupTime.isBefore(instantTwo)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    // The window-1 result still depends on the mask character.
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else if (pickupTime.isAfter(instantThree) && pickupTime.isBefore(instantFour)) {
                                    openclosetime = getFormateTime(restaurentschedule[i].OT1) + "-to-" +
                                            getFormateTime(restaurentschedule[i].CT1)
                                    openTime = instantOne
                                    closeTime = instantTwo

                                    if (pickupTime.isAfter(deliveringTime) && pickupTime.isBefore(deliveringTime2)) {
                                        IsdeliveryTime = true
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    } else {
                                        val delivery = StringBuilder()
                                        delivery.append(getFormateTime(restaurentschedule[i].FirstDel)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastDel))
                                        deliverytime = delivery.toString()
                                    }

                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return openOrCloseYearMask.toCharArray()[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1].toString() == "1"


                                } else {
                                    if (pickupTime.isAfter(pickupTimeOne) && pickupTime.isBefore(pickupTimeTwo)) {
                                        IsPickupTime = true
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    } else {
                                        val pickup = StringBuilder()
                                        pickup.append(getFormateTime(restaurentschedule[i].FirstOrd)).append("-to-")
                                            .append(getFormateTime(restaurentschedule[i].LastOrd))
                                        pickuptime = pickup.toString()
                                    }
                                    return false
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no schedule entry names today, including an empty list. The result is
        // closed, and every shared field keeps its reset value.
        return false

    }

    /**
     * Builds, but does not show, the scheduling dialog: ASAP, Today and Later tabs, a same-day
     * time spinner, and a calendar with its own spinner for later days. It runs isRestaurantOpen
     * first so getTimeSet sees fresh windows, chooses which tabs appear from the cart's menu
     * flags, and attaches listeners that write the choice into cartdata. restrurent.timeZone must
     * be non-null, and so must calendar and its mask whenever a schedule exists.
     */
    fun scheduleOrder(
        mContext: Context,
        restrurent: Restaurant,
        cartdata: CartData,
        scheduleTimeCallback: ScheduleTimeCallback
    ): Dialog {
        val dialog = Dialog(mContext, R.style.Restrurent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(mContext.applicationContext)

        val dialogAlertBinding: AlertDialogBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_schedule_order, null, false
        )

        dialog.setCancelable(true)
        dialog.setContentView(dialogAlertBinding.root)

        // Shared by the calendar listener and the later-spinner listener, which combine a picked
        // date with a picked time.
        val calendar = Calendar.getInstance()
        val current = Calendar.getInstance(getTimeZone("US")).time
        // Restaurant-local now in epoch milliseconds. With a 1 hour difference it is now plus
        // 3,600,000.
        val time = current.time + (restrurent.timeZone!!.hoursDifference * 60 * 60000) +
                restrurent.timeZone!!.minutesDifference * 60000
        // 86,400,000 ms is one day, so the calendar starts at tomorrow's restaurant-local date.
        // The upper limit is seven days after the device's current time.
        dialogAlertBinding.calanderView.minDate = time + 86400000
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.DAY_OF_YEAR, 7)
        dialogAlertBinding.calanderView.maxDate = maxDate.timeInMillis

        val schedule = restrurent.schedule
        if (schedule != null) {
            // Also refreshes the shared schedule fields that the getTimeSet calls below read.
            val restaurantOpen = isRestaurantOpen(
                schedule,
                restrurent.calendar!!.openOrCloseYearMask!!,
                restrurent.timeZone!!
            )
            val menus = restrurent.menus
            if (menus != null) {
                // Finds the menu by id. A missing id counts as "0" and a missing cart menuId as 0,
                // and an id that is not numeric throws NumberFormatException. With no match, menu
                // is null and every flag test below fails.
                val menu = menus.find { (it.id ?: "0").toLong() == (cartdata.menuId ?: 0L) }
                // ASAP appears only when the menu's asap flag is "T" and the restaurant is open.
                // Otherwise Today is preselected and ASAP is hidden.
                if (menu?.asap.equals("T") && restaurantOpen) {
                    if (restaurantOpen) {
                        onClickAsap(dialogAlertBinding, mContext, cartdata)
                        dialogAlertBinding.asaplay.visibility = View.VISIBLE
                    } else {
                        onClickToday(dialogAlertBinding, mContext, cartdata)
                        dialogAlertBinding.asaplay.visibility = View.GONE
                    }
                } else {
                    onClickToday(dialogAlertBinding, mContext, cartdata)
                    dialogAlertBinding.asaplay.visibility = View.GONE
                }
                // When menu?.lt is "T", the Today list is built from the current time if the
                // restaurant is open, or from the opening time if it is not.
                if (menu?.lt.equals("T")) {
                    dialogAlertBinding.todaylay.visibility = View.VISIBLE
                    val timeSet = getTimeSet(restaurantOpen, true, restrurent.timeZone!!)
                    val adapter = ArrayAdapter(mContext, R.layout.spinner_list_item, timeSet)
                    dialogAlertBinding.selectTimeSpbinner.adapter = adapter
                } else {
                    // Otherwise Today is still made the selection through onClickToday, but its
                    // tab is hidden.
                    onClickToday(dialogAlertBinding, mContext, cartdata)
                    dialogAlertBinding.todaylay.visibility = View.GONE
                }
                // When menu?.fo is "T", the Later tab appears with slots from the stored opening
                // time regardless of the current time. If the restaurant is closed, Later is also
                // preselected, replacing the Today selection made above.
                if (menu?.fo.equals("T") && restaurantOpen) {
                    dialogAlertBinding.laterlay.visibility = View.VISIBLE
                    val timeSet = getTimeSet(restaurantOpen, false, restrurent.timeZone!!)
                    val adapter = ArrayAdapter(mContext, R.layout.spinner_list_item, timeSet)
                    dialogAlertBinding.laterselectTimeSpbinner.adapter = adapter
                } else if (menu?.fo.equals("T") && !restaurantOpen) {
                    dialogAlertBinding.laterlay.visibility = View.VISIBLE
                    val timeSet = getTimeSet(restaurantOpen, false, restrurent.timeZone!!)
                    val adapter = ArrayAdapter(mContext, R.layout.spinner_list_item, timeSet)
                    dialogAlertBinding.laterselectTimeSpbinner.adapter = adapter
                    onClickLater(dialogAlertBinding, mContext, cartdata)
                } else {
                    dialogAlertBinding.laterlay.visibility = View.GONE
                }
            }
        }
        // Tab taps reuse onClickToday, onClickAsap and onClickLater through these listeners, so
        // tapping gives the same state as the preselection above.
        dialogAlertBinding.todaylay.setOnClickListener(TodayClickListener(dialogAlertBinding, mContext, cartdata))
        dialogAlertBinding.asaplay.setOnClickListener(AsapClickListener(dialogAlertBinding, mContext, cartdata))
        dialogAlertBinding.laterlay.setOnClickListener(LaterClickListener(dialogAlertBinding, mContext, cartdata))
        dialogAlertBinding.selectTimeBt.setOnClickListener(ScheduleTimeClickListener(dialog, scheduleTimeCallback))
        // The back key and the back view each get a listener holding cartdata and the dialog.
        dialog.setOnKeyListener(BackKeyListener(cartdata, dialog))
        dialogAlertBinding.calanderView.setOnDateChangeListener(
            LaterCalendarChangeListener(calendar, dialogAlertBinding, cartdata)
        )
        dialogAlertBinding.laterselectTimeSpbinner.onItemSelectedListener =
            LaterSpinnerItemListener(dialogAlertBinding, calendar, cartdata)
        // A Spinner normally reports its first item once laid out, so this listener can write
        // cartdata.dueOn before the user touches the list.
        dialogAlertBinding.selectTimeSpbinner.onItemSelectedListener =
            TimeSlotSelectListener(dialogAlertBinding, restrurent, cartdata)
        dialogAlertBinding.back.setOnClickListener(ClearTimeDismissListener(cartdata, dialog))
        // The caller must show the dialog. Returning it unshown lets the caller keep a reference
        // to dismiss it later.
        return dialog
    }

    /**
     * Returns "Africa/Timbuktu" for "IN" and "America/Chicago" for every other code. Every call in
     * this object passes "US", so the Chicago zone is the base clock to which each TimeZoneInfo
     * difference is added.
     */
    fun getTimeZone(countryCode: String):TimeZone {
        if (countryCode == "IN") {
            return TimeZone.getTimeZone("Africa/Timbuktu")
        } else {
            return TimeZone.getTimeZone("America/Chicago")
        }
    }

}
