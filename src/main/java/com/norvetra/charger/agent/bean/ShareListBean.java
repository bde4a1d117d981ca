/*
 * Groups a month label with the list of OrderCommissionListEntity records for that month. The
 * getter returns the stored list itself, so a change made through it is seen by everything holding
 * this bean. A list that was never set reads as null, not as an empty list.
 */
package com.norvetra.charger.agent.bean;

import java.util.List;

public class ShareListBean {

    private String month;
    private List<OrderCommissionListEntity> orderCommissionList;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setOrderCommissionList(List<OrderCommissionListEntity> orderCommissionList) {
        this.orderCommissionList = orderCommissionList;
    }

    public String getMonth() {
        return month;
    }

    public List<OrderCommissionListEntity> getOrderCommissionList() {
        return orderCommissionList;
    }

    /**
     * An inner class rather than a static one, so every instance needs an enclosing ShareListBean.
     * To create one from outside, use outer.new OrderCommissionListEntity().
     */
    public class OrderCommissionListEntity {

        private double totalAmount;
        private int orderId;
        /**
         * The entry's own id, separate from orderId; both are ints and are set independently.
         */
        private int id;
        private double fenchengAmount;
        private int userType;
        /**
         * Held as a String with no parsing.
         */
        private String createDate;

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFenchengAmount(double fenchengAmount) {
            this.fenchengAmount = fenchengAmount;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getId() {
            return id;
        }

        public double getFenchengAmount() {
            return fenchengAmount;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
