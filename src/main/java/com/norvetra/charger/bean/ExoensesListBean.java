/*
 * Groups one month's consumption entries for a details page. The outer object holds a month label
 * and a list of DataEntity rows. Each row carries the same kind of balance-change data as
 * ConsumptionBean, with plain accessors only. Because DataEntity is an inner class that is not
 * static, a row cannot exist without an enclosing ExoensesListBean. No member sorts, filters or
 * checks the rows against the month.
 */
package com.norvetra.charger.bean;

import java.util.List;

//消费详情页面的bean
public class ExoensesListBean {

    /**
     * Label for the group, null until set. Nothing verifies that the dates in data fall inside it.
     */
    private String month;


    /**
     * Non-static inner class. Each instance is bound to an enclosing ExoensesListBean, so code
     * outside must create one as outer.new DataEntity(), and any tool that builds rows needs that
     * outer instance available.
     */
    public class DataEntity {
        /**
         * date : 2018-08-06 13:23:18
         * changeDeposit : 0
         * changeAmountStr : 0
         * addTime : 2018-08-06 13:23:45
         * orderId : 2698847352820794340813
         * userAmount : 250.37
         * changeDepositStr :
         * changeAmount : 1.82
         * userId : 2374
         * relatedId : 194077
         * serialNo : ZY18080514501
         * inTime : 2018-08-06 13:22:49
         * payType : 2
         * accountChangeType : 3
         * id : 1831
         * userDeposit : 0
         * accountChangeState : 1
         */

        private String date;    //时间
        /**
         * Held as int here, while userAmount and changeAmount are double. Only whole deposit
         * values fit.
         */
        private int changeDeposit;  //押金
        /**
         * Independent of changeAmount. Neither value is computed from the other, so either can be
         * null or 0.0 while the other is set.
         */
        private String changeAmountStr;
        private String addTime;
        private String orderId;
        private double userAmount;      //用户余额
        private String changeDepositStr;
        private String userName;
        private double changeAmount;    //余额变化
        private int userId;
        private int relatedId;
        private String serialNo;
        private String inTime;
        /**
         * Raw int, 0 if never set, with no range check on what the setter accepts.
         */
        private int payType;            //支付类型
        private int accountChangeType;  //变化类型
        private int id;
        /**
         * An int like changeDeposit, unlike the double balance fields beside it.
         */
        private int userDeposit;        //用户押金
        /**
         * Stored as given. The setter accepts any int, and an unset row reads 0.
         */
        private int accountChangeState;  //余额操作状态

        public void setDate(String date) {
            this.date = date;
        }

        public void setChangeDeposit(int changeDeposit) {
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

        public void setChangeAmount(double changeAmount) {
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

        public void setUserDeposit(int userDeposit) {
            this.userDeposit = userDeposit;
        }

        public void setAccountChangeState(int accountChangeState) {
            this.accountChangeState = accountChangeState;
        }

        public String getDate() {
            return date;
        }

        public int getChangeDeposit() {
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

        public int getUserDeposit() {
            return userDeposit;
        }

        public int getAccountChangeState() {
            return accountChangeState;
        }
    }

    /**
     * Null until setData runs, so a month with no list set returns null from getData rather than
     * an empty list. The list is stored by reference: later changes to the caller's list appear
     * here, and the getter hands back that same list.
     */
    private List<DataEntity> data;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMonth() {
        return month;
    }

    public List<DataEntity> getData() {
        return data;
    }
}
