package app.coupon.adapter;

import app.cart.adapter.LineAdapter;

/**
 * Lists the restaurant's discounts, one line each, as its screen hands them over.
 */
public final class DiscountListAdapter extends LineAdapter {
}
