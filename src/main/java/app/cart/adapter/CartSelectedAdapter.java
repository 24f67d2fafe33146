package app.cart.adapter;

/**
 * Lists the cart's selected items, one line each, as its screen hands them over.
 */
public final class CartSelectedAdapter extends LineAdapter {
}
