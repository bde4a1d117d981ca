/*
 * Mutable holder for one row of a user's balance history. It keeps money as double, a separate
 * text copy of two of those amounts, times as String, and three int codes for payment kind, change
 * kind and change state. Every member is a plain setter or getter with no validation, conversion
 * or formatting. Unset fields stay at Java defaults: null for text, 0 or 0.0 for numbers. The
 * meaning of each value therefore rests entirely on the code that fills the object.
 */
package com.norvetra.charger.bean;

/**
 * 余额明细的实体类
 */
public class ConsumptionBean {

    private String date;//时间
    private double changeDeposit;//押金变化
    /**
     * Kept apart from changeAmount. Nothing here derives one from the other, so a caller that sets
     * only the number leaves this text null, and the reverse leaves the number at 0.0.
     */
    private String changeAmountStr;//余额变化值
    private String addTime;//添加时间
    private String orderId;//根据该id获取该订单详情（可能为租借 归还等）
    private double userAmount;//用户余额
    /**
     * Text twin of changeDeposit, independent of it in the same way as changeAmountStr is of
     * changeAmount.
     */
    private String changeDepositStr;
    private String userName;//用户名
    private double changeAmount;//余额变化
    private int userId;
    /**
     * Stored as a bare int. No lookup or check is made against any other record.
     */
    private int relatedId;//远程id
    private String serialNo;//控制器编号
    private String inTime;//入库时间
    /**
     * Raw int with no range check. A record whose payType was never set reads 0, which is none of
     * the listed codes, so readers can tell "unset" from a real payment kind.
     */
    private int payType;//支付类型  1.微信   2.支付宝 3.银联
    /**
     * Same rule as payType: 0 means never set, and any other int passes through the setter
     * unchanged.
     */
    private int accountChangeType;//余额操作类型如租借，扣除租借费用，充值等，用户余额操作类型、1.充值 2.租借 3.归还 4.免赔
    private int id;
    private double userDeposit;//用户押金
    /**
     * Defaults to 0, outside the listed states, so an unfilled record is distinguishable from a
     * normal one.
     */
    private int accountChangeState;//余额操作状态 1.正常  2.等待支付 3.已取消
    public void setDate(String date) {
        this.date = date;
    }

    public void setChangeDeposit(double changeDeposit) {
        this.changeDeposit = changeDeposit;
    }

    public void setChangeAmountStr(String changeAmountStr) {
        this.changeAmountStr = changeAmountStr;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserAmount(double userAmount) {
        this.userAmount = userAmount;
    }

    public void setChangeDepositStr(String changeDepositStr) {
        this.changeDepositStr = changeDepositStr;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setAccountChangeType(int accountChangeType) {
        this.accountChangeType = accountChangeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserDeposit(double userDeposit) {
        this.userDeposit = userDeposit;
    }

    public void setAccountChangeState(int accountChangeState) {
        this.accountChangeState = accountChangeState;
    }

    public String getDate() {
        return date;
    }

    public double getChangeDeposit() {
        return changeDeposit;
    }

    public String getChangeAmountStr() {
        return changeAmountStr;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getUserAmount() {
        return userAmount;
    }

    public String getChangeDepositStr() {
        return changeDepositStr;
    }

    public String getUserName() {
        return userName;
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    public int getUserId() {
        return userId;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getInTime() {
        return inTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getAccountChangeType() {
        return accountChangeType;
    }

    public int getId() {
        return id;
    }

    public double getUserDeposit() {
        return userDeposit;
    }

    public int getAccountChangeState() {
        return accountChangeState;
    }
}
