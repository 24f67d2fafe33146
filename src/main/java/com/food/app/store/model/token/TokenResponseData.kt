/*
 * Token answer fields: a tId like later request bodies carry, and locationId.
 */
package com.food.app.store.model.token

class TokenResponseData {
    var tId: String? = null
    var locationId: Long? = null
}
