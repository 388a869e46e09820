/*
 * Checks the start screen: it fetches the app info from the stub, stores the ad units and
 * publisher name in preferences, sets the app id, and then opens First. A second test parses the
 * stub's apps.json with LoganSquare and checks that serializing and reparsing keeps the fields the
 * start screen uses.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.model.info.DataItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class StartUpTest extends StubTest {

    @Test
    public void startUpKeepsTheAppInfoAndOpensHome() throws Exception {
        // Cleared so that the "7" checked below must come from the stub's reply rather than from
        // the value StubTest set.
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

    @Test
    public void appInfoWritesBackUnderItsKeys() throws Exception {
        String json = new String(Files.readAllBytes(new File(data, "apps.json").toPath()), "UTF-8");
        // Reads the copy of apps.json held in this test's data folder and takes its first entry.
        DataItem item = LoganSquare.parseList(json, DataItem.class).get(0);
        // A round trip through serialize and parse. Each checked field survives only if it is
        // written back under the same key it was read from.
        DataItem again = LoganSquare.parse(LoganSquare.serialize(item), DataItem.class);
        assertEquals("test-banner-unit", again.getUnit1());
        assertEquals("test-app-unit", again.getUnit3());
        assertEquals("ExamplePublisher", again.getMore1());
    }
}
