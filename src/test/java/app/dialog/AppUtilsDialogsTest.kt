/*
 * Robolectric tests that open each AppUtils dialog on a running MainActivity, find its views by
 * id, and then click, select or type to drive it. Each dialog is taken from
 * ShadowDialog.getLatestDialog right after the AppUtils call that built it. Listener objects
 * append markers to the shared `callbacks` list, so the tests can check which callbacks fired and
 * in what order. The helpers `schedule` and `restaurant` set up the scheduling dialog with a fixed
 * two-window day. `assertLoads` idles the main looper and then reads Glide's request from the
 * view's tag to check the URL and the placeholder image.
 */
package app.dialog

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.MainActivity
import app.TestSupport.at
import app.TestSupport.idle
import app.client.main.cart.data.model.CartData
import app.client.main.dialog.listener.ConfirmClickListener
import app.client.main.dialog.listener.ContinueCallback
import app.client.main.dialog.listener.PermissionCallback
import app.client.main.dialog.listener.PhoneSubmitter
import app.client.main.dialog.listener.ScheduleTimeCallback
import app.client.main.dialog.listener.SubmitCallback
import app.login.model.ServiceRequest
import app.restaurant.entity.details.response.Schedule
import app.restaurant.entity.details.response.TimeZoneInfo
import app.restaurant.model.Restaurant
import com.karumi.dexter.DexterActivity
import com.kingswok.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle
import java.util.Locale

