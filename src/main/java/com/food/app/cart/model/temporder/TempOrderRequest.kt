/*
 * Nests the temp-order call's payload: tId beside data, which holds locationId, totalAmt (0.0
 * until set) and the customer block. In that block every field is nullable except one id, which
 * defaults to 0.
 */
package com.food.app.cart.model.temporder

class TempOrderRequest {
    var tId: String? = null
    var data: TempOrderRequestData? = null

    class TempOrderRequestData {
        var locationId: Long? = null
        var totalAmt: Double = 0.0
        var tempOrderData: TempOrderCustomer? = null

        class TempOrderCustomer {
            var custEmail: String? = null
            var custId: Long? = null
            var paytmCustId: Long = 0L
            var custphone: String? = null
            var restTimeStamp: String? = null
            var returnURL: String? = null
            /** The cart as JSON. */
            var orderJSON: String? = null
        }
    }
}
