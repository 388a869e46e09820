/*
 * Exercises the media screens end to end under Robolectric, signed in as user "1" by the @Before
 * step, against the request server and helpers (post, waitUntil, answerWithStatus, server) that
 * StubTest supplies. Media are made either through the AddMedia form, filled by fill and pair, or
 * by posting create_media.php directly in create. MyMedias, MyMediaDetail and Detail load their
 * lists asynchronously, so tests wait on an adapter, a dialog or a toast before asserting. The row
 * helper forces a layout pass so view holders exist, and toasts and dialogs are read back through
 * Robolectric shadows.
 */
package com.quick.kannadnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.Extra.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class UserMediaTest extends StubTest {

    @Before
    public void signIn() {
        // Each test runs as user 1, and create posts with user_id=1 as well, so the media it makes
        // belong to this user and show in MyMedias.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putUserId("1");
    }

    @Test
    public void addedMediaShowsInMyMediasAndItsTypeList() throws Exception {
        // The chosen type decides which Detail list the new media joins; the end of the test reads
        // that list with First.type set to 2.
        AddMedia add = Robolectric.buildActivity(AddMedia.class).setup().get();
        ((Spinner) add.findViewById(R.id.media_type)).setSelection(1);
        fill(add, "Udupi", "Karnataka");
        pair(add, "Website", "http://u.example");
        pair(add, "Live", "http://u.example/live");
        RecyclerView pairs = add.findViewById(R.id.rvnameurl);
        assertEquals(2, pairs.getAdapter().getItemCount());
        // Deleting row 0 removes Website, so only Live is sent with the media, which is why
        // MyMedias later shows exactly that one detail.
        row(pairs, 0).findViewById(R.id.btndelte1).performClick();
        assertEquals(1, pairs.getAdapter().getItemCount());
        assertEquals("Live", text(row(pairs, 0).findViewById(R.id.tvnames1)));

        add.findViewById(R.id.btnaddmedia).performClick();
        // answer waits past the loading ProgressDialog to the dialog that holds the server's
        // reply.
        AlertDialog dialog = answer();
        assertEquals("Media added successfully", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the OK button queued on the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());

        MyMedias mine = myMedias();
        assertEquals(1, mine.data.size());
        assertEquals("Udupi", text(row(mine.recyclerView, 0).findViewById(R.id.title2)));
        assertEquals(1, mine.data.get(0).getMediaDetail().size());
        assertEquals("Live", mine.data.get(0).getMediaDetail().get(0).getName());

        // Detail reads this static field when it loads, so it must be set before the activity is
        // built.
        First.type = 2;
        Detail detail = Robolectric.buildActivity(Detail.class).setup().get();
        waitUntil(() -> detail.data.size() > 0);
        // Three entries are expected here, and the media added above is the third.
        assertEquals(3, detail.data.size());
        assertEquals("Udupi", text(row(detail.recyclerView, 2).findViewById(R.id.title)));
    }

    @Test
    public void blankFieldsAreRefusedAndAFailedRequestToasts() throws Exception {
        AddMedia add = Robolectric.buildActivity(AddMedia.class).setup().get();
        // A blank URL is refused before any row exists, which is why the list still has no adapter
        // at all.
        pair(add, "Website", "");
        assertEquals("fields can not be blank...", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) add.findViewById(R.id.rvnameurl)).getAdapter());
        fill(add, "Udupi", "Karnataka");
        add.findViewById(R.id.btnaddmedia).performClick();
        assertEquals("fields can not be blank", ShadowToast.getTextOfLatestToast());
        pair(add, "Website", "http://u.example");
        type(add, R.id.name, "");
        // Clearing toasts makes the next assertion see a toast raised by this click rather than
        // the identical earlier one.
        ShadowToast.reset();
        add.findViewById(R.id.btnaddmedia).performClick();
        assertEquals("fields can not be blank", ShadowToast.getTextOfLatestToast());
        // ProgressDialog is an AlertDialog, so null here means not even the loading dialog
        // appeared and no request was started.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(add, R.id.name, "Udupi");
        // With the server stopped the request fails; the test waits for whatever toast reports it
        // and checks that the form stays open.
        server.stop();
        ShadowToast.reset();
        add.findViewById(R.id.btnaddmedia).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(add.isFinishing());
    }

    @Test
    public void myMediasFiltersByState() throws Exception {
        create("Mysuru", "Karnataka");
        create("Konkan", "Goa");
        MyMedias mine = myMedias();
        // The menu is built into a RoboMenu by hand so the SearchView action view can be reached
        // and typed into.
        RoboMenu menu = new RoboMenu(mine);
        mine.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
        // "GOA" matches the state "Goa", so matching ignores case, and only Konkan remains.
        search.setQuery("GOA", false);
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());
        assertEquals("Konkan", text(row(mine.recyclerView, 0).findViewById(R.id.title2)));
        // "konkan" is a name, not a state, and matches nothing, which shows the filter looks only
        // at the state.
        search.setQuery("konkan", false);
        assertEquals(0, mine.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorAndSearchBeforeAnyDataLeaveMyMediasEmpty() throws Exception {
        answerWithStatus(500);
        MyMedias mine = Robolectric.buildActivity(MyMedias.class).setup().get();
        // Taken right after setup while the request is pending; its closing later marks the end of
        // the request.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        RoboMenu menu = new RoboMenu(mine);
        // Searching before any data has loaded must neither fail nor create an adapter.
        mine.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("goa", false);
        waitUntil(() -> !loading.isShowing());
        assertNull(mine.recyclerView.getAdapter());
        assertFalse(mine.isFinishing());
    }

    @Test
    public void noMediaShowsDialogWhoseOkCloses() throws Exception {
        MyMedias mine = Robolectric.buildActivity(MyMedias.class).setup().get();
        AlertDialog dialog = answer();
        assertEquals("You have not uploaded any media yet", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void myMediaDetailShowsFieldsAndLinks() throws Exception {
        create("Mysuru", "Karnataka");
        MyMedias mine = myMedias();
        row(mine.recyclerView, 0).findViewById(R.id.title2).performClick();
        // Tapping a title starts MyMediaDetail; its intent is reused below so the detail screen
        // receives the same extras.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMediaDetail.class.getName(), open.getComponent().getClassName());

        MyMediaDetail detail = Robolectric.buildActivity(MyMediaDetail.class, open).setup().get();
        String shown = "";
        // The six fields are joined with "|" so one assertion checks them all; rating 0 and status
        // Pending are what the server holds for a fresh media.
        for (int id : new int[]{R.id.medai_name2, R.id.description2, R.id.state2, R.id.language2, R.id.avg_rating2, R.id.status2}) {
            shown += text(detail.findViewById(id)) + "|";
        }
        assertEquals("Mysuru|About Mysuru|Karnataka|Kannada|0|Pending|", shown);
        // Two rows, one for each entry in the links JSON that create posts, in the same order.
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        assertEquals("Website", text(row(detail.recyclerView, 0)));
        row(detail.recyclerView, 1).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://v.example/live", link.getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // next link tap cannot open and ends in the toast below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(detail.recyclerView, 0).performClick();
        assertEquals("Sorry ! Can't open this link", ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void fill(Activity a, String name, String state) {
        type(a, R.id.name, name);
        type(a, R.id.state, state);
        type(a, R.id.description, "About " + name);
        type(a, R.id.language, "Kannada");
    }

    private static void pair(Activity a, String name, String url) {
        type(a, R.id.media_detail, name);
        type(a, R.id.media_detail2, url);
        a.findViewById(R.id.addnmurl).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // View holders exist only after a layout pass, so the list is measured and laid out first;
        // the 4000-pixel height leaves room for every row the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static AlertDialog answer() throws Exception {
        // ProgressDialog extends AlertDialog, so the check skips the loading dialog and the wait
        // ends at the first other alert.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static MyMedias myMedias() throws Exception {
        MyMedias mine = Robolectric.buildActivity(MyMedias.class).setup().get();
        // The adapter is set once the user's media list has arrived, so waiting on it means the
        // data is in.
        waitUntil(() -> mine.recyclerView.getAdapter() != null);
        return mine;
    }

    private static void create(String name, String state) throws Exception {
        // Each link is a name/url object, and MyMediaDetail lists them in this order.
        String links = "[{\"name\":\"Website\",\"url\":\"http://v.example\"},"
                + "{\"name\":\"Live\",\"url\":\"http://v.example/live\"}]";
        // Only media_detail is URL-encoded, since its JSON holds quotes, colons and slashes; name
        // and state go in as given.
        String form = "app_id=7&user_id=1&media_type=1&language=Kannada&name=" + name + "&description=About " + name
                + "&state=" + state + "&media_detail=" + URLEncoder.encode(links, "UTF-8");
        post("create_media.php", form);
    }
}
