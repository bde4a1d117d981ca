/*
 * Groups records under one month String: the outer bean holds the month label and a list of
 * DataEntity rows, and each row carries amounts, user details, payment identifiers and timestamps.
 * DataEntity is a non-static inner class, so each row is created through a ChongzhiListBean and
 * keeps a reference to it. Everything is plain storage, and nothing checks that a row's date falls
 * within the bean's month.
 */
package com.norvetra.charger.bean;

import java.util.List;

public class ChongzhiListBean {

    private String month;
    /**
     * Kept by reference and null until set, so iterating getData() on an unset bean throws
     * NullPointerException.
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

    public class DataEntity {

        private String date;
        /**
         * payType, userType and status are int codes that read 0 until set; this class does not
         * define what their values mean.
         */
        private int payType;
        private int userType;
        /**
         * amount, unfundedMoney and refundedMoney are separate doubles that no method ties
         * together, so any relation among them depends entirely on whoever fills them.
         */
        private double amount;
        private int userId;
        private double unfundedMoney;
        private double refundedMoney;
        private String remark;
        /**
         * payId, orderId and tradeNo are three independent String identifiers, each null until
         * set.
         */
        private String payId;
        private String orderId;
        private String tradeNo;
        private int id;
        private int status;
        /**
         * date, createDate and modifyDate are all unparsed Strings, so sorting rows by them
         * compares characters; the order matches time only if every value uses one fixed,
         * zero-padded format.
         */
        private String createDate;
        private String userName;
        private String userPic;
        private String modifyDate;

        public void setDate(String date) {
            this.date = date;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUnfundedMoney(double unfundedMoney) {
            this.unfundedMoney = unfundedMoney;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRefundedMoney(double refundedMoney) {
            this.refundedMoney = refundedMoney;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDate() {
            return date;
        }

        public double getAmount() {
            return amount;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserName() {
            return userName;
        }

        public double getUnfundedMoney() {
            return unfundedMoney;
        }

        public int getUserId() {
            return userId;
        }

        public double getRefundedMoney() {
            return refundedMoney;
        }

        public int getPayType() {
            return payType;
        }

        public int getId() {
            return id;
        }

        public int getUserType() {
            return userType;
        }

        public String getPayId() {
            return payId;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
