// Stand-in for Stripe Android's com.stripe.android.ApiResultCallback (the billing service is not
// reachable here; see Stripe.java).
package com.stripe.android;

public interface ApiResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);
}
