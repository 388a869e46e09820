package com.quick.kannadnews;

/**
 * Holds a name and a url, one link of a media that AddMedia sends.
 */
public class dataforadd {
    public dataforadd(String name,String url)
    {
        this.name=name;
        this.url=url;
    }

    public dataforadd()
    {
    }

    String name;
    String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