/** The dialogs of AppUtils with their app/dialog listeners, and image loading. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsDialogsTest {
    /**
     * setup() takes the activity through create, start and resume, so the dialogs have a window to
     * attach to.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Today's date in a fixed zone; it supplies the restaurant's weekday name and the date part
     * expected in cart.dueOn.
     */
    private val today = LocalDate.now(ZoneId.of("America/Chicago"))
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test; listeners
     * append strings or the request they receive.
     */
    private val callbacks = mutableListOf<Any>()

    @Test
    fun scheduleOrderSetsChoiceSlotsAndDueOn() {
        val cart = CartData().apply { menuId = 7 }
        // The restaurant clock is at noon, inside the 11:00-14:00 window, so all three choices
        // (asap, today, later) are offered.
        val tz = at(today.atTime(12, 0))
        val d = schedule(restaurant(tz, "T", "T", "T"), cart)
        assertEquals(0, cart.timeSelection)
        assertTrue(listOf(R.id.asaplay, R.id.todaylay, R.id.laterlay).all { d.v<View>(it).visibility == View.VISIBLE })
        val todaySlots = d.v<Spinner>(R.id.selectTimeSpbinner)
        val laterSlots = d.v<Spinner>(R.id.laterselectTimeSpbinner)
        // Today's list starts at 12:00 + 25 = 12:25 and the later list at 11:00 + 25 = 11:25, both
        // in 15-minute steps. With 8 and 12 entries, both lists end at 14:10.
        assertEquals(listOf(8, 12), listOf(todaySlots.count, laterSlots.count))
        assertEquals(listOf("12:25 PM", "11:25 AM"), listOf(todaySlots.getItemAtPosition(0), laterSlots.getItemAtPosition(0)))
        // the calendar runs from a day after the restaurant's now to a week after the device's
        val cal = d.v<CalendarView>(R.id.calanderView)
        val now = System.currentTimeMillis()
        // minDate is the device time plus the restaurant's offset (hours*60 + minutes, times 60000
        // ms) plus one day (86400000 ms). It is allowed a minute of slack.
        assertTrue(Math.abs(cal.minDate - (now + (tz.hoursDifference * 60 + tz.minutesDifference) * 60000 + 86400000)) < 60000)
        assertTrue(Math.abs(cal.maxDate - (now + 7 * 86400000L)) < 60000)

        d.v<View>(R.id.todaylay).performClick()
        assertEquals(1, cart.timeSelection)
        assertEquals(View.VISIBLE, d.v<View>(R.id.timeselectedlay).visibility)
        // The listener is called by hand because setSelection alone is not relied on to fire it
        // here. Index 2 is 12:25 + 2*15 = 12:55; the seconds are not asserted.
        todaySlots.setSelection(2)
        todaySlots.onItemSelectedListener!!.onItemSelected(todaySlots, null, 2, 2)
        assertTrue(cart.dueOn!!, cart.dueOn!!.startsWith("$today 12:55:"))

        d.v<View>(R.id.laterlay).performClick()
        assertEquals(2, cart.timeSelection)
        assertEquals(View.GONE, d.v<View>(R.id.timeselectedlay).visibility)
        val day = today.plusDays(3)
        // CalendarView keeps its date listener on an internal delegate, so reflection is used to
        // reach it and fire a day change directly.
        val delegate = ReflectionHelpers.getField<Any>(cal, "mDelegate")
        val dayChange = ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(delegate, "mOnDateChangeListener")
        // The listener takes a zero-based month, hence monthValue - 1.
        dayChange.onSelectedDayChange(cal, day.year, day.monthValue - 1, day.dayOfMonth)
        // A new day with no later slot picked yet takes the first later slot, 11:25, with zero
        // seconds and millis.
        assertEquals("$day 11:25:00.000", cart.dueOn)
        laterSlots.setSelection(3)
        laterSlots.onItemSelectedListener!!.onItemSelected(laterSlots, null, 3, 3)
        // Index 3 is 11:25 + 3*15 = 12:10, kept on the chosen day.
        assertEquals("$day 12:10:00.000", cart.dueOn)
        // slots whose am/pm is lowercase read the same, for a day change and a today slot
        laterSlots.adapter = ArrayAdapter(activity, R.layout.spinner_list_item, listOf("09:30 pm"))
        dayChange.onSelectedDayChange(cal, day.year, day.monthValue - 1, day.dayOfMonth)
        assertEquals("$day 21:30:00.000", cart.dueOn)
        todaySlots.adapter = ArrayAdapter(activity, R.layout.spinner_list_item, listOf("12:55 pm"))
        todaySlots.onItemSelectedListener!!.onItemSelected(todaySlots, null, 0, 0)
        assertTrue(cart.dueOn!!, cart.dueOn!!.startsWith("$today 12:55:"))

        // The confirm button fires onScheduleTimeString once and dismisses the dialog.
        d.v<View>(R.id.selectTimeBt).performClick()
        assertEquals(listOf<Any>("time"), callbacks)
        assertFalse(d.isShowing)
        d.show()
        // The back key clears the choice to null as well as dismissing the dialog.
        d.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNull(cart.timeSelection)
        assertFalse(d.isShowing)
        // The selection is set again so the check shows that the back arrow also resets it.
        cart.timeSelection = 2
        d.show()
        d.v<View>(R.id.back).performClick()
        assertNull(cart.timeSelection)
        assertFalse(d.isShowing)
    }

    @Test
    fun scheduleOrderChoosesByMenuFlagsAndOpenState() {
        val cart = CartData().apply { menuId = 7 }
        // closed between the windows: no asap, and "later" is chosen
        var d = schedule(restaurant(at(today.atTime(15, 0)), "T", "F", "T"), cart)
        assertEquals(2, cart.timeSelection)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.asaplay, R.id.todaylay, R.id.laterlay).map { d.v<View>(it).visibility })
        assertEquals(View.VISIBLE, d.v<View>(R.id.latertimeselectedlay).visibility)
        // open, but the menu takes no asap and no future orders
        d = schedule(restaurant(at(today.atTime(12, 0)), "F", "T", "F"), cart)
        assertEquals(1, cart.timeSelection)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(R.id.asaplay, R.id.todaylay, R.id.laterlay).map { d.v<View>(it).visibility })
    }

    @Test
    fun alertsAndImageViewer() {
        val ok = ConfirmClickListenerImpl()
        AppUtils.AlertMessage(activity, "Title", "Body", "Go", ok)
        var d = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Title", "Body", "Go"), listOf(R.id.titel, R.id.msg, R.id.ok).map { d.v<TextView>(it).text.toString() })
        // Cancel dismisses without calling onClickOkey; callbacks stays empty.
        d.v<View>(R.id.cancel).performClick()
        assertFalse(d.isShowing)
        AppUtils.AlertMessage(activity, "Title", "Body", "Go", ok)
        ShadowDialog.getLatestDialog().v<View>(R.id.ok).performClick()
        assertEquals(listOf<Any>("ok"), callbacks)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The title is read as HTML: the tags are dropped and a bold span covers the first 6
        // characters, "Remove".
        AppUtils.AlertMessageWihoutImage(activity, "<b>Remove</b> Address", "Sure?", "Remove", ok)
        d = ShadowDialog.getLatestDialog()
        val title = d.v<TextView>(R.id.titel).text as Spanned
        assertEquals("Remove Address", title.toString())
        assertEquals(Typeface.BOLD, title.getSpans(0, 6, StyleSpan::class.java).single().style)
        d.v<View>(R.id.cancel).performClick()
        assertFalse(d.isShowing)
        AppUtils.AlertMessageWihoutImage(activity, "T", "M", "Remove", ok)
        ShadowDialog.getLatestDialog().v<View>(R.id.ok).performClick()
        assertEquals(listOf<Any>("ok", "ok"), callbacks)

        AppUtils.ViewImage(activity, "dish.png", "Dish")
        d = ShadowDialog.getLatestDialog()
        assertEquals("Dish", d.v<TextView>(R.id.toolbartitle).text.toString())
        // A bare file name gets the same menu item image base URL as ItemLoadImage uses.
        assertLoads(d.v(R.id.imaggeview), "https://s3.amazonaws.com/v1.0/images/menuitemimages/dish.png")
        d.v<View>(R.id.backarrowIV).performClick()
        assertFalse(d.isShowing)
    }

    @Test
    fun phonePromptValidatesSubmitsAndRetries() {
        val sub = Submitter()
        AppUtils.getPhoneNo(activity, 1, request("John Smith"), sub)
        val d = ShadowDialog.getLatestDialog()
        // Only the first word of the name goes into the greeting, followed by "!!".
        assertEquals("Hello, John!!", d.v<TextView>(R.id.titel).text.toString())
        val submit = d.v<View>(R.id.submit)
        // A number without an area code fails validation; a toast is shown and nothing is
        // submitted.
        d.v<EditText>(R.id.mobileno).setText("555-0100")
        submit.performClick()
        assertEquals("Enter valid mobile no.", ShadowToast.getTextOfLatestToast())
        d.v<EditText>(R.id.mobileno).setText("(312)555-0100")
        submit.performClick()
        // The second click adds nothing, because the first submit disables the button until the
        // submitter answers.
        submit.performClick()
        assertEquals(listOf("(312)555-0100"), sub.values)
        assertFalse(submit.isEnabled)
        // onError shows the text in the message view and re-enables submit, so the user can try
        // again.
        sub.callback!!.onError("Number taken")
        assertEquals("Number taken", d.v<TextView>(R.id.message).text.toString())
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertEquals(2, sub.values.size)
        sub.callback!!.onSuccessful()
        assertFalse(d.isShowing)
        // A name of "null" leaves just "Hello," with no name.
        AppUtils.getPhoneNo(activity, 2, request("null"), sub)
        assertEquals("Hello,", ShadowDialog.getLatestDialog().v<TextView>(R.id.titel).text.toString())
        ShadowDialog.getLatestDialog().v<View>(R.id.cancel).performClick()
        assertEquals(1, sub.cancels)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun passwordPromptValidatesSubmitsAndCancels() {
        val sub = Submitter()
        AppUtils.getPassword(activity, request("Ann Lee"), sub)
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Hello, Ann!!", d.v<TextView>(R.id.titel).text.toString())
        val submit = d.v<View>(R.id.submit)
        // Input made only of whitespace counts as empty.
        d.v<EditText>(R.id.mobileno).setText("  ")
        submit.performClick()
        assertEquals("Enter valid password", ShadowToast.getTextOfLatestToast())
        assertTrue(sub.values.isEmpty())
        d.v<EditText>(R.id.mobileno).setText("secret")
        submit.performClick()
        assertEquals(listOf("secret"), sub.values)
        assertFalse(submit.isEnabled)
        sub.callback!!.onError("Wrong password")
        assertEquals("Wrong password", d.v<TextView>(R.id.message).text.toString())
        assertTrue(submit.isEnabled)
        // Cancel here dismisses without calling onCancel, unlike the phone prompt.
        d.v<View>(R.id.cancel).performClick()
        assertFalse(d.isShowing)
        assertEquals(0, sub.cancels)
    }

    @Test
    fun confirmSettingsAndPermissions() {
        val req = request("Ann")
        AppUtils.openConfirm(activity, req, object : ContinueCallback {
            override fun onContinoue(request: ServiceRequest) { callbacks += request }
        })
        // The positive button passes back the same request object that was given to openConfirm.
        pressPositive()
        assertEquals(listOf<Any>(req), callbacks)

        AppUtils.showSettingsDialog(activity)
        pressPositive()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent targets this app through a "package:" URI.
        assertEquals("package:${activity.packageName}", settings.dataString)

        val allowed = object : PermissionCallback { override fun allowPermition() { callbacks += "allowed" } }
        // The permission is granted before the request, so after the looper idles Dexter reports
        // it as allowed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        AppUtils.requestLocationPermission(activity, allowed)
        idle()
        assertEquals("allowed", callbacks.last())

        // denied for good through Dexter's own activity: the settings dialog is offered
        AppUtils.requestPhonecallPermission(activity, allowed)
        idle()
        // Dexter starts its own activity to ask; the test builds that activity from the started
        // intent and answers its request.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CALL_PHONE), asked.requestedPermissions.toList())
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // A denial adds no "allowed" entry, so the count stays at the one from the location
        // request.
        assertEquals(1, callbacks.count { it == "allowed" })
        val offered = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offered.isShowing)
        assertEquals("GOTO SETTINGS", offered.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun imagesLoadThroughGlideWithPlaceholder() {
        val views = List(4) { ImageView(activity) }
        AppUtils.LoadImage(views[0], "logo.png")
        AppUtils.ItemLoadImage(views[1], "dish.png")
        // A full URL is loaded as given, without the base prefix.
        AppUtils.ItemVegLoadImage(views[2], "https://cdn.example/veg.png")
        AppUtils.LoadImage(views[3], null)
        assertLoads(views[0], "https://s3.amazonaws.com/v1.0/logo.png")
        assertLoads(views[1], "https://s3.amazonaws.com/v1.0/images/menuitemimages/dish.png")
        assertLoads(views[2], "https://cdn.example/veg.png")
        // A null name starts no load: the view has neither a drawable nor a Glide target tag.
        assertNull(views[3].drawable ?: views[3].getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }

    /**
     * Idles the main looper so Glide's posted work runs. It then reads the request from Glide's
     * view tag and the request's `model` field by reflection, and checks that the drawable came
     * from the placeholder resource.
     */
    private fun assertLoads(view: ImageView, url: String) {
        idle()
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertEquals(url, ReflectionHelpers.getField<Any>(request, "model"))
        assertEquals(R.drawable.fonzie_the_burger, shadowOf(view.drawable).createdFromResId)
    }

    private fun pressPositive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets work posted by the click run before the test asserts.
        idle()
    }

    /**
     * The !! turns a missing id into a NullPointerException, failing the test at the lookup.
     */
    private fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!

    /**
     * scheduleOrder returns the dialog without showing it, so this helper shows it; its callback
     * appends "time".
     */
    private fun schedule(r: Restaurant, cart: CartData): Dialog =
        AppUtils.scheduleOrder(activity, r, cart, object : ScheduleTimeCallback {
            override fun onScheduleTimeString() { callbacks += "time" }
        }).also { it.show() }

    /** Open 11:00-14:00 and 17:00-22:00 today, with the menu's asap, lt and fo flags. */
    private fun restaurant(tz: TimeZoneInfo, asap: String, lt: String, fo: String) = Restaurant(
        timeZone = tz,
        schedule = listOf(Schedule(today.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "F",
            "11:00:00", "14:00:00", "17:00:00", "22:00:00", "11:00:00", "14:00:00", "11:00:00", "14:00:00")),
        calendar = Restaurant.OpenCalendar("1".repeat(366)),
        menus = listOf(Restaurant.Menu("7", asap, lt, fo))
    )

    /**
     * Only the customer's name is set, because that is all the prompts read for their greeting.
     */
    private fun request(name: String) = ServiceRequest(ServiceRequest.Data(ServiceRequest.CustomerFBData(name)))

    /**
     * An inner class, so it can append to the test's `callbacks` list.
     */
    private inner class ConfirmClickListenerImpl : ConfirmClickListener {
        override fun onClickOkey() { callbacks += "ok" }
    }

    /**
     * Records each submitted value and keeps the latest SubmitCallback, so the test can answer
     * with onError or onSuccessful afterwards. It also counts onCancel calls.
     */
    private class Submitter : PhoneSubmitter {
        val values = mutableListOf<String>()
        var callback: SubmitCallback? = null
        var cancels = 0
        override fun submit(value: String, callback: SubmitCallback) { values += value; this.callback = callback }
        override fun onCancel() { cancels++ }
    }
}
