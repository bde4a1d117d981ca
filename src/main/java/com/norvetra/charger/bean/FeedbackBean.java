package com.norvetra.charger.bean;

import java.io.Serializable;

/**
 * 我的反馈的实体类
 */

public class FeedbackBean implements Serializable {

    /**
     * lastMsgType : 1
     * addTime : 2018-05-31 17:26:06
     * id : 150
     * msgStatus : 1
     * content : hfbj
     * reply : 否
     */

    public int lastMsgType;     //消息类别
    public String addTime;      //添加时间
    public int id;
    public int msgStatus;
    public String content;      //内容
    /**
     * A String rather than a boolean. The sample holds a word, not true or false.
     */
    public String reply;        //是否回复
}
