package com.food.app.base.model

/**
 * Request body of every server call: the request JSON, Base64-encoded.
 */
class EncryptedRequest(var data: String)
