/*
 * Drives the checkout screen of a food-ordering cart. It forwards UI actions to a CheckoutListener
 * navigator, decides which restaurant discounts fit the current cart, and builds and sends the
 * order, temp-order, token and login requests. Almost all of its data lives in the shared AppState
 * objects (cartdata, profiledata, restrurent, orderdata), which its methods read and change in
 * place, so those must be filled before any call. Every network call follows the same pattern:
 * build a request, serialize it with Gson, wrap AppUtils.encodeString output in an
 * EncryptedRequest, subscribe on io and observe on ui through compositeDisposable, then decode the
 * response data of an "S" status with AppUtils.decodeString. Card orders run readyCardOrder then
 * setOrder, and login runs getToken, then loginByCrustId, then saveData(profileData).
 */
package com.food.app.cart

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kingswok.R
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.food.app.base.AppConstants
import com.food.app.base.model.EncryptedRequest
import com.food.app.base.model.OrderData
import com.food.app.base.model.OrderData2
import com.food.app.base.presenter.BasePresenter
import com.food.app.base.state.AppState
import app.client.main.cart.data.model.CartData
import com.food.app.cart.model.order.CreditCardInfo
import com.food.app.cart.model.order.DeliveryInfo
import com.food.app.cart.model.response.OrderResponse
import app.address.model.SuggestionList
import app.client.ui.addressbook.model.AddressBookEntry
import app.cart.CheckoutListener
import com.food.app.cart.model.temporder.TempOrderRequest
import com.food.app.cart.model.temporder.TempOrderResponse
import app.dialog.AppSharedPrefs
import app.dialog.AppUtility
import app.dialog.AppUtils
import app.dialog.AppValidation
import com.food.app.home.model.location.RestaurantLocation
import com.food.app.network.AppRequestService
import app.profile.model.ProfileData
import com.food.app.scheduler.SchedulerProvider
import com.food.app.store.model.restaurant.detail.Discount
import com.food.app.store.model.token.TokenRequest
import com.food.app.store.model.token.TokenRequestData
import com.food.app.store.model.token.TokenResponseData
import java.math.RoundingMode
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * All constructor arguments go straight to BasePresenter. This class then uses them through
 * inherited members such as applicationSharePref, applicationUtility, applicationRequest,
 * scheduleProvider, validation, context, navigator and compositeDisposable.
 */
