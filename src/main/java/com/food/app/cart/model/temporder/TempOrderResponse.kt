/*
 * Holds the answer's transaction fields as nullable strings, even the customer id and total
 * amount, plus a nested merchant block.
 */
package com.food.app.cart.model.temporder

/**
 * Answer to tempOrderData: the Paytm transaction fields.
 */
class TempOrderResponse {
    var merchantInfo: MerchantInfo? = null
    var paytmCallbackURL: String? = null
    var paytmCustId: String? = null
    var paytmOId: String? = null
    var paytmChecksum: String? = null
    var totalAmt: String? = null

    class MerchantInfo {
        /** Base64-encoded. */
        var merchantId: String? = null
    }
}
