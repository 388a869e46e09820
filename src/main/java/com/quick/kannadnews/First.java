/*
 * Wires every button of the home layout to one click handler, which picks the target activity by
 * view id. For the three media buttons it first writes the static type and then opens Detail, so
 * type must be set before startActivity. Every other button opens its own screen without touching
 * type.
 */
package com.quick.kannadnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: opens each screen of the app; type tells Detail which media list to load.
 */
public class First extends AppCompatActivity implements View.OnClickListener {
    // 1 newspapers, 2 news channels, 3 Kannada special.
    public static int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Only ids in this array get the listener, so a new button needs its id both here and in
        // the switch below.
        int[] buttons = {R.id.news, R.id.papers, R.id.channels, R.id.special, R.id.add_media, R.id.my_medias,
                R.id.login, R.id.profile, R.id.favourite_videos, R.id.welcome};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.papers:
                // Being static, the value outlives this screen and stays until another media
                // button overwrites it; the other buttons leave the last value in place.
                type = 1;
                screen = Detail.class;
                break;
            case R.id.channels:
                type = 2;
                screen = Detail.class;
                break;
            case R.id.special:
                type = 3;
                screen = Detail.class;
                break;
            case R.id.add_media:
                screen = AddMedia.class;
                break;
            case R.id.my_medias:
                screen = MyMedias.class;
                break;
            case R.id.login:
                screen = LoginActivity.class;
                break;
            case R.id.profile:
                screen = MyProfile.class;
                break;
            case R.id.favourite_videos:
                screen = MyFev.class;
                break;
            case R.id.welcome:
                screen = Welcome.class;
                break;
            // R.id.news has no case of its own, so it lands here together with any other unlisted
            // id.
            default:
                screen = MainActivity.class;
                break;
        }
        startActivity(new Intent(this, screen));
    }
}
