/*
 * A past order's chain and location ids and its creation time as text.
 */
package app.profile.model

class OrderHistoryItem {
    var chainId: Long? = null
    var locationId: Long? = null
    /** "MM/dd/yyyy hh:mm:ss" */
    var createdOn: String? = null
}
