package com.norvetra.charger.agent.bean;

/**
 * A user row in the agent's user lists.
 */
public class UserListBean {

    private int id;
    private String firstName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
