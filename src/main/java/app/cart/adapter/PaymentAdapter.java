package app.cart.adapter;

/**
 * Lists the restaurant's payment types, one line each, as its screen hands them over.
 */
public final class PaymentAdapter extends LineAdapter {
}
