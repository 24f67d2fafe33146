package app.restaurant.entity.menu

/**
 * Per-weekday availability flags, "T" when available.
 */
class OpenOn(
    var mon: String? = null,
    var tue: String? = null,
    var wed: String? = null,
    var thu: String? = null,
    var fri: String? = null,
    var sat: String? = null,
    var sun: String? = null
)
