package app.restaurant.entity.menu

/**
 * Up to six factor/label pairs, turned into cart modifiers by AppUtils.getModifierList.
 */
class AddOnOption {
    var id: Long? = null
    var factor1: Double? = null
    var label1: String? = null
    var factor2: Double? = null
    var label2: String? = null
    var factor3: Double? = null
    var label3: String? = null
    var factor4: Double? = null
    var label4: String? = null
    var factor5: Double? = null
    var label5: String? = null
    var factor6: Double? = null
    var label6: String? = null
}
