package com.food.app.base.model

/**
 * The order sent to the server: the order data and the session token.
 */
class OrderData2 {
    var data: OrderData? = null
    var tId: String? = null
}
