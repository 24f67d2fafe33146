// Stand-in for Stripe Android's com.stripe.android.model.PaymentMethodCreateParams (see
// Stripe.java): the card details a payment method is made from. The app only hands it on.
package com.stripe.android.model;

public class PaymentMethodCreateParams {
}
