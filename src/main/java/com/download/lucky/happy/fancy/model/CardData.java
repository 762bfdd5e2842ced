/*
 * Pairs a key with a raw string payload; MineDataInfoBean holds a list of these.
 */
package com.download.lucky.happy.fancy.model;

public class CardData {
    public String key;
    public String data;
}
