/*
 * Name and integer id pair, built either empty or with both values set.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class SubType {
    public String name;
    public int id;

    public SubType() {
    }

    public SubType(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
