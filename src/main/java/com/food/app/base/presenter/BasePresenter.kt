/*
 * Subscriptions added to compositeDisposable live as long as the view model. onCleared runs when
 * the owner is finally destroyed and disposes all of them before the ViewModel teardown, so no
 * pending server answer runs afterwards.
 */
package com.food.app.base.presenter

import android.content.Context
import androidx.lifecycle.ViewModel
import app.dialog.AppSharedPrefs
import app.dialog.AppUtility
import app.dialog.AppValidation
import com.food.app.network.AppRequestService
import com.food.app.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Base view model: holds the app's shared objects and the screen (navigator) it reports to.
 */
open class BasePresenter(
    val applicationSharePref: AppSharedPrefs,
    val scheduleProvider: SchedulerProvider,
    val applicationUtility: AppUtility,
    val context: Context,
    val validation: AppValidation,
    val applicationRequest: AppRequestService
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    var navigator: Any? = null

    /**
     * clear() disposes every added subscription but leaves the container usable, unlike dispose().
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
