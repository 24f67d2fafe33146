package app.profile

import android.content.Context
import app.dialog.AppSharedPrefs
import app.dialog.AppUtility
import app.dialog.AppUtils
import app.dialog.AppValidation
import app.profile.model.OrderHistoryItem
import app.profile.model.ProfileData
import com.food.app.base.model.EncryptedRequest
import com.food.app.base.presenter.BasePresenter
import com.food.app.base.state.AppState
import com.food.app.cart.model.order.DeliveryInfo
import com.food.app.network.AppRequestService
import com.food.app.scheduler.SchedulerProvider
import com.food.app.store.model.token.TokenRequest
import com.food.app.store.model.token.TokenRequestData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kingswok.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The profile screen's data: the signed-in customer from prefs, the order history from AppState.
 */
class ProfileViewModel(
    applicationprefrence: AppSharedPrefs,
    schedulerProvider: SchedulerProvider,
    applicationutility: AppUtility,
    applicationcontext: Context,
    validations: AppValidation,
    applicationrequest: AppRequestService
) : BasePresenter(
    applicationprefrence, schedulerProvider, applicationutility,
    applicationcontext, validations, applicationrequest
) {

    /** Null when signed out. */
    val userID: String?
        get() = applicationSharePref.userID

    val userName: String?
        get() = applicationSharePref.userName

    val phoneNumber: String?
        get() = applicationSharePref.phoneNumber

    val email: String?
        get() = applicationSharePref.email

    /**
     * The saved delivery address on one line, e.g. "Apt 4, 12 Main St, Austin, TX, 78701"; null
     * when none is saved.
     */
    val address: String?
        get() = applicationSharePref.address?.let {
            val info = Gson().fromJson(it, DeliveryInfo::class.java)
            listOf(info.addr2, info.addr1, info.city, info.state, info.zip)
                .filter { part -> !part.isNullOrEmpty() }
                .joinToString(", ")
        }

    /** The reward points as saved, e.g. "12.6". */
    val reward: String?
        get() = applicationSharePref.reward?.toString()

    val orderHistory: List<OrderHistoryItem>
        get() = AppState.profiledata.orderHistory

    /**
     * The sign-in button: signed out, it opens sign-in; signed in, it forgets the saved customer
     * (details, profile and delivery address) and shows the signed-out view.
     */
    fun onLoginClick() {
        if (userID == null) {
            (navigator as ProfileNavigator).openSiginActivity()
            return
        }
        applicationSharePref.userID = null
        applicationSharePref.userName = null
        applicationSharePref.phoneNumber = null
        applicationSharePref.email = null
        applicationSharePref.reward = null
        applicationSharePref.profile = null
        applicationSharePref.address = null
        AppState.profiledata = ProfileData()
        (navigator as ProfileNavigator).updateUI()
    }

    fun onEditClick() = (navigator as ProfileNavigator).openOptions()

    fun onInviteClick() = (navigator as ProfileNavigator).inviteFriend()

    fun onOrderHistoryClick() = (navigator as ProfileNavigator).onOrderhistory()

    /** Whole days from date to now, e.g. "3". */
    fun getCountOfDays(date: Date): String {
        return TimeUnit.MILLISECONDS.toDays(Date().time - date.time).toString()
    }

    /**
     * Reloads the signed-in customer's profile from the server (needs the session's tId), keeps it
     * in AppState and hands it to the screen. Does nothing when signed out or without a session.
     */
    fun getOrderHistoryData() {
        val tId = AppState.orderdata.tId
        val custId = userID?.toLongOrNull()
        if (tId.isNullOrEmpty() || custId == null) {
            return
        }
        if (!applicationUtility.isInternetConnected()) {
            (navigator as ProfileNavigator).showFeedbackMessage(context.getString(R.string.warning_no_internet))
            return
        }
        val request = TokenRequest()
        request.tId = tId
        val data = TokenRequestData()
        data.custId = custId
        request.data = data

        val reqJson = AppUtils.encodeString(GsonBuilder().create().toJson(request))

        compositeDisposable.add(
            applicationRequest.DoLoginByCustId(EncryptedRequest(reqJson))
                .subscribeOn(scheduleProvider.io())
                .observeOn(scheduleProvider.ui())
                .subscribe({ res ->
                    val resData = res.data
                    if (res.serviceStatus.equals("S", ignoreCase = true) && resData != null) {
                        val profileData = Gson().fromJson(AppUtils.decodeString(resData), ProfileData::class.java)
                        AppState.profiledata = profileData
                        (navigator as ProfileNavigator).updateHistory(profileData)
                    } else {
                        (navigator as ProfileNavigator).showFeedbackMessage(res.message ?: "Something went wrong!")
                    }
                }) { throwable ->
                    throwable.message?.let {
                        (navigator as ProfileNavigator).showFeedbackMessage(it)
                    }
                }
        )
    }
}
