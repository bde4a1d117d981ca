package com.norvetra.charger.service;

import com.adyen.checkout.dropin.service.CallResult;
import com.adyen.checkout.dropin.service.DropInService;
import com.norvetra.charger.bean.EventMeager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Hands the drop-in's payment and details data to the paying screen, which makes the server call
 * itself. The data goes out as the EventMeager "adyen" text, in the shape Gson gives a JSONObject
 * ({"nameValuePairs": {...}}); the screen whose payType is current takes it. The drop-in is then
 * told the step is finished.
 */
public class YourDropInService extends DropInService {

    @Override
    public CallResult makePaymentsCall(JSONObject paymentComponentData) {
        return handOn(paymentComponentData);
    }

    @Override
    public CallResult makeDetailsCall(JSONObject actionComponentData) {
        return handOn(actionComponentData);
    }

    private CallResult handOn(JSONObject data) {
        EventMeager meager = new EventMeager();
        meager.setAdyen(new Gson().toJson(data));
        EventBus.getDefault().post(meager);
        return new CallResult(CallResult.ResultType.FINISHED, "");
    }
}
