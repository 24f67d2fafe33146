package com.food.app.base.model

/**
 * Server answer: serviceStatus "S" on success, data the Base64-encoded JSON payload.
 */
class ApiResponse {
    var serviceStatus: String? = null
    var data: String? = null
    var message: String? = null
}
