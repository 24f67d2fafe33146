/*
 * Gson fills this from the decoded profile response, and ProfileViewModel keeps it in AppState.
 */
package app.profile.model

import app.client.ui.addressbook.model.AddressBookEntry

/**
 * The signed-in customer's profile as the server sends it.
 */
class ProfileData {
    var id: Long? = null
    var username: String? = null
    var email: String? = null
    var fName: String? = null
    var lName: String? = null
    var tel: String? = null
    var loyaltyPoints: String? = null
    /**
     * Starts empty, so the blank ProfileData() set on sign-out lists no orders.
     */
    var orderHistory: List<OrderHistoryItem> = emptyList()
    var addressBook: ArrayList<AddressBookEntry>? = null
}
