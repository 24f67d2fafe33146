package app.cart.adapter;

/**
 * Lists the restaurant's services (delivery, pickup), one line each, as its screen hands them over.
 */
public final class ServiceAdapter extends LineAdapter {
}
