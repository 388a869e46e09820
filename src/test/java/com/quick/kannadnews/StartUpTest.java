package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quick.kannadnews.Extra.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartUpTest extends StubTest {

    @Test
    public void startUpKeepsTheAppInfoAndOpensHome() throws Exception {
        WelcomeActivity.id = null;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(First.class.getName(), next.getComponent().getClassName());
        assertEquals("7", WelcomeActivity.id);
        PreferenceHelper preferences = new PreferenceHelper(activity);
        assertEquals("test-banner-unit", preferences.getAd1());
        assertEquals("test-interstitial-unit", preferences.getAd2());
        assertEquals("test-app-unit", preferences.getAd());
        assertEquals("ExamplePublisher", preferences.getmore());
    }
}
