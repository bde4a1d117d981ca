package com.norvetra.charger.bean;

/**
 * 常见问题的bean类
 */

public class CommonProblemBean {
    /**
     * Public fields without accessors. A new instance has type false and both strings null.
     */
    public boolean type;//判断 此item是父item还是子item
    public String groupString;//父item的数据内容
    public String childStrings;//子item的数据内容

}
