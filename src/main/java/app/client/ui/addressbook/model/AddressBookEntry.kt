package app.client.ui.addressbook.model

/**
 * One saved address of the customer. custAddressName is "home", "office" or "other".
 */
class AddressBookEntry {
    var custAddressBookId: Long? = null
    var custAddressName: String = ""
    var fName: String? = null
    var lName: String? = null
    var telephone: String? = null
    var addr1: String? = null
    var addr2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var instructions: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
}
