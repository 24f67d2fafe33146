package app

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cart.CartFragment
import app.client.main.cart.data.model.CartData
import app.profile.ProfileFragment
import app.profile.model.ProfileData
import app.restaurant.model.Restaurant
import com.food.app.base.state.AppState
import com.google.gson.Gson
import com.kingswok.R

/**
 * The launcher: reads the saved cart, restaurant, menu and profile back into AppState, then hosts the
 * checkout and the profile screens with a two-button switch. The checkout comes first: the profile's
 * signed-out view resets the cart and restaurant, so it opens only when its tab is tapped.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = (application as App).prefs
        val gson = Gson()
        prefs.cart?.let { AppState.cartdata = gson.fromJson(it, CartData::class.java) }
        prefs.resturent?.let { AppState.restrurent = gson.fromJson(it, Restaurant::class.java) }
        prefs.menuData?.let { AppState.menudata = gson.fromJson(it, Any::class.java) }
        prefs.profile?.let { AppState.profiledata = gson.fromJson(it, ProfileData::class.java) }
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.cartTab)!!.setOnClickListener { show(CartFragment()) }
        findViewById<View>(R.id.profileTab)!!.setOnClickListener { show(ProfileFragment()) }
        if (savedInstanceState == null) show(CartFragment())
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
    }
}
