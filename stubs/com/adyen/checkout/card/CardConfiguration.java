// Stand-in for the Adyen Checkout SDK (not available on this host): card form settings (client key, locale).
package com.adyen.checkout.card;

import android.content.Context;

import java.util.Locale;

public final class CardConfiguration {
    private final String clientKey;
    private final Locale shopperLocale;

    private CardConfiguration(Builder b) {
        clientKey = b.clientKey;
        shopperLocale = b.shopperLocale;
    }

    public static final class Builder {
        private final String clientKey;
        private Locale shopperLocale;

        public Builder(Context context, String clientKey) {
            this.clientKey = clientKey;
            shopperLocale = context.getResources().getConfiguration().getLocales().get(0);
        }

        public Builder setShopperLocale(Locale locale) {
            shopperLocale = locale;
            return this;
        }

        public CardConfiguration build() {
            return new CardConfiguration(this);
        }
    }
}
