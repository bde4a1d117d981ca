package com.norvetra.charger.bean;

/**
 * A saved bank card as the card-selection dialog takes it, with the fields of CardList. Filled from
 * CardList or CheckBean.CardListEntity.
 */
public class CardListBeanEntity extends CardList {
}
