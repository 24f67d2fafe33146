/*
 * Each property reads and writes one string entry whose key is spelled the same as the property.
 * Getters return null when the key is absent, and every setter goes through put.
 */
package app.dialog

import android.content.SharedPreferences

/**
 * Saved app state in SharedPreferences: JSON of the cart, restaurant, menu, delivery address and
 * profile, and the signed-in customer's details. Setting null removes the entry.
 */
class AppSharedPrefs(private val prefs: SharedPreferences) {

    var address: String?
        get() = prefs.getString("address", null)
        set(value) = put("address", value)

    var cart: String?
        get() = prefs.getString("cart", null)
        set(value) = put("cart", value)

    /**
     * The key keeps this spelling, and a different key would not find values already saved under
     * this one.
     */
    var resturent: String?
        get() = prefs.getString("resturent", null)
        set(value) = put("resturent", value)

    var menuData: String?
        get() = prefs.getString("menuData", null)
        set(value) = put("menuData", value)

    var validCoupon: String?
        get() = prefs.getString("validCoupon", null)
        set(value) = put("validCoupon", value)

    var email: String?
        get() = prefs.getString("email", null)
        set(value) = put("email", value)

    var phoneNumber: String?
        get() = prefs.getString("phoneNumber", null)
        set(value) = put("phoneNumber", value)

    var userID: String?
        get() = prefs.getString("userID", null)
        set(value) = put("userID", value)

    var userName: String?
        get() = prefs.getString("userName", null)
        set(value) = put("userName", value)

    /**
     * Stored as text, so 12.6 is saved as "12.6"; saved text that does not parse as a Double reads
     * back as null instead of throwing.
     */
    var reward: Double?
        get() = prefs.getString("reward", null)?.toDoubleOrNull()
        set(value) = put("reward", value?.toString())

    var profile: String?
        get() = prefs.getString("profile", null)
        set(value) = put("profile", value)

    private fun put(key: String, value: String?) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a set already sees the new value.
        prefs.edit().putString(key, value).apply()
    }
}
