package app.restaurant.model

import app.restaurant.entity.details.response.Schedule
import app.restaurant.entity.details.response.TimeZoneInfo
import com.food.app.store.model.restaurant.detail.Discount

/**
 * The selected restaurant, as kept in AppState and saved to prefs with Gson.
 */
class Restaurant(
    var timeZone: TimeZoneInfo? = null,
    var schedule: List<Schedule>? = null,
    var calendar: OpenCalendar? = null,
    var menus: List<Menu>? = null,
    var paymentTypes: List<PaymentType>? = null,
    var discounts: List<Discount> = emptyList(),
    var urlname: String? = null
) {
    /**
     * openOrCloseYearMask holds one character per day of the year, "1" for open.
     */
    class OpenCalendar(var openOrCloseYearMask: String? = null)

    /**
     * The "T"/"F" flags say whether the menu takes asap, later-today (lt) and future (fo) orders.
     */
    class Menu(var id: String? = null, var asap: String? = null, var lt: String? = null, var fo: String? = null)

    class PaymentType(var type: String? = null, var id: Long? = null)
}
