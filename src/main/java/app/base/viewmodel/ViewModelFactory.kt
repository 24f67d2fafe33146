/*
 * Makes each screen's view model from the same six shared objects. ViewModelProvider calls create
 * only when it has no stored view model of the requested class.
 */
package app.base.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.AppSharedPrefs
import app.dialog.AppUtility
import app.dialog.AppValidation
import app.profile.ProfileViewModel
import com.food.app.cart.CartFragmentViewModel
import com.food.app.network.AppRequestService
import com.food.app.scheduler.SchedulerProvider

/**
 * Makes the screens' view models from the app's shared objects.
 */
class ViewModelFactory(
    private val prefs: AppSharedPrefs,
    private val scheduler: SchedulerProvider,
    private val utility: AppUtility,
    private val context: Context,
    private val validation: AppValidation,
    private val request: AppRequestService
) : ViewModelProvider.Factory {

    /**
     * The class must match exactly, so a subclass or any other class throws
     * IllegalArgumentException. The cast to T holds because each branch makes the class it
     * matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ProfileViewModel::class.java -> ProfileViewModel(prefs, scheduler, utility, context, validation, request)
        CartFragmentViewModel::class.java -> CartFragmentViewModel(prefs, scheduler, utility, context, validation, request)
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    } as T
}
