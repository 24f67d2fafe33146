package app.restaurant.entity.details.response

/**
 * One weekday's hours. day is a short English name such as "Mon"; closed is "T" or "F". Times are
 * ISO text such as "11:00:00": OT/CT are the two open/close windows, Del and Ord the delivery and
 * pickup windows.
 */
class Schedule(
    var day: String? = null,
    var closed: String? = null,
    var OT1: String? = null,
    var CT1: String? = null,
    var OT2: String? = null,
    var CT2: String? = null,
    var FirstDel: String? = null,
    var LastDel: String? = null,
    var FirstOrd: String? = null,
    var LastOrd: String? = null
)
