/*
 * Groups withdrawal entries under a month string. The outer bean holds the month and the list, and
 * each inner entity holds one withdrawal's order string, amount, status and creation time.
 */
package com.norvetra.charger.agent.bean;

import java.util.List;

public class AgentWithdrawalListBean {
    private String month;
    /**
     * The list starts null, and the getter returns the same list that was set, so callers must
     * check for null and any change they make to the list also changes this bean.
     */
    private List<WithdrawalListVOListEntity> withdrawalListVOList;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setWithdrawalListVOList(List<WithdrawalListVOListEntity> withdrawalListVOList) {
        this.withdrawalListVOList = withdrawalListVOList;
    }

    public String getMonth() {
        return month;
    }

    public List<WithdrawalListVOListEntity> getWithdrawalListVOList() {
        return withdrawalListVOList;
    }

    /**
     * WithdrawalListVOListEntity is a non-static inner class, so each entry needs an enclosing
     * AgentWithdrawalListBean before it can be constructed.
     */
    public class WithdrawalListVOListEntity {
        private String withdrawalOrder;
        private double withdrawalAmount;
        private int withdrawalStatus;
        private String createTime2;

        public void setWithdrawalOrder(String withdrawalOrder) {
            this.withdrawalOrder = withdrawalOrder;
        }

        public void setWithdrawalAmount(double withdrawalAmount) {
            this.withdrawalAmount = withdrawalAmount;
        }

        public void setWithdrawalStatus(int withdrawalStatus) {
            this.withdrawalStatus = withdrawalStatus;
        }

        public void setCreateTime2(String createTime2) {
            this.createTime2 = createTime2;
        }

        public String getWithdrawalOrder() {
            return withdrawalOrder;
        }

        public double getWithdrawalAmount() {
            return withdrawalAmount;
        }

        public int getWithdrawalStatus() {
            return withdrawalStatus;
        }

        public String getCreateTime2() {
            return createTime2;
        }
    }
}
