package com.quick.kannadnews.adapter;

// Adapter type of NewsDetails' news list field; no screen fills it yet.
public class LoganNewsAdapter {
}
