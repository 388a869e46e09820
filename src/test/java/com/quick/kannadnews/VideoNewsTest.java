/*
 * Tests the video screens NewsDetails and MyFev under Robolectric, using the request server and
 * helpers that StubTest supplies. Comments are posted through add_comment.php before NewsDetails
 * is opened with a video model passed as JSON. The comment list loads asynchronously, so tests
 * wait for its adapter or for a toast. Favourites go through PreferenceHelper, whose stored list
 * both screens read: NewsDetails toggles an entry, while MyFev lists, plays and removes entries.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.model.NewsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;

public class VideoNewsTest extends StubTest {
    /**
     * Built on the application context, so the favourites, user id and user name written here are
     * the ones the activities read, as the assertions on stored favourites check.
     */
    private final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    private static NewsModel video(String id) {
        NewsModel m = new NewsModel();
        m.setVideo_ID(id);
        m.setVideo_Name("Name " + id);
        m.setVideo_Desc("Desc " + id);
        m.setVideo_Image("http://img.example/" + id + ".png");
        return m;
    }

    private void addComment(String video, String text) throws Exception {
        post("add_comment.php", "user_id=1&video_id=" + video + "&comment=" + text);
    }

    private NewsDetails open(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewsDetails.class);
        // NewsDetails takes its video from the "intentData" extra as Gson JSON of the model.
        i.putExtra("intentData", new Gson().toJson(video(id)));
        return Robolectric.buildActivity(NewsDetails.class, i).setup().get();
    }

    private ListView comments(String id) throws Exception {
        ListView list = open(id).findViewById(R.style.CardView_Dark);
        // The adapter appears once the comments have loaded, so callers get the full list.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        // Each row is built fresh through getView with no recycled view, so no layout pass is
        // needed to read its text.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void newsDetailsPlaysTheVideoAndListsItsComments() throws Exception {
        addComment("v1", "First");
        addComment("v1", "Second");
        ListView list = comments("v1");
        View a = list.getRootView();
        assertEquals("Live News", text(a, R.style.Widget_AppCompat_ActionBar_TabBar));
        assertEquals("v1", ((YouTubePlayerView) a.findViewById(R.style.Base_Widget_AppCompat_SearchView)).getPlayer().getVideoId());
        assertEquals("Name v1", text(a, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert));
        assertEquals("Desc v1", text(a, R.style.Base_Widget_AppCompat_Spinner));
        // Both comments were posted as user 1, and the list shows them newest first, so row 0
        // holds Second with that user's name.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ravi Kumar", row(list, 0, R.style.TextAppearance_Compat_Notification_Title_Media));
        assertEquals("Second", row(list, 0, R.style.RtlOverlay_DialogWindowTitle_AppCompat));
        ImageView image = list.getAdapter().getView(1, null, list).findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
        // Row 1's avatar is checked by the resource it was created from, which must be the
        // login_screen_logo mipmap.
        assertEquals(R.mipmap.login_screen_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newsDetailsWithoutCommentsSaysSo() throws Exception {
        open("v2");
        // With no comments posted for v2, the screen reports that by toast; the wait is needed
        // because the reply arrives asynchronously.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Comments Not Available...\nPlease Add Your Comment.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentAfterSignInIsRefusedWhenBlankAndOtherwiseGoesOnTop() throws Exception {
        addComment("v3", "Older");
        ListView list = comments("v3");
        // Signs in while the screen is open, as a return from LoginActivity does.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", 0).edit().putBoolean("logged_in", true).commit();
        // The comment button checks these at tap time, so signing in after the screen has opened
        // is enough.
        prefs.putUserId("1");
        prefs.putUserName("Ravi Kumar");
        list.getRootView().findViewById(R.style.Base_Widget_Design_TabLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText field = d.findViewById(R.style.RtlOverlay_DialogWindowTitle_AppCompat);
        // Whitespace-only text counts as blank: the field gets an error and nothing is sent.
        field.setText("  ");
        d.findViewById(R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon).performClick();
        assertEquals("Insert Comment", field.getError().toString());
        field.setText("Nice video");
        d.findViewById(R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon).performClick();
        // The new comment goes on top of the list, with the author name taken from the stored user
        // name.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Nice video", row(list, 0, R.style.RtlOverlay_DialogWindowTitle_AppCompat));
        assertEquals("Ravi Kumar", row(list, 0, R.style.TextAppearance_Compat_Notification_Title_Media));
        assertFalse(d.isShowing());
        // Reopening v3 loads the list afresh from the server, so the comment was stored there and
        // not only added locally.
        assertEquals("Nice video", row(comments("v3"), 0, R.style.RtlOverlay_DialogWindowTitle_AppCompat));
    }

    @Test
    public void signedOutCommentOpensLogin() {
        NewsDetails a = open("v4");
        // Without the logged_in flag the tap is refused with a toast and LoginActivity is started
        // instead.
        a.findViewById(R.style.Base_Widget_Design_TabLayout).performClick();
        assertEquals("Please Login First.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteButtonToggles() {
        TextView fav = open("v5").findViewById(R.style.Base_Widget_AppCompat_TextView_SpinnerItem);
        assertEquals("ADD TO FAVOURITE", fav.getText().toString());
        // The first tap stores the model as a favourite and flips the label.
        fav.performClick();
        assertEquals("REMOVE FAVOURITE", fav.getText().toString());
        assertEquals("v5", prefs.getFavorites(fav.getContext()).get(0).getVideo_ID());
        // A second screen for the same id starts as REMOVE FAVOURITE, so the label is taken from
        // the stored favourites.
        assertEquals("REMOVE FAVOURITE", text(open("v5").getWindow().getDecorView(), R.style.Base_Widget_AppCompat_TextView_SpinnerItem));
        fav.performClick();
        // A second tap removes the favourite again, leaving the stored list empty.
        assertEquals("ADD TO FAVOURITE", fav.getText().toString());
        assertTrue(prefs.getFavorites(fav.getContext()).isEmpty());
    }

    private MyFev openFavourites() throws Exception {
        // Favourites a and b are added in that order, so row 0 is a and row 1 is b.
        for (String id : new String[]{"a", "b"}) {
            prefs.addFavorite(RuntimeEnvironment.getApplication(), video(id));
            // Each thumbnail file goes under the app's files directory at a path that mirrors its
            // image URL's host and file name.
            Path to = data.toPath().resolve("files/img.example/" + id + ".png");
            Files.createDirectories(to.getParent());
            Files.write(to, Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        }
        return Robolectric.buildActivity(MyFev.class).setup().get();
    }

    private static View row(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.style.Base_Widget_AppCompat_ListView_DropDown);
        // Returns the child with the given id inside the view of the row holder at that position
        // in MyFev's list.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void favouriteVideosAreListedWithThumbnails() throws Exception {
        MyFev a = openFavourites();
        assertEquals(2, a.adapter.getItemCount());
        assertEquals("Name b", ((TextView) row(a, 1, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)).getText().toString());
        ImageView thumb = (ImageView) row(a, 0, R.style.TextAppearance_AppCompat_Widget_Switch);
        // The thumbnail is set asynchronously, so the test waits until it has a drawable.
        waitUntil(() -> thumb.getDrawable() != null);
    }

    @Test
    public void tappedVideoOpensInThePanel() throws Exception {
        MyFev a = openFavourites();
        // Tapping row 1 plays b in the panel; idling runs what the tap queued before the panel's
        // state is read.
        row(a, 1, R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.style.Base_Widget_AppCompat_EditText).getVisibility());
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment) a.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof YouTubePlayerSupportFragment).findFirst().get();
        assertEquals("b", player.getPlayer().getVideoId());
        assertEquals("Name b", text(a.getWindow().getDecorView(), R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse));
        assertEquals(View.GONE, a.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse).getVisibility());
        // The first back press only minimises the open panel instead of closing the screen.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // Nothing draws here: draw once after the minimise animation's time so it settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.getWindow().getDecorView().draw(new Canvas());
        // With the panel minimised, back now finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void heartRemovesTheVideo() throws Exception {
        MyFev a = openFavourites();
        // The heart on row 0 removes a from both the adapter and the stored favourites, leaving b.
        row(a, 0, R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem).performClick();
        assertEquals(1, a.adapter.getItemCount());
        assertEquals(1, prefs.getFavorites(a).size());
        assertEquals("b", prefs.getFavorites(a).get(0).getVideo_ID());
    }

    @Test
    public void noFavouriteVideosClosesTheScreen() {
        MyFev a = Robolectric.buildActivity(MyFev.class).setup().get();
        // With no favourites the screen toasts and finishes at once.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
