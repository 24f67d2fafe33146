/*
 * Dagger members injector that sets the factory field of a ChangePasswordActivity. create wraps a
 * provider. injectMembers asks that provider for a value on every call and hands it to the static
 * injectFactory, which assigns the field directly and can also be called on its own.
 */
package app.changepassword;

import com.draneria.module.change_password_module.ChangePasswordActivity;

import dagger.MembersInjector;
import app.base.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public ChangePasswordActivityMembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new ChangePasswordActivityMembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChangePasswordActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
