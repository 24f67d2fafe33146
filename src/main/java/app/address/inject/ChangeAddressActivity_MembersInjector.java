/*
 * Dagger members injector that fills the activity's view-model factory and address adapter fields
 * from two providers. create wraps the providers in an injector; injectMembers takes one value
 * from each provider per call and passes it to the static setters. Those setters write the fields
 * directly, so they can also be called on their own, for example in tests.
 */
package app.address.inject;

import com.draneria.module.change_address_module.ChangeAddressActivity;

import app.address.list.AddressListAdapter;
import app.base.viewmodel.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangeAddressActivity_MembersInjector implements MembersInjector<ChangeAddressActivity> {
    private final Provider<ViewModelFactory> factoryProvider;
    private final Provider<AddressListAdapter> addressListAdapterProvider;

    public ChangeAddressActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider, Provider<AddressListAdapter> addressListAdapterProvider) {
        this.factoryProvider = factoryProvider;
        this.addressListAdapterProvider = addressListAdapterProvider;
    }

    public static MembersInjector<ChangeAddressActivity> create(Provider<ViewModelFactory> factoryProvider, Provider<AddressListAdapter> addressListAdapterProvider) {
        return new ChangeAddressActivity_MembersInjector(factoryProvider, addressListAdapterProvider);
    }

    @Override
    public void injectMembers(ChangeAddressActivity instance) {
        // The factory is set before the adapter, and each get() call returns whatever the
        // provider's binding supplies at that moment.
        injectFactory(instance, factoryProvider.get());
        injectAddressListAdapter(instance, addressListAdapterProvider.get());
    }

    /**
     * The field is assigned directly, so it must be visible to this package and cannot be private.
     */
    public static void injectFactory(ChangeAddressActivity instance, ViewModelFactory factory) {
        instance.factory = factory;
    }

    public static void injectAddressListAdapter(ChangeAddressActivity instance, AddressListAdapter addressListAdapter) {
        instance.addressListAdapter = addressListAdapter;
    }
}
