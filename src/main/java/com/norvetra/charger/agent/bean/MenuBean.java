/*
 * Mutable public pair of a title string and an int image, with no accessors.
 */
package com.norvetra.charger.agent.bean;

public class MenuBean {
    public String title;
    public int image;
}
