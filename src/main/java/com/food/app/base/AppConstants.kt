package com.food.app.base

object AppConstants {
    /** App code sent with token requests. */
    const val APP_CODE_USA = "USA"
}
