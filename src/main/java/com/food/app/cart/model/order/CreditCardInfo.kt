/*
 * Carries the card holder's names, billing address, card number, expiry and CVV, plus the order's
 * service, date, time, tip fields, gift card text, card type and hacode, all nullable so unset
 * parts stay null.
 */
package com.food.app.cart.model.order

/**
 * Card and schedule details sent with a card order.
 */
class CreditCardInfo {
    var mccZIP: String? = null
    var mccCVV: String? = null
    var mccNumber: String? = null
    var mccExpDate: String? = null
    var mccCity: String? = null
    var mccAddr1: String? = null
    var mccAddr2: String? = null
    var mccState: String? = null
    var mccFName: String? = null
    var mccLName: String? = null
    var mccMName: String? = null
    var service: Long? = null
    var date: String? = null
    var time: String? = null
    var tipPaidbBy: String? = null
    var txtPaytronixGiftCard: String? = null
    var ccType: Int? = null
    var hacode: String? = null
    var tipAmount: Double? = null
}
