/*
 * Holds the cart being checked out as plain fields, each with a getter and setter, and no logic.
 * MainActivity rebuilds it from saved JSON with Gson, which matches JSON keys to field names, so
 * renaming a field drops that field's saved value on the next start. Boxed fields use null for not
 * set, while the three primitive amounts stay at 0.0 when missing. CartFragment changes the
 * instance held in AppState in place.
 */
package app.client.main.cart.data.model;

import com.food.app.cart.model.order.CreditCardInfo;
import com.food.app.cart.model.order.DeliveryInfo;

/**
 * The cart being checked out: time choice, amounts, discounts, delivery and payment.
 */
public class CartData {

    /** 0 asap, 1 today, 2 later; null until a time is chosen. */
    private Integer timeSelection;
    /**
     * Read only when timeSelection is set and not 0. CartFragment passes it to AppUtils.getTime
     * before formatting.
     */
    private String dueOn;
    private Long menuId;
    /**
     * CartFragment uses this as the restaurant location id when a saved user logs in again.
     */
    private Long locationId;
    private Long serviceId;
    /** 100 stands for the restaurant's card ("CC") payment type. */
    private Long paymentTypeId;
    private Long custId;
    private String createdOn;
    /**
     * Null means no coupon, and cancelCoupon sets it back to null.
     */
    private Double couponAmt;
    /** Other-discount slot. */
    private Long discountType;
    /**
     * CartFragment.showCart shows discountName and discountAmt, the amount as "-$2.00" for 2.0.
     * cancelDiscount nulls both together with discountType.
     */
    private String discountName;
    private Double discountAmt;
    /** Payment-discount slot. */
    private Long discount1Type;
    /**
     * showCart and cancelDiscount2 show and clear this slot in the same way.
     */
    private String discount1Name;
    private Double discount1Amt;
    /**
     * These are primitives, so JSON without these keys leaves them at 0.0 rather than null.
     */
    private double preTaxAmt;
    private double taxAmt;
    private double totalAmt;
    /**
     * Set from a whole tip, so a tip of 10 is stored as 10.0. It stays null until a tip is chosen.
     */
    private Double tipAmt;
    /**
     * CartFragment.getDirection needs both its latitude and longitude to open a map.
     */
    private DeliveryInfo deliveryInfo;
    private CreditCardInfo ccInfo;
    /** Stripe payment method id. */
    private String stripeToken;
    /** Number of the last order placed. */
    private Long oldOrderNumber;
    private String paytmStatus;
    private String paytmTXNID;
    private String paytmORDERID;
    /**
     * Gson uses the field name isPaytm as the JSON key, while the accessors are named isPaytm and
     * setPaytm.
     */
    private Boolean isPaytm;

    public Integer getTimeSelection() {
        return timeSelection;
    }

    public void setTimeSelection(Integer timeSelection) {
        this.timeSelection = timeSelection;
    }

    public String getDueOn() {
        return dueOn;
    }

    public void setDueOn(String dueOn) {
        this.dueOn = dueOn;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public Long getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Long paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public Long getCustId() {
        return custId;
    }

    public void setCustId(Long custId) {
        this.custId = custId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Double getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(Double couponAmt) {
        this.couponAmt = couponAmt;
    }

    public Long getDiscountType() {
        return discountType;
    }

    public void setDiscountType(Long discountType) {
        this.discountType = discountType;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public Double getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(Double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public Long getDiscount1Type() {
        return discount1Type;
    }

    public void setDiscount1Type(Long discount1Type) {
        this.discount1Type = discount1Type;
    }

    public String getDiscount1Name() {
        return discount1Name;
    }

    public void setDiscount1Name(String discount1Name) {
        this.discount1Name = discount1Name;
    }

    public Double getDiscount1Amt() {
        return discount1Amt;
    }

    public void setDiscount1Amt(Double discount1Amt) {
        this.discount1Amt = discount1Amt;
    }

    public double getPreTaxAmt() {
        return preTaxAmt;
    }

    public void setPreTaxAmt(double preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public Double getTipAmt() {
        return tipAmt;
    }

    public void setTipAmt(Double tipAmt) {
        this.tipAmt = tipAmt;
    }

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public CreditCardInfo getCcInfo() {
        return ccInfo;
    }

    public void setCcInfo(CreditCardInfo ccInfo) {
        this.ccInfo = ccInfo;
    }

    public String getStripeToken() {
        return stripeToken;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public Long getOldOrderNumber() {
        return oldOrderNumber;
    }

    /**
     * CartFragment's confirmation alert shows this value as the order number.
     */
    public void setOldOrderNumber(Long oldOrderNumber) {
        this.oldOrderNumber = oldOrderNumber;
    }

    public String getPaytmStatus() {
        return paytmStatus;
    }

    public void setPaytmStatus(String paytmStatus) {
        this.paytmStatus = paytmStatus;
    }

    public String getPaytmTXNID() {
        return paytmTXNID;
    }

    public void setPaytmTXNID(String paytmTXNID) {
        this.paytmTXNID = paytmTXNID;
    }

    public String getPaytmORDERID() {
        return paytmORDERID;
    }

    public void setPaytmORDERID(String paytmORDERID) {
        this.paytmORDERID = paytmORDERID;
    }

    /**
     * Returns the boxed value, which is null when never set. Unboxing it in a condition then
     * throws NullPointerException.
     */
    public Boolean isPaytm() {
        return isPaytm;
    }

    public void setPaytm(Boolean isPaytm) {
        this.isPaytm = isPaytm;
    }
}
