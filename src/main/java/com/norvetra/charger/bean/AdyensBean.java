package com.norvetra.charger.bean;

/**
 * Reply to a rental scan paid through Adyen: the order parameters and the payment methods offered
 * for it.
 */
public class AdyensBean {

    private AdyenRechargeBean.MethodParamBean methodParam;
    private ResponseBean response;

    public AdyenRechargeBean.MethodParamBean getMethodParam() {
        return methodParam;
    }

    public void setMethodParam(AdyenRechargeBean.MethodParamBean methodParam) {
        this.methodParam = methodParam;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * The payment methods response; groups and payment methods come from AdyenBean.
     */
    public static class ResponseBean extends AdyenBean {
    }
}
