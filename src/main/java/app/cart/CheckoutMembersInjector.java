/*
 * Fills four fields of a CartFragment from Dagger providers: factory, cartselctedadapter,
 * serviceAdapter and paymentAdapter. The injector keeps one Provider per field. injectMembers
 * takes a value from each provider with get() and passes it to a matching static method, which
 * assigns it straight to the fragment's field. Because the assignment is direct, those fields must
 * be reachable from package app.cart.
 */
package app.cart;

import app.base.viewmodel.ViewModelFactory;
import app.cart.adapter.CartSelectedAdapter;
import app.cart.adapter.PaymentAdapter;
import app.cart.adapter.ServiceAdapter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutMembersInjector implements MembersInjector<CartFragment> {
    private final Provider<ViewModelFactory> factoryProvider;
    private final Provider<CartSelectedAdapter> cartSelectedAdapterProvider;
    private final Provider<ServiceAdapter> serviceAdapterProvider;
    private final Provider<PaymentAdapter> paymentAdapterProvider;

    public CheckoutMembersInjector(Provider<ViewModelFactory> factoryProvider, Provider<CartSelectedAdapter> cartSelectedAdapterProvider, Provider<ServiceAdapter> serviceAdapterProvider, Provider<PaymentAdapter> paymentAdapterProvider) {
        this.factoryProvider = factoryProvider;
        this.cartSelectedAdapterProvider = cartSelectedAdapterProvider;
        this.serviceAdapterProvider = serviceAdapterProvider;
        this.paymentAdapterProvider = paymentAdapterProvider;
    }

    /**
     * Only wraps the constructor and caches nothing, so each call returns a separate injector
     * holding the given providers.
     */
    public static MembersInjector<CartFragment> create(Provider<ViewModelFactory> factoryProvider, Provider<CartSelectedAdapter> cartSelectedAdapterProvider, Provider<ServiceAdapter> serviceAdapterProvider, Provider<PaymentAdapter> paymentAdapterProvider) {
        return new CheckoutMembersInjector(factoryProvider, cartSelectedAdapterProvider, serviceAdapterProvider, paymentAdapterProvider);
    }

    /**
     * Assigns with no null check, so a null argument leaves the field null.
     */
    public static void injectCartselctedadapter(CartFragment instance, CartSelectedAdapter cartselctedadapter) {
        instance.cartselctedadapter = cartselctedadapter;
    }

    public static void injectFactory(CartFragment instance, ViewModelFactory factory) {
        instance.factory = factory;
    }
    public static void injectPaymentAdapter(CartFragment instance, PaymentAdapter paymentAdapter) {
        instance.paymentAdapter = paymentAdapter;
    }
    public static void injectServiceAdapter(CartFragment instance, ServiceAdapter serviceAdapter) {
        instance.serviceAdapter = serviceAdapter;
    }

    /**
     * Injects in a fixed order, factory first. Each get() runs here, so if a provider throws, the
     * fields injected before it stay set and the later ones are left untouched.
     */
    public void injectMembers(CartFragment instance) {
        injectFactory(instance, this.factoryProvider.get());
        injectCartselctedadapter(instance, this.cartSelectedAdapterProvider.get());
        injectServiceAdapter(instance, this.serviceAdapterProvider.get());
        injectPaymentAdapter(instance, this.paymentAdapterProvider.get());
    }
}
