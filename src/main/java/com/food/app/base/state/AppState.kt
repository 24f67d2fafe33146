package com.food.app.base.state

import app.address.model.SuggestionList
import app.client.main.cart.data.model.CartData
import app.profile.model.ProfileData
import app.restaurant.model.Restaurant
import com.food.app.base.model.OrderData2

/**
 * The app's shared session state: cart, profile, order, restaurant, menu and search suggestions.
 */
class AppState {
    companion object {
        var cartdata: CartData = CartData()
        var profiledata: ProfileData = ProfileData()
        var orderdata: OrderData2 = OrderData2()
        var restrurent: Restaurant = Restaurant()
        var menudata: Any? = null
        var suggestion: SuggestionList = SuggestionList()
    }
}
