package com.quick.kannadnews.model.Mymedia;

import com.quick.kannadnews.model.channellist.Datum;

// One of the user's own media: the same fields as a listed media.
public class Datum2 extends Datum {
}
