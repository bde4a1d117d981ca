/*
 * Holds one user's details in plain mutable fields: the two double amounts accountMy and
 * accountYajin, a first name, a number, userClass and userType codes, an id, a pic string and a
 * withdraw value. Every setter stores its argument as given and every getter returns it. The bean
 * enforces no range or null rule of its own, so callers must not rely on it to reject bad values.
 */
package com.norvetra.charger.agent.bean;

public class UserDetailsBean {

    private double accountMy;
    private String firstName;
    private int number;
    private int userClass;
    private double accountYajin;
    private int id;
    private String pic;
    private int userType;
    /**
     * withdraw is an int while both account fields are doubles, so it cannot carry a fractional
     * part.
     */
    private int withdraw;

    public void setAccountMy(double accountMy) {
        this.accountMy = accountMy;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUserClass(int userClass) {
        this.userClass = userClass;
    }

    public void setAccountYajin(double accountYajin) {
        this.accountYajin = accountYajin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public double getAccountMy() {
        return accountMy;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getNumber() {
        return number;
    }

    public int getUserClass() {
        return userClass;
    }

    public double getAccountYajin() {
        return accountYajin;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getUserType() {
        return userType;
    }

    public int getWithdraw() {
        return withdraw;
    }
}
