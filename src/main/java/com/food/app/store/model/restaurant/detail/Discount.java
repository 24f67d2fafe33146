/*
 * Bean for one restaurant discount, read and written through its getters and setters; the checkout
 * tests build lists of it from JSON with Gson. The three doubles read 0 when unset while the
 * object fields stay null, so an absent minAmt or maxCap is 0. Lookup, PaymentType and Service
 * each wrap one value that the checkout compares with the cart.
 */
package com.food.app.store.model.restaurant.detail;

import java.util.List;

/**
 * A restaurant discount. Optional parts (lookup, service, paymentTypes) narrow who gets it;
 * disc is a fraction for type "%" and an amount for type "$".
 */
public class Discount {

    private Long id;
    private String coupon;
    private String discount;
    private Lookup lookup;
    /**
     * Unset means any payment type; the checkout tests expect an empty list to match none.
     */
    private List<PaymentType> paymentTypes;
    /**
     * The tests expect the view model to set this when it offers or applies a discount, such as
     * First Order Discount.
     */
    private String discountname;
    /**
     * The checkout tests expect minAmt to be met by the pre-tax amount for 'T' and by the total
     * for 'F'.
     */
    private String preTax;
    private String type;
    private double disc;
    /**
     * The tests expect a positive cap to limit only percentage discounts, before and after tax; 0
     * caps nothing.
     */
    private double maxCap;
    private double minAmt;
    /**
     * Unset means any service; the tests expect a serviceId other than the cart's to exclude the
     * discount.
     */
    private Service service;
    /**
     * The window's ends are in MM/dd/yyyy hh:mm:ss form in the tests; a discount whose end has
     * passed is not offered.
     */
    private String startDate;
    private String endDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Lookup getLookup() {
        return lookup;
    }

    public void setLookup(Lookup lookup) {
        this.lookup = lookup;
    }

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public String getDiscountname() {
        return discountname;
    }

    public void setDiscountname(String discountname) {
        this.discountname = discountname;
    }

    public String getPreTax() {
        return preTax;
    }

    public void setPreTax(String preTax) {
        this.preTax = preTax;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getDisc() {
        return disc;
    }

    public void setDisc(double disc) {
        this.disc = disc;
    }

    public double getMaxCap() {
        return maxCap;
    }

    public void setMaxCap(double maxCap) {
        this.maxCap = maxCap;
    }

    public double getMinAmt() {
        return minAmt;
    }

    public void setMinAmt(double minAmt) {
        this.minAmt = minAmt;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** Kind of discount, e.g. "FirstOrder" or "Payment". */
    public static class Lookup {
        private String lookupName;

        public String getLookupName() {
            return lookupName;
        }

        public void setLookupName(String lookupName) {
            this.lookupName = lookupName;
        }
    }

    public static class PaymentType {
        private Long id;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    public static class Service {
        private Long serviceId;

        public Long getServiceId() {
            return serviceId;
        }

        public void setServiceId(Long serviceId) {
            this.serviceId = serviceId;
        }
    }
}
