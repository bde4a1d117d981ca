// Stand-in for the Adyen 3D Secure 2 component (not available on this host): the card issuer's authentication
// cannot run here, so handleAction completes no step and observers receive nothing (the payment stays unpaid).
package com.adyen.checkout.adyen3ds2;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.adyen.checkout.base.ActionComponentData;
import com.adyen.checkout.base.model.payments.response.Action;

public final class Adyen3DS2Component {
    public static final Provider PROVIDER = new Provider();

    public static final class Provider {
        public Adyen3DS2Component get(FragmentActivity activity) {
            return new Adyen3DS2Component();
        }
    }

    private final MutableLiveData<ActionComponentData> result = new MutableLiveData<>();

    public void handleAction(Activity activity, Action action) {
        Log.w("Adyen3DS2Component", "3DS2 " + action.getType() + " not available on this host; no result");
    }

    public void observe(LifecycleOwner owner, Observer<ActionComponentData> observer) {
        result.observe(owner, observer);
    }
}
