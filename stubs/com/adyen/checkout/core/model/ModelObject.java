// Stand-in for the Adyen Checkout SDK (not available on this host): a model read from org.json objects.
package com.adyen.checkout.core.model;

import org.json.JSONObject;

public abstract class ModelObject {
    public interface Serializer<T extends ModelObject> {
        T deserialize(JSONObject jsonObject);
    }
}
