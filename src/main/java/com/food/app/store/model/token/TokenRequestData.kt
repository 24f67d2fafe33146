/*
 * The custId, mobUrl and traceId nested under TokenRequest.data, all nullable.
 */
package com.food.app.store.model.token

class TokenRequestData {
    var custId: Long? = null
    var mobUrl: String? = null
    var traceId: String? = null
}
