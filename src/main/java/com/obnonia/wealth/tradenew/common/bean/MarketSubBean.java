/*
 * Serializable pair of a list of market ids and a map from market id to an icon string.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MarketSubBean implements Serializable {
    public ArrayList<Integer> markets = new ArrayList<>();

    public HashMap<Integer, String> icons = new HashMap<>();

}
