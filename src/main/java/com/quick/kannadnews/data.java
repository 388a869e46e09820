package com.quick.kannadnews;

/**
 * Holds a name and a url, both set only through the constructor.
 */
public class data {
    public data(String name,String url)
    {
        this.name=name;
        this.url=url;
    }

    String name;
    String url;


}
