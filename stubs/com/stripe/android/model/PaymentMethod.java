// Stand-in for Stripe Android's com.stripe.android.model.PaymentMethod (see Stripe.java): only the id.
package com.stripe.android.model;

public class PaymentMethod {

    private final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
