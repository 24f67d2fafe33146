// Stand-in for Stripe Android's com.stripe.android.Stripe (a billing service this build cannot
// reach). createPaymentMethod answers unpaid (onError) unless a test has set a payment method with
// setTestResult; either answer is given at once, on the calling thread.
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public class Stripe {

    private static PaymentMethod testResult;

    public Stripe(Context context, String publishableKey) {
    }

    /** Only tests call this; null brings back the unpaid answer. */
    public static void setTestResult(PaymentMethod paymentMethod) {
        testResult = paymentMethod;
    }

    public void createPaymentMethod(PaymentMethodCreateParams params, String idempotencyKey,
                                    String stripeAccountId, ApiResultCallback<PaymentMethod> callback) {
        PaymentMethod result = testResult;
        if (result == null) {
            callback.onError(new Exception("Card payment is not available"));
        } else {
            callback.onSuccess(result);
        }
    }
}
