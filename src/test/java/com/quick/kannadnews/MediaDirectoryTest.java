/*
 * Robolectric tests for the newspaper list (Detail), one newspaper's page (Alldetail), the review
 * and rating dialogs, and the paged reviews screen (view_rate). The helpers chain screens the way
 * taps do: newspapers builds the list, openDetail taps its first row, and openReviews taps Reviews
 * on that page. Each new activity is built from the intent the previous one started. Reviews and
 * ratings are seeded with direct form posts, and later posts read the server's state back to check
 * what the screens sent. Signing in here means only storing user id 1 in the preferences.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.TextView;

import com.quick.kannadnews.Extra.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class MediaDirectoryTest extends StubTest {

    private static String mediaPost(String api, String form) {
        // Every post targets app_id 7 and media_id 1, so seeded data lands on the newspaper that
        // openDetail opens.
        return post(api, "app_id=7&media_id=1&" + form);
    }

    private static void seed(int user, String review, int stars) {
        mediaPost("give_review.php", "user_id=" + user + "&review=" + review);
        mediaPost("give_rating.php", "user_id=" + user + "&rating=" + stars);
    }

    private static void signIn() {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putUserId("1");
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" while no alert exists, so wait conditions can call equals or startsWith
        // before an alert appears.
        return d == null ? "" : shadowOf(d).getMessage().toString();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // RecyclerView binds only rows near the visible area, so a row must be scrolled to and
        // bound before its view exists.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag of dy pixels down the list, which scrolls it back by dy less the touch slop. */
    private static void drag(RecyclerView list, int dy) {
        // All three events share down time t; the move and the up follow 10 ms apart at x 10,
        // starting from y 100.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    private static RecyclerView newspapers() throws Exception {
        // Set before Detail is built; the list test expects newspapers under type 1, and
        // serverErrorLeavesEachListEmpty walks types 1 to 3.
        First.type = 1;
        RecyclerView rows = Robolectric.buildActivity(Detail.class).setup().get().findViewById(R.id.sayri_recycler_view);
        // Waiting on the adapter keeps row lookups from running before the list has one.
        waitUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Opens the first newspaper as a tap on its row does. */
    private static Alldetail openDetail() throws Exception {
        row(newspapers(), 0).findViewById(R.id.sayri_layout).performClick();
        return Robolectric.buildActivity(Alldetail.class, app().getNextStartedActivity()).setup().get();
    }

    private static view_rate openReviews() throws Exception {
        Alldetail detail = openDetail();
        detail.findViewById(R.id.Reviews).performClick();
        return Robolectric.buildActivity(view_rate.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsNewspapersAndFiltersByName() throws Exception {
        RecyclerView rows = newspapers();
        // Nothing is seeded in this test, and the second row's average reads "0".
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Mysuru Morning Post", text(row(rows, 0), R.id.title));
        assertEquals("Hubballi Daily", text(row(rows, 1), R.id.title));
        assertEquals("0", text(row(rows, 1), R.id.avg_star));

        RoboMenu menu = new RoboMenu(rows.getContext());
        ((Detail) rows.getContext()).onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("HUB", false);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Hubballi Daily", text(row(rows, 0), R.id.title));
    }

    @Test
    public void serverErrorLeavesEachListEmpty() throws Exception {
        answerWithStatus(500);
        // The same 500 answer leaves each of types 1, 2 and 3 with an attached but empty adapter.
        for (int type = 1; type <= 3; type++) {
            First.type = type;
            RecyclerView rows = Robolectric.buildActivity(Detail.class).setup().get().findViewById(R.id.sayri_recycler_view);
            waitUntil(() -> rows.getAdapter() != null);
            assertEquals(0, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void detailShowsTheMediaAndOpensItsLinks() throws Exception {
        Alldetail activity = openDetail();
        View root = activity.getWindow().getDecorView();
        assertEquals("Mysuru Morning Post", activity.getTitle() + "");
        // The header text repeats the activity title.
        assertEquals(activity.getTitle() + "", text(root, R.id.text));
        assertTrue(text(root, R.id.description).startsWith("Daily newspaper"));
        RecyclerView links = activity.findViewById(R.id.recycler_list);
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("E-paper", text(row(links, 1), R.id.name));

        row(links, 1).performClick();
        Intent view = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a link row sends ACTION_VIEW with that link as its data.
        assertEquals("http://www.example.com/mysuru-post/epaper", view.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // registered activity handles, so tapping row 0's link leads to the screen's error toast.
        app().checkActivities(true);
        row(links, 0).performClick();
        assertEquals("Sorry ! Can't open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutRatingAndReviewsOpenLogin() throws Exception {
        Alldetail activity = openDetail();
        // No user id is stored in this test, so each of the header, add-review and Reviews
        // controls sends the user to LoginActivity instead.
        for (int id : new int[]{R.id.relative, R.id.addreview, R.id.Reviews}) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void reviewAndRatingAreSentAndAveraged() throws Exception {
        signIn();
        seed(1, "Good", 4);
        seed(2, "Fine", 5);
        Alldetail activity = openDetail();
        // Users 1 and 2 gave 4 and 5 stars: (4 + 5) / 2 = 4.5 on the page's average bar.
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.ratingBar2)).getRating(), 0.01);

        activity.findViewById(R.id.addreview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> "Good".equals(text(dialog.getWindow().getDecorView(), R.id.myreview)));
        // The dialog shows the signed-in user's own earlier review and stars: user 1's Good and 4.
        assertEquals(4f, ((RatingBar) dialog.findViewById(R.id.myratingbar)).getRating(), 0.01);

        ((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(3);
        ((TextView) dialog.findViewById(R.id.review)).setText("Better now");
        dialog.findViewById(R.id.okay).performClick();
        waitUntil(() -> alert().equals("Review submitted successfully"));
        // Reading get_media back checks that the server stored the new stars: user 1's 3 beside
        // user 2's 5 gives (3 + 5) / 2 = 4.
        waitUntil(() -> mediaPost("get_media.php", "media_type=1").contains("\"avg_rating\":\"4\""));
        activity.findViewById(R.id.addreview).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        waitUntil(() -> "Better now".equals(text(again.getWindow().getDecorView(), R.id.myreview)));
        // Reopening the dialog shows user 1's review and stars replaced by the new ones.
        assertEquals(3f, ((RatingBar) again.findViewById(R.id.myratingbar)).getRating(), 0.01);
    }

    @Test
    public void reviewRefusedByTheServerShowsItsStatus() throws Exception {
        signIn();
        Alldetail activity = openDetail();
        // Called after the page has loaded, so the 500 is meant for the submission that follows.
        answerWithStatus(500);
        activity.findViewById(R.id.addreview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(3);
        ((TextView) dialog.findViewById(R.id.review)).setText("Better now");
        dialog.findViewById(R.id.okay).performClick();
        // The alert carries the HTTP reason phrase for status 500.
        waitUntil(() -> alert().equals("Internal Server Error"));
        settle();
    }

    @Test
    public void emptyReviewIsRefused() throws Exception {
        signIn();
        Alldetail activity = openDetail();
        activity.findViewById(R.id.addreview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okay).performClick();
        // An empty review is refused locally and the dialog stays open.
        assertEquals("Please Enter your Review !!!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The header's dialog closes and still sends the stars.
        activity.findViewById(R.id.relative).performClick();
        Dialog header = ShadowDialog.getLatestDialog();
        ((RatingBar) header.findViewById(R.id.ratingBar1)).setRating(2);
        header.findViewById(R.id.okay).performClick();
        assertEquals("entersomthing", ShadowToast.getTextOfLatestToast());
        assertFalse(header.isShowing());
        // User 1's 2 stars are the only rating, so the average becomes "2", while page 1 of
        // reviews stays empty.
        waitUntil(() -> mediaPost("get_media.php", "media_type=1").contains("\"avg_rating\":\"2\""));
        assertTrue(mediaPost("view_review.php", "page=1&user_id=1").contains("No reviews yet"));
    }

    @Test
    public void reviewsLoadTheNextPageOnScroll() throws Exception {
        signIn();
        // Users 2 to 8 add seven reviews and user 1 adds one more, eight in all.
        for (int i = 2; i <= 8; i++) {
            seed(i, "Review" + i, 3);
        }
        seed(1, "Mine", 5);
        RecyclerView rows = openReviews().findViewById(R.id.viewrecycle);
        waitUntil(() -> rows.getAdapter() != null);
        // The first page holds six reviews, with the signed-in user's review on top.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("Mine", text(row(rows, 0), R.id.userreview));

        // Scrolling past the end asks for page 2.
        rows.scrollBy(0, 10000);
        // Dragging at the end again before page 2 has come asks for nothing more.
        drag(rows, 20);
        waitUntil(() -> rows.getAdapter().getItemCount() >= 8);
        settle();
        // After settling, exactly the two remaining reviews have been added, so page 2 arrived
        // only once.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("Review8", text(row(rows, 7), R.id.userreview));
    }

    @Test
    public void noReviewsShowsTheNoticeThatClosesTheScreen() throws Exception {
        signIn();
        view_rate activity = openReviews();
        waitUntil(() -> alert().startsWith("Gathering the Review"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(activity::isFinishing);
    }
}
