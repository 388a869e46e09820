/*
 * Holds one category name in c_name, with a getter and no setter.
 */
package com.quick.kannadnews.model;

public class Category {

    private String c_name;

    public String getC_name() {
        return c_name;
    }
}
