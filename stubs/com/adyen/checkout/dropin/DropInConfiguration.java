// Stand-in for the Adyen drop-in (not available on this host): drop-in settings: the screen that gets the result,
// the app's DropInService, amount, environment, locale and card settings.
package com.adyen.checkout.dropin;

import android.content.Context;
import android.content.Intent;

import com.adyen.checkout.base.model.payments.Amount;
import com.adyen.checkout.card.CardConfiguration;
import com.adyen.checkout.core.api.Environment;
import com.adyen.checkout.dropin.service.DropInService;

import java.util.Locale;

public final class DropInConfiguration {
    final Intent resultHandlerIntent;
    final Class<? extends DropInService> serviceClass;
    final Amount amount;
    final Environment environment;
    final Locale shopperLocale;
    final CardConfiguration cardConfiguration;

    private DropInConfiguration(Builder b) {
        resultHandlerIntent = b.resultHandlerIntent;
        serviceClass = b.serviceClass;
        amount = b.amount;
        environment = b.environment;
        shopperLocale = b.shopperLocale;
        cardConfiguration = b.cardConfiguration;
    }

    public static final class Builder {
        private final Intent resultHandlerIntent;
        private final Class<? extends DropInService> serviceClass;
        private Amount amount;
        private Environment environment = Environment.TEST;
        private Locale shopperLocale;
        private CardConfiguration cardConfiguration;

        public Builder(Context context, Intent resultHandlerIntent, Class<? extends DropInService> serviceClass) {
            this.resultHandlerIntent = resultHandlerIntent;
            this.serviceClass = serviceClass;
            shopperLocale = context.getResources().getConfiguration().getLocales().get(0);
        }

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public Builder setEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setShopperLocale(Locale locale) {
            shopperLocale = locale;
            return this;
        }

        public Builder addCardConfiguration(CardConfiguration cardConfiguration) {
            this.cardConfiguration = cardConfiguration;
            return this;
        }

        public DropInConfiguration build() {
            return new DropInConfiguration(this);
        }
    }
}
