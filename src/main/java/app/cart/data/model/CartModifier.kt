package app.cart.data.model

/**
 * One chosen add-on: its price factor, its label, and the option id as text.
 */
class CartModifier {
    var factor: Double? = null
    var label: String? = null
    var text: String = ""
}
