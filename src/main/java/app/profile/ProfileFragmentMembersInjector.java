/*
 * Dagger members injector for ProfileFragment: injectMembers takes a ViewModelFactory from the
 * provider and writes it into the fragment's public factory field.
 */
package app.profile;

import app.base.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<ViewModelFactory> factoryProvider;

    public ProfileFragmentMembersInjector(Provider<ViewModelFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<ProfileFragment> create(Provider<ViewModelFactory> factoryProvider) {
        return new ProfileFragmentMembersInjector(factoryProvider);
    }

    /**
     * Each call asks the provider again, so whether fragments share one factory depends on how the
     * provider is bound.
     */
    public void injectMembers(ProfileFragment instance) {
        injectFactory(instance, factoryProvider.get());
    }

    /**
     * Injection must happen before getViewModel runs, because that method hands this factory to
     * ViewModelProvider.
     */
    public static void injectFactory(ProfileFragment instance, ViewModelFactory factory) {
        instance.factory = factory;
    }

}