class CartFragmentViewModel(
    applicationprefrence: AppSharedPrefs,
    schedulerProvider: SchedulerProvider,
    applicationutility: AppUtility,
    applicationcontext: Context,
    validations: AppValidation,
    applicationrequest: AppRequestService
) :
    BasePresenter(
        applicationprefrence,
        schedulerProvider, applicationutility,
        applicationcontext, validations, applicationrequest
    ) {

    /**
     * Always "US", whatever the cart or restaurant holds.
     */
    val countryCode: String
        get() = "US"

    /**
     * Returns false when the discount already sits in either cart slot. It also returns false when
     * a coupon amount is set and the discount's coupon flag is "F" or null. Otherwise, a discount
     * whose discount flag is "F" or null applies only when both slots are empty, and any other
     * flag value always applies. Example: a coupon is set and d.coupon is null, so the result is
     * false before the slots are checked.
     */
    private fun canApply(d: Discount): Boolean {

        if (isMathWithAppliedDiscount(d)) {
            return false
        }
        if (AppState.cartdata.couponAmt != null && (d.coupon ?: "F") == "F") {
            return false
        }
        return when (d.discount ?: "F") {
            "F" -> if (AppState.cartdata.discount1Type == null && AppState.cartdata.discountType == null) {
                true
            } else {
                isBothDiscountApplied()
                false
            }
            else -> true
        }
    }


    /**
     * Compares the discount id against both slot ids: discountType for the first slot and
     * discount1Type for the second.
     */
    private fun isMathWithAppliedDiscount(d: Discount): Boolean {
        return AppState.cartdata.discount1Type == d.id || AppState.cartdata.discountType == d.id
    }

    /**
     * True only when both the first (discountType) and second (discount1Type) slots are filled.
     */
    fun isBothDiscountApplied(): Boolean {
        return AppState.cartdata.discountType != null && AppState.cartdata.discount1Type != null

    }

    /**
     * True only when neither discount slot is filled.
     */
    fun isBothDiscountEmpty(): Boolean {
        return AppState.cartdata.discountType == null && AppState.cartdata.discount1Type == null
    }


    /**
     * This method and the other one-line forwarders below cast navigator to CheckoutListener. If
     * the navigator does not implement that interface, the cast throws ClassCastException.
     */
    fun onRestaurantMenu() {
        (navigator as CheckoutListener).onReasturentMenu()
    }


    fun addOrChangeAddress() {
        (navigator as CheckoutListener).addOrChangeAddress()
    }


    fun onScheduleTime() {
        (navigator as CheckoutListener).onScheduleTime()
    }

    fun getDirection() {
        (navigator as CheckoutListener).getDirection()

    }

    fun appliedCoupon() {
        (navigator as CheckoutListener).applyCoupon()
    }

    fun cancelCoupon() {
        (navigator as CheckoutListener).cancelCoupon()
    }

    fun createJwtToken() {
    }

    fun tip(tipval: Int) {
        (navigator as CheckoutListener).tip(tipval)
    }

    fun submit() {
        (navigator as CheckoutListener).submit()
    }


    /**
     * Passes the raw card fields through unchanged. All building and sending happens in
     * readyCardOrder.
     */
    fun makeCardOrder(
        cardNumber: String,
        month: String,
        year: String,
        cvv: String,
        zip: String,
        firstName: String,
        lastName: String,
        address: String,
        city: String,
        state: String
    ) {
        readyCardOrder(
            cardNumber,
            month,
            year,
            cvv,
            zip,
            firstName,
            lastName,
            address,
            city,
            state
        )
    }

    /**
     * Stores the Stripe payment method id as the cart's stripeToken and sends the order with every
     * card field empty. Because month and year are empty, the expiry date also ends up "".
     */
    fun makeCardOrderWithPaymentMethod(paymentMethod: String) {
        AppState.cartdata.stripeToken = paymentMethod
        readyCardOrder("", "", "", "", "", "", "", "", "", "")
    }

    /**
     * Builds a Stripe client from the given publishable key and turns on order progress before the
     * async call. On error, progress is turned off and the message (or "") is shown. On success,
     * only the id goes to navigator.paymentMethod, and progress stays on because this method does
     * not turn it off.
     */
    fun createPaymentMethod(params: PaymentMethodCreateParams, publicKey: String) {
        val stripe = Stripe(context, publicKey)
        (navigator as CheckoutListener).startOrderProgress(true)
        // The two nulls are optional Stripe arguments that are left unset.
        stripe.createPaymentMethod(params, null, null, object : ApiResultCallback<PaymentMethod> {
            override fun onError(e: Exception) {
                (navigator as CheckoutListener).startOrderProgress(false)
                (navigator as CheckoutListener).showOrderError(e.message ?: "")
            }

            override fun onSuccess(result: PaymentMethod) {
                (navigator as CheckoutListener).paymentMethod(result.id ?: "")
            }
        })
    }

    /**
     * Fills a CreditCardInfo from the arguments and the cart, attaches it to the cart, wraps the
     * cart in AppState.orderdata and sends it through setOrder.
     */
    private fun readyCardOrder(
        ccnumber: String,
        month: String,
        year: String,
        cvv: String,
        zip: String,
        fName: String,
        lName: String,
        address: String,
        city: String,
        state: String
    ) {
        // A cart without delivery info gets a minimal one built from the profile's name and phone,
        // so the order still carries a contact. A null phone becomes "".
        if (AppState.cartdata.deliveryInfo == null) {
            AppState.cartdata.deliveryInfo = DeliveryInfo()
            AppState.cartdata.deliveryInfo.name = "${AppState.profiledata.fName} ${AppState.profiledata.lName}"
            AppState.cartdata.deliveryInfo.telephone = AppState.profiledata.tel ?: ""
        }


        val info = CreditCardInfo()
        val dateTimeModel: String
        // A timeSelection of 0 sends "ASAP". Any other value formats dueOn. If dueOn is null,
        // empty or cannot be parsed (getTime returns null), the current time is formatted instead.
        if (AppState.cartdata.timeSelection == 0) {
            dateTimeModel = "ASAP"
        } else {


              dateTimeModel = AppUtils.getProperDayTime3(AppUtils.getTime(AppState.cartdata.dueOn ?: "") ?: Date())


        }

        info.mccZIP = zip
        info.mccCVV = cvv
        info.mccNumber = ccnumber
        // Builds "MM/YY" from the last two digits of the year: month "07" and year "2027" give
        // "07/27". The year must have at least two characters when it is non-empty, or substring
        // throws. If either value is empty, the result is "".
        val expiryDate =
            if (month.isNotEmpty() && year.isNotEmpty())
                "$month/${year.substring(year.length - 2)}"
            else ""

        info.mccExpDate = expiryDate
        info.mccCity = city
        info.mccAddr1 = address
        info.mccAddr2 = city
        info.mccState = state
        info.mccFName = fName
        info.mccLName = lName
        info.mccMName = ""
        info.service = AppState.cartdata.serviceId
        info.date = "LT"
        info.time = dateTimeModel
        info.tipPaidbBy = "on"
        info.txtPaytronixGiftCard = ""

        info.ccType = 2

        info.hacode = ""
        info.tipAmount = AppState.cartdata.tipAmt
        // The card info is stored in the shared cart, so the serialized order carries it; it is
        // cleared once setOrder has built the order, so the saved cart never holds it.
        AppState.cartdata.ccInfo = info


        val orderData = OrderData()
        // The order wraps the very same cartdata object rather than a copy, so the ccInfo set
        // above and cleared below is the one the order sees.
        orderData.mOrderData = AppState.cartdata


        AppState.orderdata.data = orderData

        setOrder(AppState.orderdata)
        // setOrder serializes the order to JSON before it returns and before the network reply
        // arrives, so clearing ccInfo here does not remove the card from the request already
        // built.
        AppState.cartdata.ccInfo = null


    }

    /**
     * Asks for a schedule when the cart has no timeSelection, and shows a no-internet warning when
     * offline. Otherwise it sends the encoded order and routes the reply to the confirmation
     * screen or to an error message.
     */
    fun setOrder(orderData: OrderData2) {
        val timeSelection = orderData.data?.mOrderData?.timeSelection
        if (timeSelection == null) {
            (navigator as CheckoutListener).onScheduleTime()
        } else if (applicationUtility.isInternetConnected()) {
            (navigator as CheckoutListener).startOrderProgress(true)


            // payment type 100 is sent as the restaurant's card ("CC") payment type
            var isChangePaymentId = false
            // The id is swapped before orderJSON is built below, so the server gets the card type.
            if (orderData.data?.mOrderData?.paymentTypeId == 100L) {
                // If the restaurant has no payment type with type "CC", the id becomes null for
                // this request.
                orderData.data?.mOrderData?.paymentTypeId =
                    AppState.restrurent.paymentTypes?.firstOrNull { it.type == "CC" }?.id
                // Records the swap so that both the success and the error callbacks can put 100
                // back.
                isChangePaymentId = true
            }


            // serializeNulls makes null fields appear as explicit JSON nulls instead of being
            // dropped.
            val orderJSON = GsonBuilder().serializeNulls().create().toJson(orderData)

            val encoded = AppUtils.encodeString(orderJSON)


            // The request runs on the io scheduler and both callbacks run on the ui scheduler.
            // Adding the subscription to compositeDisposable ties it to the presenter's disposal.
            compositeDisposable.add(applicationRequest.startOrder(EncryptedRequest(encoded))
                .doOnSubscribe {}
                .subscribeOn(scheduleProvider.io())
                .observeOn(scheduleProvider.ui())
                .subscribe(
                    { res ->

                        if (isChangePaymentId) {
                            // Restores the app-side id of 100 in the shared cart once the server
                            // has received the card type.
                            orderData.data?.mOrderData?.paymentTypeId = 100
                        }

                        // Status "S", compared without case, is the only success case. Any other
                        // status goes to the error branch below.
                        if (res.serviceStatus.equals("S", ignoreCase = true)) {

                            if (res.data != null) {

                                res.data?.let {
                                    val orderResponse = Gson().fromJson(
                                        AppUtils.decodeString(it),
                                        OrderResponse::class.java
                                    )
                                    // A decoded orderNumber means the order was placed. It is kept
                                    // as oldOrderNumber before the confirmation screen opens.
                                    if (orderResponse.orderNumber != null) {

                                        AppState.cartdata.oldOrderNumber = orderResponse.orderNumber

                                        (navigator as CheckoutListener).openConfirmationScreen()

                                    } else {
                                        // Numbers each server error on its own line. For example,
                                        // errors "Closed" and "Too far" give "1. Closed\n2. Too
                                        // far\n".
                                        val errormsg = StringBuilder()
                                        for (i in 0 until orderResponse.errorInfo.size) {
                                            errormsg.append("${i + 1}. ${orderResponse.errorInfo.get(i).text}\n")
                                        }
                                        (navigator as CheckoutListener).showOrderError(errormsg.toString());

                                    }
                                }
                            } else {
                                (navigator as CheckoutListener).showFeedbackMessage("Something went wrong!")
                            }

                        } else {

                            // On a failed status, both the numbered server errors (when data is
                            // present) and the plain message (when non-null) can be shown, one
                            // after the other.
                            res.data?.let {
                                val orderResponse = Gson().fromJson(
                                    AppUtils.decodeString(it),
                                    OrderResponse::class.java
                                )
                                val errormsg = StringBuilder()
                                for (i in 0 until orderResponse.errorInfo.size) {
                                    errormsg.append("${i + 1}. ${orderResponse.errorInfo.get(i).text}\n")
                                }
                                (navigator as CheckoutListener).showOrderError(errormsg.toString());
                            }


                            res.message?.let {
                                (navigator as CheckoutListener).showFeedbackMessage(it)
                            }
                        }
                        (navigator as CheckoutListener).startOrderProgress(false)
                    }
                ) { throwable: Throwable ->

                    if (isChangePaymentId) {
                        // The error callback also restores the payment id and turns progress off,
                        // so the screen is not left stuck whether the call fails or succeeds.
                        orderData.data?.mOrderData?.paymentTypeId = 100
                    }
                    (navigator as CheckoutListener).startOrderProgress(false)
                    throwable.message?.let {
                        (navigator as CheckoutListener).showFeedbackMessage(it)
                    }
                }
            );
        } else {
            (navigator as CheckoutListener).showFeedbackMessage(context.getString(R.string.warning_no_internet))
        }
    }

    // builds the Paytm transaction parameters from the temp order response
    private fun moveToTempOrder(tempOrderResponse: TempOrderResponse) {


        // Collects the Paytm transaction fields from the temp order reply and the profile. A
        // missing value becomes "", and the merchant id is passed through AppUtils.decodeString
        // first.
        val paytmParams = HashMap<String, String>()

        paytmParams["MID"] = AppUtils.decodeString(tempOrderResponse.merchantInfo?.merchantId ?: "")
        paytmParams["CHANNEL_ID"] = "WAP"
        paytmParams["WEBSITE"] = "DEFAULT"
        paytmParams["CALLBACK_URL"] = tempOrderResponse.paytmCallbackURL ?: ""

        paytmParams["CUST_ID"] = tempOrderResponse.paytmCustId ?: ""
        paytmParams["MOBILE_NO"] = AppState.profiledata.tel ?: ""
        paytmParams["EMAIL"] = AppState.profiledata.email ?: ""
        paytmParams["ORDER_ID"] = tempOrderResponse.paytmOId ?: ""

        paytmParams["INDUSTRY_TYPE_ID"] = "Retail"

        // The amount string is parsed and rounded up to cents. For example, "12.341" gives 12.35
        // and then "12.35". A null amount becomes 0.0, and a non-numeric string throws
        // NumberFormatException.
        paytmParams["TXN_AMOUNT"] = roundOffDecimal(
            (tempOrderResponse.totalAmt ?: "0.0").toDouble()
        ).toString()

        paytmParams["CHECKSUMHASH"] = tempOrderResponse.paytmChecksum?:""

    }

    /**
     * Sends a temp order for the Paytm flow. It first clears the Paytm fields left from any
     * earlier attempt, then packs the location, rounded total, customer data and the whole cart
     * into one encoded request. A successful reply goes to moveToTempOrder.
     */
    fun tempDataRequest(contaxt: Context) {
        if (applicationUtility.isInternetConnected()) {


            AppState.cartdata.paytmStatus = null
            AppState.cartdata.paytmTXNID = null
            AppState.cartdata.paytmORDERID = null
            AppState.cartdata.isPaytm = null



            val request = TempOrderRequest()
            request.tId = AppState.orderdata.tId

            val data = TempOrderRequest.TempOrderRequestData()
            data.locationId = AppState.cartdata.locationId
            // Rounded up to two decimals, as roundOffDecimal does, so 20.004 is sent as 20.01.
            data.totalAmt = roundOffDecimal(AppState.cartdata.totalAmt)

            val tempOrderData = TempOrderRequest.TempOrderRequestData.TempOrderCustomer()
            tempOrderData.custEmail = AppState.profiledata.email
            tempOrderData.custId = AppState.profiledata.id
            tempOrderData.paytmCustId = rand()
            tempOrderData.custphone = AppState.profiledata.tel
            tempOrderData.restTimeStamp = AppState.cartdata.createdOn
            tempOrderData.returnURL =
                "https://checkout.example/${AppState.restrurent.urlname}"


            val builder = GsonBuilder()
            builder.setPrettyPrinting()
            builder.serializeNulls()
            // The whole cart, nulls included, is embedded as a JSON string inside the request, so
            // the server receives JSON nested inside JSON.
            tempOrderData.orderJSON = builder.create().toJson(AppState.cartdata)

            data.tempOrderData = tempOrderData
            request.data = data





            (navigator as CheckoutListener).startOrderProgress(true)
            val builider = GsonBuilder()
            builider.setPrettyPrinting()

            // This outer Gson has no serializeNulls, so the request's own null fields are left
            // out, while the nested orderJSON above keeps its nulls.
            val requestJson = builider.create().toJson(request)
            val encryptedRequest = EncryptedRequest(AppUtils.encodeString(requestJson))

            compositeDisposable.add(
                applicationRequest.tempOrderData(encryptedRequest)
                    .doOnSubscribe {}
                    .subscribeOn(scheduleProvider.io())
                    .observeOn(scheduleProvider.ui())
                    .subscribe(
                        { res ->

                            if (res.serviceStatus.equals("S", ignoreCase = true)) {
                                // Only on this path is progress left on, because moveToTempOrder
                                // does not turn it off. Every other branch turns it off itself.
                                if (res.data != null) {

                                    res.data?.let {
                                        val response =
                                            Gson().fromJson(AppUtils.decodeString(it), TempOrderResponse::class.java)

                                        moveToTempOrder(response)
                                    }

                                } else {
                                    (navigator as CheckoutListener).startOrderProgress(false)
                                    (navigator as CheckoutListener).showFeedbackMessage("Something went wrong!")

                                }

                            } else {
                                (navigator as CheckoutListener).startOrderProgress(false)
                                res.message?.let {
                                    (navigator as CheckoutListener).showFeedbackMessage(it)
                                }
                            }


                        }, { throwable ->
                            (navigator as CheckoutListener).startOrderProgress(false)
                            throwable.message?.let {
                                (navigator as CheckoutListener).showFeedbackMessage(it)
                            }
                        }
                    )
            )
        } else {
            (navigator as CheckoutListener).startOrderProgress(false)
            (navigator as CheckoutListener).showFeedbackMessage(context.getString(R.string.warning_no_internet))
        }
    }

    // random customer id for the Paytm temp order
    private fun rand(): Long {
        val random = SecureRandom()
        return random.nextInt((-999990000000L).toInt()) + 1000000000000L
    }

    /**
     * Clears only the second slot (discount1*). The first slot's discount is left as it is.
     */
    private fun removePaymentDiscount() {

        AppState.cartdata.discount1Name = (null)
        AppState.cartdata.discount1Type = (null)
        AppState.cartdata.discount1Amt = (null)

    }

    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }

    /**
     * Fills the first slot (discount*). A preTax value of "T" picks the pre-tax amount and
     * anything else picks the post-tax amount. The name written here is d.discountname, so callers
     * set that field first to make their label survive.
     */
    private fun applyOtherDiscount(d: Discount) {
        if (d.preTax.equals("T")) {
            AppState.cartdata.discountName = (d.discountname)
            AppState.cartdata.discountType = (d.id)
            AppState.cartdata.discountAmt = (getDiscountPreTaxAmount(d))
        } else {
            AppState.cartdata.discountName = (d.discountname)
            AppState.cartdata.discountType = (d.id)
            AppState.cartdata.discountAmt = (getDiscountPostTaxAmount(d))
        }
    }

    /**
     * Same as applyOtherDiscount, but it fills the second slot (discount1*), which is kept for
     * payment-type discounts.
     */
    private fun applyPaymentDiscount(d: Discount) {
        if (d.preTax.equals("T")) {

            AppState.cartdata.discount1Name = (d.discountname)
            AppState.cartdata.discount1Type = (d.id)
            AppState.cartdata.discount1Amt = (getDiscountPreTaxAmount(d))
        } else {

            AppState.cartdata.discount1Name = (d.discountname)
            AppState.cartdata.discount1Type = (d.id)
            AppState.cartdata.discount1Amt = (getDiscountPostTaxAmount(d))
        }

    }


    /**
     * Only discounts that pass availableDiscount are searched. A first-order discount has
     * therefore already been dropped if the profile has any order at this location.
     */
    fun applyFirstOrderDiscount() {
        val firstOrderDiscount = availableDiscount.firstOrNull { d ->
            (d.lookup?.lookupName ?: "") == "FirstOrder"
        }

        if (firstOrderDiscount != null && canApply(firstOrderDiscount)) {
            firstOrderDiscount.discountname = "First Order Discount"
            AppState.cartdata.discountName = ("First Order Discount")
            applyOtherDiscount(firstOrderDiscount)
        }
    }

    /**
     * Picks the first available "Payment" discount whose paymentTypes list contains the cart's
     * paymentTypeId, then applies it to the second slot if canApply allows it.
     */
    fun checkApplyPaymentDiscount() {
        val paymentDiscount = availableDiscount.firstOrNull { d ->
            (d.lookup?.lookupName ?: "") == "Payment" &&
                d.paymentTypes?.any { pt -> pt.id == AppState.cartdata.paymentTypeId } == true
        }

        if (paymentDiscount != null && canApply(paymentDiscount)) {
            paymentDiscount.discountname = "Payment Discount"
            AppState.cartdata.discount1Name = ("Payment Discount")
            applyPaymentDiscount(paymentDiscount)
        }
    }

    /**
     * Searches all restaurant discounts, not availableDiscount, so the minimum-amount, service and
     * date checks of isDiscountCondition do not run here. Only canApply guards the first-order and
     * other branches.
     */
    fun checkFirstAndApply(discountId: Long?) {
        var discount = AppState.restrurent.discounts.firstOrNull { d -> d.id == discountId }

        discount?.let {
            when {
                (it.lookup?.lookupName ?: "") == "FirstOrder" -> {
                    if (canApply(it)) {
                        it.discountname = "First Order Discount"
                        AppState.cartdata.discountName = ("First Order Discount")
                        applyOtherDiscount(it)
                    }
                }
                (it.lookup?.lookupName ?: "") == "Payment" -> {

                    // When the cart's payment type is not listed, the second slot is cleared even
                    // if it held a different payment discount.
                    if (it.paymentTypes != null &&
                        it.paymentTypes?.any { pt -> pt.id == AppState.cartdata.paymentTypeId } == true
                    ) {
                        if (canApply(it)) {
                            it.discountname = "Payment Type Discount"

                            AppState.cartdata.discount1Name = ("Payment Type Discount")
                            applyPaymentDiscount(it)
                        }

                    } else {
                        removePaymentDiscount()
                    }
                }
                else -> {
                    if ((it.lookup?.lookupName ?: "") != "Payment") {
                        if ((it.lookup?.lookupName ?: "") != "FirstOrder") {
                            if (canApply(it)) {
                                it.discountname = "Applied Discount"
                                AppState.cartdata.discountName = ("Applied Discount")
                                applyOtherDiscount(it)
                            }
                        }
                    }
                }
            }

        }

    }

    fun cancelDiscount() {
        (navigator as CheckoutListener).cancelDiscount()
    }

    fun cancelDiscount2() {
        (navigator as CheckoutListener).cancelDiscount2()
    }


    /**
     * For "%", disc*100*amount/100 reduces to disc*amount, so disc is used as a fraction of the
     * pre-tax amount plus tax. For example, 0.1 × (40 + 5) = 4.5, and a maxCap of 3 cuts it to 3.
     * A maxCap of 0 or less means no cap. "$" returns disc as a flat amount, and any other type
     * gives 0.0.
     */
    fun getDiscountPostTaxAmount(coupon: Discount): Double {
        return when {
            coupon.type.equals("%") -> {
                (((coupon.disc * 100.0 * (AppState.cartdata.preTaxAmt + AppState.cartdata.taxAmt)) / 100.0).let {
                    if (coupon.maxCap > 0) {
                        min(
                            it,
                            coupon.maxCap
                        )
                    } else {
                        it
                    }
                })
            }
            coupon.type.equals("$") -> {
                coupon.disc
            }
            else -> {
                0.0
            }
        }
    }


    /**
     * Works like the post-tax version but uses only preTaxAmt. For example, disc 0.15 on 20.0
     * gives 3.0, capped by a positive maxCap.
     */
    fun getDiscountPreTaxAmount(coupon: Discount): Double {
        return when {
            coupon.type.equals("%") -> {
                ((coupon.disc * 100.0 * AppState.cartdata.preTaxAmt) / 100.0).let {
                    if (coupon.maxCap > 0) {
                        min(
                            it,
                            coupon.maxCap
                        )
                    } else {
                        it
                    }
                }
            }
            coupon.type.equals("$") -> {
                coupon.disc
            }
            else -> {
                0.0
            }
        }
    }


    /**
     * Builds a new list on every read by running each restaurant discount through
     * isDiscountCondition. That check also rewrites each discount's discountname as a side effect.
     */
    val availableDiscount: ArrayList<Discount>
        get() {
           return  ArrayList<Discount>().apply {
                for (d in AppState.restrurent.discounts) {
                    if (isDiscountCondition(d)) {
                        add(d)
                    }
                }
            }
        }

    /**
     * Starts from the minimum-amount rule: pre-tax ("T") discounts compare against preTaxAmt, and
     * all others compare against totalAmt. A minAmt of 0 or less means no minimum. For example,
     * minAmt 25 with preTaxAmt 20 on a "T" discount fails.
     */
    private fun isDiscountCondition(d: Discount): Boolean {

        return when {
            d.preTax.equals("T") -> {
                !(d.minAmt > 0 && AppState.cartdata.preTaxAmt < d.minAmt)
            }
            else -> {
                !(d.minAmt > 0 && AppState.cartdata.totalAmt < d.minAmt)

            }
        }.let { isCondition ->
            d.discountname = ("Discount Applied")
            var isApplyable = isCondition
            if (d.lookup != null) {
                // Any past order at the cart's location disqualifies a first-order discount.
                if (d.lookup.lookupName.equals("FirstOrder")) {

                    val orderList = AppState.profiledata.orderHistory

                    val orderAtLocation =
                        orderList.firstOrNull { it.locationId == AppState.cartdata.locationId }
                    if (orderAtLocation != null) {
                        isApplyable = false
                    }
                    if (isApplyable) {
                        d.discountname = ("First Order Discount")
                    }
                }
            }

            // A discount tied to a service applies only when the cart's serviceId is equal to that
            // service's id.
            if (d.service != null) {
                if (AppState.cartdata.serviceId != d.service.serviceId) {
                    isApplyable = false
                }
            }

            // When paymentTypes is present, the cart's payment type must be one of them. An empty
            // list never matches, and a null id counts as 0.
            if (d.paymentTypes != null) {
                isApplyable = isApplyable && d.paymentTypes.isNotEmpty() &&
                    d.paymentTypes.any { pt -> (pt.id ?: 0L) == AppState.cartdata.paymentTypeId }
                if (isApplyable) {
                    d.discountname = ("Payment Type Discount")
                }
            }
            // The current time must fall strictly between start and end. The return false below is
            // a non-local return from isDiscountCondition out of the inline let. Any exception
            // here, including a parse failure or a null timeZone hitting !!, is swallowed, so the
            // date check is skipped and the earlier result stands.
            try {
                val startDate = AppUtils.getDateFromString(d.startDate)
                val endDate = AppUtils.getDateFromString(d.endDate)
                val currentTimestamp = AppUtils.getDate(AppState.restrurent.timeZone!!) ?: Date()
                if (!(currentTimestamp.after(startDate) && currentTimestamp.before(endDate))) {
                    return false
                }
            } catch (e: Exception) {
            }

            isApplyable
        }

    }

    /**
     * For delivery, a saved address in prefs wins. Otherwise the first address book entry is used
     * and also saved through useAddress. With neither, the cart's delivery info is left unchanged.
     * Non-delivery orders get a delivery info with only name and phone from the profile.
     */
    fun saveAddress(isDelivery: Boolean) {
        if (isDelivery) {
            if (applicationSharePref.address.isNullOrEmpty()) {
                val addressBook = AppState.profiledata.addressBook
                if (!addressBook.isNullOrEmpty()) {
                    useAddress(addressBook[0])
                }
            } else {
                applicationSharePref.address?.let {
                    AppState.cartdata.deliveryInfo = Gson().fromJson(it, DeliveryInfo::class.java)
                }
            }
        } else {
            val deliveryInfo = DeliveryInfo()
            deliveryInfo.name = "${AppState.profiledata.fName} ${AppState.profiledata.lName}"
            deliveryInfo.telephone = AppState.profiledata.tel ?: ""
            AppState.cartdata.deliveryInfo = deliveryInfo
        }
    }

    /** Makes the address book entry the cart's delivery address and saves it to prefs. */
    fun useAddress(address: AddressBookEntry) {
        // The name comes from fName alone, and a null name or phone becomes "". The saved JSON is
        // what saveAddress later reads back.
        val deliveryInfo = DeliveryInfo()
        deliveryInfo.addressId = address.custAddressBookId
        deliveryInfo.addr1 = address.addr1
        deliveryInfo.addr2 = address.addr2
        deliveryInfo.name = address.fName ?: ""
        deliveryInfo.telephone = address.telephone ?: ""
        deliveryInfo.instructions = address.instructions
        deliveryInfo.city = address.city
        deliveryInfo.state = address.state
        deliveryInfo.zip = address.zip
        deliveryInfo.latitude = address.latitude
        deliveryInfo.longitude = address.longitude
        deliveryInfo.custAddressName = address.custAddressName
        AppState.cartdata.deliveryInfo = deliveryInfo
        applicationSharePref.address = Gson().toJson(deliveryInfo)
    }

    /**
     * true writes the cart, restaurant and menu as pretty-printed JSON that keeps nulls. false
     * clears those three and also the saved valid coupon.
     */
    fun saveData(isSave: Boolean) {
        if (isSave) {

            applicationSharePref.cart =
                GsonBuilder().setPrettyPrinting().serializeNulls().create()
                    .toJson(AppState.cartdata)


            applicationSharePref.resturent =
                GsonBuilder().setPrettyPrinting().serializeNulls().create()
                    .toJson(AppState.restrurent)

            applicationSharePref.menuData =
                GsonBuilder().setPrettyPrinting().serializeNulls().create()
                    .toJson(AppState.menudata)


        } else {
            applicationSharePref.cart = null
            applicationSharePref.resturent = null
            applicationSharePref.validCoupon = null
            applicationSharePref.menuData = null

        }
    }

    /**
     * Prefers the email and falls back to the username when the email is null or empty. The value
     * is saved as the email only if it passes validation.
     */
    private fun saveData(profileData: ProfileData) {

        (if (profileData.email.isNullOrEmpty()) profileData.username else profileData.email)?.let {

            if ((validation.isValidEmail(it))) {
                applicationSharePref.email = it
            }

        }

        // The user name is built from the first and last name. "Ann" and "Lee" give "Ann Lee",
        // while a null first name gives " Lee" with a leading space. toString() inside apply is
        // the builder's text.
        StringBuilder().apply {


            profileData.fName?.let {
                append(it)
            }

            profileData.lName?.let {
                append(" $it")
            }

            // Phone and user id are written only when present, so older saved values stay in place
            // when these are null.
            profileData.tel?.let {
                applicationSharePref.phoneNumber = it
            }
            profileData.id?.let {
                applicationSharePref.userID = it.toString()
            }
            applicationSharePref.userName = toString()




            // A null loyaltyPoints value is stored as 0.0. A non-numeric string throws
            // NumberFormatException.
            applicationSharePref.reward = (profileData.loyaltyPoints ?: "0").toDouble()


            GsonBuilder().setPrettyPrinting().serializeNulls().create()
                .toJson(profileData).let {
                    applicationSharePref.profile = it


                }


        }

    }

    val userID: String?
        get() = applicationSharePref.userID


    /**
     * With an empty tId, it fetches a token first, and getToken calls back here with the new tId.
     * Otherwise it logs in by customer id. On success it replaces AppState.profiledata, copies the
     * id into the cart and persists the profile.
     */
    @SuppressLint("HardwareIds")
    fun loginByCrustId(tId: String, custId: Long, restLocationId: RestaurantLocation) {
        if (tId.isEmpty()) {
            getToken(restLocationId,custId)
        } else {
            if (applicationUtility.isInternetConnected()) {
                val request = TokenRequest()
                request.tId = tId
                val data = TokenRequestData()
                data.custId = custId
                request.data = data

                val reqJson = AppUtils.encodeString(GsonBuilder().create().toJson(request))

                compositeDisposable.add(
                    applicationRequest.DoLoginByCustId(
                        EncryptedRequest(
                            reqJson
                        )
                    )
                        .doOnSubscribe()
                        {

                        }
                        .subscribeOn(scheduleProvider.io())
                        .observeOn(scheduleProvider.ui())
                        .subscribe(
                            { res ->

                                if (res.serviceStatus.equals("S", ignoreCase = true)) {
                                    if ((res.data) != null) {

                                        res.data?.let {
                                            val profileData =
                                                Gson().fromJson(
                                                    AppUtils.decodeString(it),
                                                    ProfileData::class.java
                                                )


                                            AppState.profiledata = profileData
                                            AppState.cartdata.custId = profileData.id

                                            saveData(profileData)
                                        }


                                    } else {
                                        (navigator as CheckoutListener).showFeedbackMessage("Something went wrong!")
                                    }
                                } else {
                                    res.message?.let {
                                        (navigator as CheckoutListener).showFeedbackMessage(it)

                                    }
                                }


                            }
                        ) { throwable ->
                            throwable?.let {
                                it.message?.let {
                                    (navigator as CheckoutListener).showFeedbackMessage(it)

                                }
                            }
                        }
                )

            } else {
                (navigator as CheckoutListener).showFeedbackMessage(context.getString(R.string.warning_no_internet))

            }
        }

    }


    /**
     * The location's urlName is used when non-empty and its numeric id otherwise. mobUrl appends
     * the part after the first "=", or the whole value when there is no "=". For example, "x=shop"
     * gives "shop", and "shop" stays "shop".
     */
    fun getToken(restLocationId: RestaurantLocation,custId: Long) {
        if (applicationUtility.isInternetConnected()) {

            val request = TokenRequest()
            request.appCode = AppConstants.APP_CODE_USA
            val url = when {
                restLocationId.urlName.isNotEmpty() -> restLocationId.urlName
                else -> restLocationId.id.toString()
            }

            val baseUrl = "http://www.mobile-site.example/?id="
            request.mobUrl = baseUrl + url.substringAfter("=")
            val data = TokenRequestData()


            val urlName = when {
                restLocationId.urlName.isNotEmpty() -> restLocationId.urlName
                else -> restLocationId.id.toString()
            }
            data.mobUrl = urlName
            data.traceId = ""

            request.data = data


            // The token request is serialized without serializeNulls, so null fields are left out
            // of it.
            val reqJson = AppUtils.encodeString(GsonBuilder().create().toJson(request))


            compositeDisposable.add(
                applicationRequest.getToken(
                    EncryptedRequest(
                        reqJson
                    )
                )
                    .doOnSubscribe {
                    }
                    .subscribeOn(scheduleProvider.io())
                    .observeOn(scheduleProvider.ui())
                    .subscribe(
                        { res ->

                            if (res.serviceStatus.equals("S", ignoreCase = true)) {
                                if ((res.data) != null) {

                                    res.data?.let {
                                        val response =
                                            Gson().fromJson(
                                                AppUtils.decodeString(it),
                                                TokenResponseData::class.java
                                            )

                                        // A reply without a tId leaves the state unchanged and
                                        // does not log in.
                                        if (response.tId != null) {
                                            AppState.orderdata.tId = (response.tId)

                                            //when storename is different
                                            if (AppState.cartdata.locationId != null) {
                                                // A cart from another location, or one with no
                                                // location, is replaced by an empty cart and empty
                                                // suggestions. A null response locationId is
                                                // compared as 0.
                                                if (AppState.cartdata.locationId != response.locationId ?: 0L) {
                                                    AppState.cartdata = CartData()
                                                    AppState.suggestion = SuggestionList()
                                                }
                                            } else {
                                                AppState.cartdata = CartData()
                                                AppState.suggestion = SuggestionList()

                                            }
                                            // Continues the login with the new tId. Because tId is
                                            // non-null here, loginByCrustId only calls getToken
                                            // again if the tId is empty.
                                            loginByCrustId(response.tId?:"",custId,restLocationId)
                                        }
                                    }
                                } else {
                                    (navigator as CheckoutListener).showFeedbackMessage("Something went wrong!")
                                }
                            } else {
                                res.message?.let {
                                    (navigator as CheckoutListener).showFeedbackMessage(it)

                                }
                            }


                        },
                        {
                            it?.let {
                                it.message?.let {
                                    (navigator as CheckoutListener).showFeedbackMessage(it)

                                }
                            }
                        }
                    )
            )

        } else {
            (navigator as CheckoutListener).showFeedbackMessage(context.getString(R.string.warning_no_internet))

        }
    }


}
