/*
 * Robolectric tests of AppUtils' non-UI rules: opening hours, menu and service availability, date
 * and currency formatting, parsing, phone validation and model serialisation. isRestaurantOpen
 * stores its results on the AppUtils object: the open/close string, deliverytime, pickuptime,
 * openDateTime and the delivery and pickup flags. The tests therefore call it before reading any
 * of those, and each check reflects the most recent call. `sched` builds a one-entry weekly
 * schedule from eight HH:mm times, and `slots` builds the expected 12-hour slot labels.
 */
package app.dialog

import app.TestSupport.at
import app.address.model.SearchSuggestion
import app.address.model.SuggestionList
import app.changepassword.model.ChangePasswordRequest
import app.restaurant.entity.details.response.Schedule
import app.restaurant.entity.details.response.Service
import app.restaurant.entity.menu.AddOnOption
import app.restaurant.entity.menu.MenuCategory
import app.restaurant.entity.menu.MenuItem
import app.restaurant.entity.menu.OpenOn
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Opening hours, availability, formatting and phone rules of AppUtils. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsRulesTest {
    /**
     * An alias, so every call goes to the single AppUtils object and its stored state.
     */
    private val u = AppUtils
    /**
     * A year mask with every day open, so only the schedule decides.
     */
    private val mask = "1".repeat(366)

    /** A Wednesday; [at] puts the restaurant clock on it. */
    private val wed = LocalDate.of(2031, 3, 5)

    @Test
    fun openingHoursFillStringsFlagsAndSlots() {
        val s = sched(wed, "F", "11:00", "14:00", "17:00", "22:00", "11:30", "13:30", "11:00", "14:00")
        val tz = at(wed.atTime(12, 0))
        // This call fills the strings and flags read on the following lines; reading them first
        // would give the previous test's values.
        assertTrue(u.isRestaurantOpen(s, mask, tz))
        assertEquals("11:00 AM-to-02:00 PM", u.getOpenCloseTime())
        assertEquals("11:30 AM-to-01:30 PM", u.deliverytime)
        assertEquals("11:00 AM-to-02:00 PM", u.pickuptime)
        assertTrue(u.isDeliveryTime() && u.isPickupTime())
        assertFalse(u.isRestaurantCloseToday(s, mask, tz))
        // today's slots run from now + 25 minutes in 15-minute steps; later's from opening + 25
        assertEquals(slots(12, 25, 8), u.getTimeSet(true, true, tz))
        // The "later" list starts at the first window's opening: 11:00 + 25 = 11:25, 12 steps to
        // 14:10.
        assertEquals(slots(11, 25, 12), u.getTimeSet(false, false, tz))
        // slot lists stop at 31
        val day = sched(wed, "F", "00:30", "23:30", "00:00", "00:00", "00:30", "23:30", "00:30", "23:30")
        val early = at(wed.atTime(1, 0))
        assertTrue(u.isRestaurantOpen(day, mask, early))
        assertEquals(31, u.getTimeSet(true, true, early).size)
        assertEquals(31, u.getTimeSet(false, false, early).size)
    }

    @Test
    fun windowsPastMidnightIncludingTheYearEnd() {
        // Both times fall in an 18:00-02:00 window that opened on 31 December: one just after
        // midnight in the new year, one before it.
        for (t in listOf(LocalDateTime.of(2031, 1, 1, 1, 0), LocalDateTime.of(2030, 12, 31, 20, 0))) {
            // Each time has an entry only for its own weekday. Yet both resolve to the window
            // opened at 18:00 on 31 December, as the next assertion shows.
            val s = sched(t.toLocalDate(), "F", "18:00", "02:00", "05:00", "06:00", "18:00", "01:30", "18:00", "01:45")
            assertTrue("$t", u.isRestaurantOpen(s, mask, at(t)))
            assertEquals(LocalDateTime.of(2030, 12, 31, 18, 0), u.openDateTime!!.truncatedTo(ChronoUnit.MINUTES))
            assertEquals("06:00 PM-to-02:00 AM", u.getOpenCloseTime())
            assertTrue(u.isDeliveryTime() && u.isPickupTime())
        }
        val jan1 = LocalDate.of(2031, 1, 1)
        // 09:00 comes before the 11:00 opening, so the restaurant is closed.
        assertFalse(u.isRestaurantOpen(sched(jan1, "F", "11:00", "14:00", "17:00", "22:00", "11:00", "14:00", "11:00", "14:00"), mask, at(jan1.atTime(9, 0))))
        // 15:00 falls between the 06:00 close of the second window and the 18:00 opening.
        assertFalse(u.isRestaurantOpen(sched(wed, "F", "18:00", "02:00", "05:00", "06:00", "18:00", "01:00", "18:00", "01:30"), mask, at(wed.atTime(15, 0))))
    }

    @Test
    fun secondWindowAndClosedHours() {
        // Delivery (17:30-21:00) lies in the evening window, but ordering (11:30-13:00) lies only
        // at lunch.
        val s = sched(wed, "F", "11:00", "14:00", "17:00", "22:00", "17:30", "21:00", "11:30", "13:00")
        val evening = at(wed.atTime(18, 0))
        assertTrue(u.isRestaurantOpen(s, mask, evening))
        assertEquals("05:00 PM-to-10:00 PM", u.getOpenCloseTime())
        // openDateTime is the start of the window that contains now, here the second one.
        assertEquals(wed.atTime(17, 0), u.openDateTime!!.truncatedTo(ChronoUnit.MINUTES))
        assertTrue(u.isDeliveryTime())
        assertFalse(u.isPickupTime())
        // 18:00 + 25 = 18:25, and 16 steps end at 22:10.
        assertEquals(slots(18, 25, 16), u.getTimeSet(true, true, evening))
        // between the windows: closed, today's list from the first window's opening
        val afternoon = at(wed.atTime(15, 0))
        // Closed between windows: the open/close string is empty, but pickuptime is still filled
        // from the schedule.
        assertFalse(u.isRestaurantOpen(s, mask, afternoon))
        assertEquals("", u.getOpenCloseTime())
        assertEquals("11:30 AM-to-01:00 PM", u.pickuptime)
        assertFalse(u.isDeliveryTime() || u.isPickupTime())
        assertEquals(slots(11, 25, 12), u.getTimeSet(false, true, afternoon))
    }

    @Test
    fun closedDayYearMaskAndMissingDay() {
        val noon = at(wed.atTime(12, 0))
        // "T" in the second field marks the day closed. deliverytime is still filled, openDateTime
        // stays null and both slot lists are empty.
        val closed = sched(wed, "T", "11:00", "14:00", "17:00", "22:00", "11:00", "14:00", "11:00", "14:00")
        assertFalse(u.isRestaurantOpen(closed, mask, noon))
        assertEquals("11:00 AM-to-02:00 PM", u.deliverytime)
        assertNull(u.openDateTime)
        assertTrue(u.getTimeSet(false, true, noon).isEmpty() && u.getTimeSet(false, false, noon).isEmpty())
        assertTrue(u.isRestaurantCloseToday(closed, mask, noon))
        // the mask's character for today (device calendar) closes an open day
        val shut = StringBuilder(mask).apply { setCharAt(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1, '0') }.toString()
        val open = sched(wed, "F", "11:00", "14:00", "17:00", "22:00", "11:00", "14:00", "11:00", "14:00")
        assertFalse(u.isRestaurantOpen(open, shut, noon))
        assertTrue(u.isRestaurantCloseToday(open, shut, noon))
        // no entry for today
        val thu = sched(wed.plusDays(1), "F", "11:00", "14:00", "17:00", "22:00", "11:00", "14:00", "11:00", "14:00")
        assertFalse(u.isRestaurantOpen(thu, mask, noon) || u.isRestaurantCloseToday(thu, mask, noon))
        assertEquals("", u.pickuptime)
    }

    @Test
    fun menuAvailability() {
        val tz = at(wed.atTime(12, 0))
        // For Wednesday, removeItems keeps "T" and "t" and drops "F" and items with no Wednesday
        // flag.
        val items = arrayListOf(MenuItem(OpenOn(wed = "T")), MenuItem(OpenOn(wed = "t")), MenuItem(OpenOn(wed = "F")), MenuItem(OpenOn(thu = "T")))
        assertEquals(items.subList(0, 2), u.removeItems(items, tz))
        val lunch = MenuCategory("11:00", "14:00")
        assertTrue(u.isAvailableCategory(lunch, tz, "2031-03-05 12:00:00.000"))
        // The closing time itself is outside the category's hours.
        assertFalse(u.isAvailableCategory(lunch, tz, "2031-03-05 14:00:00.000"))
        // A due time on the next day is refused even though 12:00 is inside the hours.
        assertFalse(u.isAvailableCategory(lunch, tz, "2031-03-06 12:00:00.000"))
        // Equal open and close times, a null category and a null due time all count as available.
        assertTrue(u.isAvailableCategory(MenuCategory("10:00", "10:00"), tz, null) && u.isAvailableCategory(null, tz, null))
        assertTrue(u.isAvailableItems(items[0], "2031-03-05 12:00:00.000"))
        // Unlike removeItems, isAvailableItems rejects the lowercase "t", and it checks the due
        // date's weekday (Thursday on the 6th).
        assertFalse(u.isAvailableItems(items[1], "2031-03-05 12:00:00.000") || u.isAvailableItems(items[0], "2031-03-06 12:00:00.000"))
        assertTrue(u.isAvailableItems(items[3], "2031-03-06 12:00:00.000"))
        assertTrue(u.isAvailableService(Service(OpenOn(wed = "t")), tz))
        // A service with no flags at all is not available.
        assertFalse(u.isAvailableService(Service(OpenOn(thu = "T")), tz) || u.isAvailableService(Service(), tz))
        // Only days flagged "T" are listed, joined by commas with "&" before the last; Saturday's
        // "t" is left out.
        assertEquals("Monday, Wednesday & Friday", u.availableOn(MenuItem(OpenOn(mon = "T", wed = "T", fri = "T", sat = "t"))))
        assertEquals("Sunday", u.availableOn(MenuItem(OpenOn(sun = "T"))))
        assertEquals("", u.availableOn(null))
    }

    @Test
    fun formattingAndParsing() {
        val tz = at(wed.atTime(9, 5))
        assertTrue(u.getCurrentDate(tz).startsWith("2031-03-05 09:05:"))
        assertTrue(u.getReadyTime(30, tz).startsWith("2031-03-05 09:35:"))
        assertEquals(u.getDateFromString("03/05/2031 09:05:00")!!.time / 60000, u.getDate(tz)!!.time / 60000)
        val due = u.getTime("2031-03-05 14:05:07.123")!!
        // Some locale data puts U+202F before AM/PM; it is swapped for a space so the check holds
        // either way.
        assertEquals("2:05 PM", u.getProperDayTime3(due).replace('\u202f', ' '))
        assertTrue(u.getProperDayTime(due).startsWith("March 5, 2031"))
        assertTrue(u.getProperDayTime2(due).startsWith("3/5/31"))
        // An unparseable string gives roughly the current time instead of null.
        assertTrue(Math.abs(u.getTime("tomorrow")!!.time - Date().time) < 5000)
        assertEquals(listOf("09:15 AM", "12:30 PM", "06:00 PM"), listOf("09:15:00", "12:30:00", "18:00:00").map { u.getFormateTime(it) })
        assertEquals("$5.00", u.getFormat("US").format(5))
        // "IN" and "UK" format in INR and "AU" in USD.
        assertEquals(listOf("INR", "USD", "INR"), listOf("IN", "AU", "UK").map { u.getFormat(it).currency!!.currencyCode })
        assertEquals(listOf("05", "12", "123"), listOf(5, 12, 123).map { u.getTwoDigitNumber(it) })
        // Both a null and a date-only string give null rather than a partial date.
        assertNull(u.getDateFromString(null) ?: u.getDateFromString("2031-03-05"))
        // 130 characters with accents, long enough that a line-wrapping encoder would insert a
        // newline.
        val text = "Crème brûlée ".repeat(10)
        val enc = u.encodeString(text)
        assertFalse(enc.contains("\n"))
        assertEquals(text, u.decodeString(enc))
        val coupon = """{"IssueDate":"a","ExpDate":"b","UseDate":"c","Status":"A","UsageCountLeft":2,"CustCouponId":9,
            "Type":"P","CouponCode":"SAVE","Description":"d","Name":"n","Discount":1.5,"PreTax":"T","Active":"T","MinOrderAmt":10,"CouponImage":"i"}"""
        // Three entries, one missing most fields and one repeating the first, yield a single
        // coupon.
        val coupons = u.getDataArray("[$coupon, {\"IssueDate\":\"x\"}, $coupon]")
        assertEquals(1, coupons.size)
        // Whole numbers in the JSON come back typed: the id as a Long and the minimum amount as a
        // Double (10.0).
        assertEquals(listOf("SAVE", 9L, 1.5, 10.0), coupons[0].run { listOf(couponCode, custCouponId, discount, minOrderAmt) })
        val opt = AddOnOption().apply { id = 4; factor1 = 1.0; label1 = "Large"; label2 = "Hot"; factor3 = 2.0; label3 = ""; factor6 = 0.5; label6 = "Egg" }
        // Only label/factor pairs with both parts set are kept: label2 has no factor and label3 is
        // empty. Each entry carries the option id 4 as its text.
        assertEquals(listOf("Large/1.0/4", "Egg/0.5/4"), u.getModifierList(opt).map { "${it.label}/${it.factor}/${it.text}" })
        assertTrue(u.isFieldEmpty(" \t") && !u.isFieldEmpty(" a"))
        assertEquals(listOf("email", "public_profile", "user_birthday", "user_hometown", "user_friends"), u.getPermission().toList())
    }

    @Test
    fun phoneNumberRules() {
        // The +1 country code and all punctuation are removed, leaving the ten digits.
        assertEquals("3125550100", u.getUSANo("+1(312)555-0100"))
        val valid = mapOf(
            "US" to listOf("+1312-555-0100", "0312-555-0100"),
            "IN" to listOf("+919876543210", "09876543210", "9876543210 "),
            "AU" to listOf("+614123456789", "04123456789")
        )
        // The cases show that spaces are rejected and a leading space fails while a trailing one
        // passes. They also show that AU needs ten digits after "+61" or "0".
        val invalid = mapOf(
            "US" to listOf("+1 312 555 0100"),
            "IN" to listOf("+91987654321", " 09876543210"),
            "AU" to listOf("+61412345678", "0412345678")
        )
        valid.forEach { (c, l) -> l.forEach { assertTrue("$c $it", u.isPhoneNumberValid(it, c)) } }
        invalid.forEach { (c, l) -> l.forEach { assertFalse("$c $it", u.isPhoneNumberValid(it, c)) } }
    }

    @Test
    fun modelsSerialise() {
        // The JSON key for dataPassword is "data". The trees are compared after parsing, so key
        // order does not matter.
        val req = ChangePasswordRequest().apply {
            tId = "t1"
            dataPassword = ChangePasswordRequest.PasswordData().apply { password = "new"; oldpassword = "old"; username = "ann" }
        }
        assertEquals(
            JsonParser.parseString("""{"tId":"t1","data":{"password":"new","oldpassword":"old","username":"ann"}}"""),
            JsonParser.parseString(Gson().toJson(req))
        )
        val list = SuggestionList()
        list.sugesstionlist.add(SearchSuggestion().apply { catagoury = MenuCategory("11:00", "14:00"); item = MenuItem(OpenOn(mon = "T")) })
        // A round trip through Gson keeps the nested category and item of each suggestion.
        val back = Gson().fromJson(Gson().toJson(list), SuggestionList::class.java).sugesstionlist.single()
        assertEquals("14:00", back.catagoury.closeTime)
        assertEquals("T", back.item.openOn.mon)
    }

    /**
     * Builds one Schedule for the date's short English weekday name, for example "Wed". ":00"
     * seconds are added to each time, and the times are assigned in order as OT1, CT1, OT2, CT2,
     * FirstDel, LastDel, FirstOrd, LastOrd.
     */
    private fun sched(d: LocalDate, closed: String, vararg t: String) =
        listOf(Schedule(d.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), closed).apply {
            val v = t.map { "$it:00" }
            OT1 = v[0]; CT1 = v[1]; OT2 = v[2]; CT2 = v[3]; FirstDel = v[4]; LastDel = v[5]; FirstOrd = v[6]; LastOrd = v[7]
        })

    /**
     * Builds n labels every 15 minutes from h:m. (hour + 11) % 12 + 1 maps 0 to 12, 12 to 12 and
     * 13 to 1, so 18:25 becomes "06:25 PM".
     */
    private fun slots(h: Int, m: Int, n: Int) =
        (0 until n).map { LocalTime.of(h, m).plusMinutes(15L * it).run { "%02d:%02d %s".format((hour + 11) % 12 + 1, minute, if (hour < 12) "AM" else "PM") } }
}
