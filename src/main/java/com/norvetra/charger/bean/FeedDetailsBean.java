package com.norvetra.charger.bean;

/**
 * 反馈信息的实体类
 */
public class FeedDetailsBean {


    /**
     * id : 152
     * time : 2018-06-29 15:33:49
     * sendStatus : 0
     * imagePath :
     * content : htgh
     * imageStatus : 0
     * status : 2
     */

    public int id;
    /**
     * Public fields with no accessors. The sample shows imagePath empty, and that stays an empty
     * String.
     */
    public String time;
    public int sendStatus;
    public String imagePath;
    public String content;
    public int imageStatus;
    public int status;
}
