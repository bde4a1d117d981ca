package com.norvetra.charger.bean;

/**
 * Reply to starting a card addition through Adyen. No field of it is read; its arrival opens the
 * drop-in.
 */
public class CardAdyenAddBean {
}
