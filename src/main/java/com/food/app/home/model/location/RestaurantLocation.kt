/*
 * A location's nullable id and its urlName, empty rather than null.
 */
package com.food.app.home.model.location

class RestaurantLocation {
    var id: Long? = null
    var urlName: String = ""
}
