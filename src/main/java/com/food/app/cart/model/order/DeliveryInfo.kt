/*
 * Plain nullable holder: contact name and telephone, an address-book id, street lines, city,
 * state, zip, map coordinates and the address's own label.
 */
package com.food.app.cart.model.order

/**
 * Who receives the order and, for delivery, where.
 */
class DeliveryInfo {
    var name: String? = null
    var telephone: String? = null
    var addressId: Long? = null
    var addr1: String? = null
    var addr2: String? = null
    var instructions: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var custAddressName: String? = null
}
