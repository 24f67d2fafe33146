package com.food.app.cart.model.response

/**
 * Answer to startOrder: the order number, or the reasons the order was refused.
 */
class OrderResponse {
    var orderNumber: Long? = null
    var errorInfo: List<ErrorInfo> = emptyList()

    class ErrorInfo {
        var text: String? = null
    }
}
