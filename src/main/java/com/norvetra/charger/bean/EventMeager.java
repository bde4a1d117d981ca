package com.norvetra.charger.bean;

/**
 * A mutable carrier of one-off signals passed between parts of the app. It holds booleans that
 * default to false, Strings that default to null and one int payType that defaults to 0. Every
 * field is public and also has a matching getter and setter, so both routes read and write the
 * same storage. Nothing links the fields: setting one leaves all others as they were, and one
 * instance can carry several signals at once. A receiver therefore has to test each field it cares
 * about.
 */
public class EventMeager {
    /**
     * False by default, so an instance built for some other signal also reads false here.
     */
    public boolean registrationSuccess;

    /**
     * Free-form text that the class never parses or checks. It is null unless a sender set it.
     */
    public String adyen;
    public boolean merchant;
    //支付类型
    public int payType;
    /**
     * cardBuy, addCard and the other booleans each stand alone. Raising one clears no other.
     */
    public boolean cardBuy;
    public boolean changePassword;
    public boolean bindShop;
    public boolean agentWithdraw;
    public boolean addShop;
    /**
     * The search strings (user, order, agent, device) are stored as given. An empty string and
     * null are different values here, so the receiver decides which one means "no search term".
     */
    public String userSearch;
    public String orderSearch;
    public boolean agent;
    /**
     * city, salesman and shop are separate text fields. Setting one does not reset the others, so
     * leftovers from an earlier use of the same instance can remain.
     */
    public String city;
    public String salesman;
    public String shop;
    public String agentSearch;
    public String deviceSearch;
    public boolean rentalSuccess;
    public boolean receive;
    //        扫码的标记
    public boolean home;
    public boolean avatar;
    /**
     * Text payload, null unless set. It is kept exactly as passed, with no trimming.
     */
    public String push;
    //租借失败
    public boolean leaseFailure;
    //租借成功
    public boolean leaseSuccessfully;
    /**
     * rechargeFailure and rechargeSuccessfully are independent flags, as are leaseFailure and
     * leaseSuccessfully. The class allows both of a pair to be true together, so the receiver
     * settles which one counts.
     */
    public boolean rechargeFailure;
    public boolean addCard;
    public boolean rechargeSuccessfully;
    /**
     * Text payload. Only setFinishs and getFinishs touch it within this class.
     */
    public String finishs;


    /**
     * Every field is public, so this accessor and direct field access are interchangeable. Code
     * using either sees the other's writes.
     */
    public boolean isMerchant() {
        return merchant;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }

    /**
     * Returns 0 when no sender assigned a payment type.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAdyen() {
        return adyen;
    }

    public void setAdyen(String adyen) {
        this.adyen = adyen;
    }

    public boolean isCardBuy() {
        return cardBuy;
    }

    public void setCardBuy(boolean cardBuy) {
        this.cardBuy = cardBuy;
    }

    public boolean isChangePassword() {
        return changePassword;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public boolean isBindShop() {
        return bindShop;
    }

    public void setBindShop(boolean bindShop) {
        this.bindShop = bindShop;
    }

    public boolean isAgentWithdraw() {
        return agentWithdraw;
    }

    public void setAgentWithdraw(boolean agentWithdraw) {
        this.agentWithdraw = agentWithdraw;
    }

    public boolean isAddShop() {
        return addShop;
    }

    public void setAddShop(boolean addShop) {
        this.addShop = addShop;
    }

    public String getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(String userSearch) {
        this.userSearch = userSearch;
    }

    public String getOrderSearch() {
        return orderSearch;
    }

    public void setOrderSearch(String orderSearch) {
        this.orderSearch = orderSearch;
    }

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getAgentSearch() {
        return agentSearch;
    }

    public void setAgentSearch(String agentSearch) {
        this.agentSearch = agentSearch;
    }

    public String getDeviceSearch() {
        return deviceSearch;
    }

    public void setDeviceSearch(String deviceSearch) {
        this.deviceSearch = deviceSearch;
    }

    public boolean isRentalSuccess() {
        return rentalSuccess;
    }

    public void setRentalSuccess(boolean rentalSuccess) {
        this.rentalSuccess = rentalSuccess;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public boolean isAvatar() {
        return avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public boolean isLeaseFailure() {
        return leaseFailure;
    }

    public void setLeaseFailure(boolean leaseFailure) {
        this.leaseFailure = leaseFailure;
    }

    public boolean isLeaseSuccessfully() {
        return leaseSuccessfully;
    }

    public void setLeaseSuccessfully(boolean leaseSuccessfully) {
        this.leaseSuccessfully = leaseSuccessfully;
    }

    public boolean isRechargeFailure() {
        return rechargeFailure;
    }

    public void setRechargeFailure(boolean rechargeFailure) {
        this.rechargeFailure = rechargeFailure;
    }

    public boolean isAddCard() {
        return addCard;
    }

    public void setAddCard(boolean addCard) {
        this.addCard = addCard;
    }

    public boolean isRechargeSuccessfully() {
        return rechargeSuccessfully;
    }

    public void setRechargeSuccessfully(boolean rechargeSuccessfully) {
        this.rechargeSuccessfully = rechargeSuccessfully;
    }

    public void setFinishs(String finishs) {
        this.finishs = finishs;
    }

    public String getFinishs() {
        return finishs;
    }

    public boolean isRegistrationSuccess() {
        return registrationSuccess;
    }

    public void setRegistrationSuccess(boolean registrationSuccess) {
        this.registrationSuccess = registrationSuccess;
    }
}
