/*
 * Gson-filled fields of one customer coupon. Dates, status and flags stay as raw text, while
 * discount, minimum order amount and uses left are numbers.
 */
package app.restaurant.entity.details.response

/**
 * A customer's coupon, read by AppUtils.getDataArray.
 */
class Coupon {
    var issueDate: String? = null
    var expDate: String? = null
    var useDate: String? = null
    var status: String? = null
    var usageCountLeft: Long? = null
    var custCouponId: Long? = null
    var type: String? = null
    var couponCode: String? = null
    var description: String? = null
    var name: String? = null
    var discount: Double? = null
    var preTax: String? = null
    var active: String? = null
    var minOrderAmt: Double? = null
    var couponImage: String? = null
}
