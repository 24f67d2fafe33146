package app.coupon.adapter;

import app.cart.adapter.LineAdapter;

/**
 * Lists the customer's coupons, one line each, as its screen hands them over.
 */
public final class CouponListAdapter extends LineAdapter {
}
