/*
 * Holds a single name value with a getter and setter.
 */
package com.quick.kannadnews.model;

public class SearchNewsList {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
