/*
 * Token call body: tId, nested data, appCode such as USA, and mobUrl.
 */
package com.food.app.store.model.token

class TokenRequest {
    var tId: String? = null
    var data: TokenRequestData? = null
    var appCode: String? = null
    var mobUrl: String? = null
}
