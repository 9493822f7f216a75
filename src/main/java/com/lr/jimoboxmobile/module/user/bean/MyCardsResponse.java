/*
 * getCards returns the stored list itself, or null when the data carried none.
 */
package com.lr.jimoboxmobile.module.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's bound bank cards.
 */
public class MyCardsResponse implements Serializable {
    private ArrayList<MyCard> cards;

    public ArrayList<MyCard> getCards() {
        return cards;
    }
}
