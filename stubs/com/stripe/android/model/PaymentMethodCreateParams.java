// Stand-in for Stripe Android's com.stripe.android.model.PaymentMethodCreateParams (see
// Stripe.java): card params built the library's way, PaymentMethodCreateParams.create(new
// PaymentMethodCreateParams.Card.Builder()...build()).
package com.stripe.android.model;

public class PaymentMethodCreateParams {

    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }

    public static class Card {
        private final String number;
        private final Integer expiryMonth;
        private final Integer expiryYear;
        private final String cvc;

        private Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }

        public static class Builder {
            private String number;
            private Integer expiryMonth;
            private Integer expiryYear;
            private String cvc;

            public Builder setNumber(String number) {
                this.number = number;
                return this;
            }

            public Builder setExpiryMonth(Integer expiryMonth) {
                this.expiryMonth = expiryMonth;
                return this;
            }

            public Builder setExpiryYear(Integer expiryYear) {
                this.expiryYear = expiryYear;
                return this;
            }

            public Builder setCvc(String cvc) {
                this.cvc = cvc;
                return this;
            }

            public Card build() {
                return new Card(number, expiryMonth, expiryYear, cvc);
            }
        }
    }
}
