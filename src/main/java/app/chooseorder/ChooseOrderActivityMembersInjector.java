/*
 * Dagger members injector that fills a ChooseOrderActivity's factory and context fields from two
 * providers. injectMembers pulls one value from each provider per call and passes it to the
 * matching static setter, which writes the field directly. The setters can also be used
 * separately.
 */
package app.chooseorder;

import android.content.Context;

import com.draneria.module.choose_order_module.ChooseOrderActivity;

import dagger.MembersInjector;
import app.base.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class ChooseOrderActivityMembersInjector implements MembersInjector<ChooseOrderActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<Context> contextProvider;

  public ChooseOrderActivityMembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<Context> contextProvider) {
    this.factoryProvider = factoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ChooseOrderActivity> create(
      Provider<ViewModelFactory> factoryProvider, Provider<Context> contextProvider) {
    return new ChooseOrderActivityMembersInjector(factoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(ChooseOrderActivity instance) {
    // Factory is assigned before context. Each get call may return a new or a shared instance, as
    // the provider decides.
    injectFactory(instance, factoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectFactory(ChooseOrderActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectContext(ChooseOrderActivity instance, Context context) {
    instance.context = context;
  }
}
