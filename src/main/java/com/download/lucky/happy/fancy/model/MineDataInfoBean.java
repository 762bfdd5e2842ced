/*
 * Wraps a list of CardData key and data pairs under the card_list field.
 */
package com.download.lucky.happy.fancy.model;

import java.util.List;

public class MineDataInfoBean {
    public List<CardData> card_list;
}
