/*
 * Sets up the app's shared objects once and hands them to each screen as it is created. onCreate
 * builds the preferences, a Retrofit request service and one ViewModelFactory, then registers the
 * app for activity lifecycle callbacks. Each created activity goes through inject. Its support
 * fragment manager also gets a callback that injects every fragment, child fragments included,
 * just before it attaches. inject picks the members injector by the target's type and passes a
 * Provider that reads the factory field when asked, so the factory must be built before the first
 * activity is created.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.address.inject.ChangeAddressActivity_MembersInjector
import app.address.list.AddressListAdapter
import app.base.viewmodel.ViewModelFactory
import app.cart.CartFragment
import app.cart.CheckoutMembersInjector
import app.cart.adapter.CartSelectedAdapter
import app.cart.adapter.PaymentAdapter
import app.cart.adapter.ServiceAdapter
import app.changepassword.ChangePasswordActivityMembersInjector
import app.chooseorder.ChooseOrderActivityMembersInjector
import app.coupon.AppliedCouponActivityMembersInjector
import app.coupon.adapter.CouponListAdapter
import app.coupon.adapter.DiscountListAdapter
import app.dialog.AppSharedPrefs
import app.dialog.AppUtility
import app.dialog.AppValidation
import app.profile.ProfileFragment
import app.profile.ProfileFragmentMembersInjector
import com.draneria.module.change_address_module.ChangeAddressActivity
import com.draneria.module.change_password_module.ChangePasswordActivity
import com.draneria.module.choose_order_module.ChooseOrderActivity
import com.draneria.module.coupon_module.AppliedCouponActivity
import com.food.app.base.state.AppState
import com.food.app.network.AppRequestService
import com.food.app.scheduler.SchedulerProvider
import com.kingswok.R
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's shared objects once and runs each screen's members injector when the screen is
 * created (a fragment before it attaches, so before it asks for its view model).
 */
class App : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate and read by MainActivity. Because it is lateinit, any read before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: AppSharedPrefs
    lateinit var factory: ViewModelFactory

    /**
     * Pre-attach comes before the fragment's onCreate, so fields such as CartFragment's factory
     * are already in place when it builds its view model.
     */
    private val fragmentInjector = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) = inject(f)
    }

    override fun onCreate() {
        super.onCreate()
        prefs = AppSharedPrefs(getSharedPreferences("app_prefs", Context.MODE_PRIVATE))
        // The Gson converter turns JSON bodies into model objects, and the RxJava2 adapter lets
        // the service's methods return Rx types. The base URL comes from a string resource.
        val requestService = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AppRequestService::class.java)
        // Every injected screen shares this one factory. It gets the application as its context,
        // which lives as long as the process.
        factory = ViewModelFactory(prefs, SchedulerProvider(), AppUtility(this), this, AppValidation(), requestService)
        // Registered only after the factory exists, so no screen can be injected while the factory
        // is unset.
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Each call builds a new injector, and the adapter Providers make a new adapter each time they
     * are asked. A target of any type not listed falls through the when and is left as it is.
     */
    private fun inject(target: Any) {
        val factoryProvider = Provider { factory }
        // The address list adapter reads AppState.profiledata.addressBook when its Provider is
        // called. It falls back to an empty list when that book is null.
        when (target) {
            is ProfileFragment -> ProfileFragmentMembersInjector.create(factoryProvider).injectMembers(target)
            is CartFragment -> CheckoutMembersInjector.create(
                factoryProvider, Provider { CartSelectedAdapter() }, Provider { ServiceAdapter() }, Provider { PaymentAdapter() }
            ).injectMembers(target)
            is ChangeAddressActivity -> ChangeAddressActivity_MembersInjector.create(
                factoryProvider, Provider { AddressListAdapter(target, AppState.profiledata.addressBook ?: ArrayList()) }
            ).injectMembers(target)
            is ChangePasswordActivity -> ChangePasswordActivityMembersInjector.create(factoryProvider).injectMembers(target)
            is ChooseOrderActivity -> ChooseOrderActivityMembersInjector.create(factoryProvider, Provider<Context> { target }).injectMembers(target)
            is AppliedCouponActivity -> AppliedCouponActivityMembersInjector.create(
                factoryProvider, Provider { CouponListAdapter() }, Provider { DiscountListAdapter() }
            ).injectMembers(target)
        }
    }

    /**
     * The activity is injected first, and then its fragment manager gets the recursive callback,
     * so fragments it restores or adds are injected too. An activity that is not a
     * FragmentActivity gets only its own injection.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        inject(activity)
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentInjector, true)
    }

    /**
     * The remaining lifecycle callbacks have nothing to do here.
     */
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
