package app.restaurant.entity.details.response

/**
 * The restaurant's offset from the base clock (America/Chicago).
 */
class TimeZoneInfo(var hoursDifference: Long = 0, var minutesDifference: Long = 0)
