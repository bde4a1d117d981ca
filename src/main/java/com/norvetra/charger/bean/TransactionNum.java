/*
 * Wraps a single public int count, which reads 0 until assigned.
 */
package com.norvetra.charger.bean;

public class TransactionNum {
    public int nums;
}
