/*
 * Holds the cart being ordered, nested under OrderData2.data when sent.
 */
package com.food.app.base.model

import app.client.main.cart.data.model.CartData

class OrderData {
    var mOrderData: CartData? = null
}
