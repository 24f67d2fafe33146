/*
 * Dagger members injector that fills three fields of an AppliedCouponActivity: the view-model
 * factory and the coupon and discount list adapters. create and the constructor only store the
 * providers; nothing is fetched until injectMembers runs.
 */
package app.coupon;

import com.draneria.module.coupon_module.AppliedCouponActivity;

import app.coupon.adapter.CouponListAdapter;
import app.coupon.adapter.DiscountListAdapter;
import dagger.MembersInjector;
import app.base.viewmodel.ViewModelFactory;

import javax.inject.Provider;

public final class AppliedCouponActivityMembersInjector implements MembersInjector<AppliedCouponActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<CouponListAdapter> couponListAdapterProvider;

  private final Provider<DiscountListAdapter> discountListAdapterProvider;

  public AppliedCouponActivityMembersInjector(Provider<ViewModelFactory> factoryProvider,
      Provider<CouponListAdapter> couponListAdapterProvider,
      Provider<DiscountListAdapter> discountListAdapterProvider) {
    this.factoryProvider = factoryProvider;
    this.couponListAdapterProvider = couponListAdapterProvider;
    this.discountListAdapterProvider = discountListAdapterProvider;
  }

  /**
   * Builds the injector exactly as the constructor does, offered as a factory method.
   */
  public static MembersInjector<AppliedCouponActivity> create(
      Provider<ViewModelFactory> factoryProvider,
      Provider<CouponListAdapter> couponListAdapterProvider,
      Provider<DiscountListAdapter> discountListAdapterProvider) {
    return new AppliedCouponActivityMembersInjector(factoryProvider, couponListAdapterProvider, discountListAdapterProvider);
  }

  @Override
  public void injectMembers(AppliedCouponActivity instance) {
    // Fields are set in the order factory, coupon adapter, discount adapter. Each comes from a
    // separate get call on its provider, so the activity receives whatever instance the provider
    // yields at that moment.
    injectFactory(instance, factoryProvider.get());
    injectCouponListAdapter(instance, couponListAdapterProvider.get());
    injectDiscountListAdapter(instance, discountListAdapterProvider.get());
  }

  /**
   * These static setters write straight into the activity's fields, so one dependency can be
   * injected without building the injector.
   */
  public static void injectFactory(AppliedCouponActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectCouponListAdapter(AppliedCouponActivity instance,
      CouponListAdapter couponListAdapter) {
    instance.couponListAdapter = couponListAdapter;
  }

  public static void injectDiscountListAdapter(AppliedCouponActivity instance,
      DiscountListAdapter discountListAdapter) {
    instance.discountListAdapter = discountListAdapter;
  }
}
