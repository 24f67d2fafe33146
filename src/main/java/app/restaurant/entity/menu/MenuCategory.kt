package app.restaurant.entity.menu

/**
 * openTime and closeTime are ISO times; equal values mean always available.
 */
class MenuCategory(var openTime: String? = null, var closeTime: String? = null)
