package com.norvetra.charger.bean;

import java.io.Serializable;

public class NewTransactionBean implements Serializable{

    public String dataTitle;
    public String sourceType;
    /**
     * money is text, so parse it before any arithmetic.
     */
    public String money;
    public String time;
    public boolean type;//true is add ,false is reduce
    public int num;//==0表示明细，！=0为用返回分钟数
}
