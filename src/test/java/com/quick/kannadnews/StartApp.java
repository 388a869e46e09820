/*
 * Runs the app's start screen against the stub until it finishes, then builds the home screen from
 * the intent it started. The test prints the home screen's class, the id the start screen
 * received, and the text of every shown TextView, found by walking the view tree. It then draws
 * the whole window into a bitmap and saves it as a PNG under target.
 */
package com.quick.kannadnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start (see README): WelcomeActivity against the stub server until the home screen shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StubTest {

    @Test
    public void start() throws Exception {
        // StubTest sets this id before each test. Clearing it means the printed value can only
        // come from the start screen's own request to the stub.
        WelcomeActivity.id = null;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(welcome::isFinishing);
        // visible() attaches the window and lays it out, so the decor view has the non-zero size
        // the bitmap needs.
        Activity home = Robolectric.buildActivity(First.class, shadowOf(welcome).getNextStartedActivity()).setup().visible().get();
        System.out.println("Screen: " + home.getClass().getSimpleName() + ", app id from the stub: " + WelcomeActivity.id);
        View root = home.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory, so the target folder must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the tree depth-first and prints only TextViews that are shown, meaning they and all
     * their ancestors are visible.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
