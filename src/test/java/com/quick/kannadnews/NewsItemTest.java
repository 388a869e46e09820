/*
 * Drives the single-article screen, the favourites list and the welcome list through Robolectric
 * against the stub server set up by StubTest. item() builds an article and writes one image file
 * per name into the stub's data, so the screen can download each image by URL. open() hands that
 * article to SingleItemView as JSON, the way the app's own screens do. main() brings up
 * MainActivity on a one-item feed and clicks the favourites button, and the favourites tests then
 * follow the started intents from screen to screen.
 */
package com.quick.kannadnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.model.ListViewItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class NewsItemTest extends StubTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    private final Application app = RuntimeEnvironment.getApplication();

    private ListViewItem item(String heading, String... images) throws Exception {
        ArrayList<String> list = new ArrayList<>();
        for (String image : images) {
            Path to = data.toPath().resolve("files/img.example/" + image);
            Files.createDirectories(to.getParent());
            Files.write(to, Base64.getDecoder().decode(PNG));
            list.add("http://img.example/" + image);
        }
        ListViewItem item = new ListViewItem();
        item.setHeading("<b>" + heading + "</b>");
        item.setNews_data("Body of <i>" + heading + "</i>");
        item.setDate("7/12/16");
        item.setImageList(list);
        return item;
    }

    private SingleItemView open(ListViewItem item, String from) {
        // The article travels as Gson JSON under "intentData". The "from" extra tells the screen
        // which list opened it, and the favourites test checks that it changes what is shown.
        Intent i = new Intent(app, SingleItemView.class).putExtra("intentData", new Gson().toJson(item)).putExtra("from", from);
        return Robolectric.buildActivity(SingleItemView.class, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * True once the image view inside v holds a BitmapDrawable. The waits below use it to poll
     * until a download has landed.
     */
    private static boolean loaded(View v) {
        return ((ImageView) v.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void showsTextAndNoneOneOrSeveralImages() throws Exception {
        // Stored before the screen is built, so it is in place when the activity starts. With the
        // stored value 4, the asserts below expect a 20 px heading and an 18 px date.
        new PreferenceHelper(app).putFont_size(4);
        SingleItemView a = open(item("Rain"), "main");
        // The item was built with "<b>Rain</b>", so this shows the tags are gone from the
        // displayed text.
        assertEquals("Rain", text(a, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert));
        assertEquals("Body of Rain", text(a, R.style.Platform_V21_AppCompat));
        assertEquals("7/12/16", text(a, R.style.Platform_V25_AppCompat));
        assertEquals(20f, ((TextView) a.findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)).getTextSize(), 0);
        assertEquals(18f, ((TextView) a.findViewById(R.style.Platform_V25_AppCompat)).getTextSize(), 0);
        ImageView image = (ImageView) a.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
        assertEquals(R.drawable.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
        // With no image URLs, the screen shows the launcher icon and both of these views stay
        // hidden.
        assertEquals(View.GONE, vis(a, R.style.Platform_AppCompat));
        assertEquals(View.GONE, vis(a, R.style.Platform_ThemeOverlay_AppCompat));

        SingleItemView one = open(item("Sun", "one.png"), "main");
        // Polls from the content root, since with one image the target view is somewhere inside
        // it.
        waitUntil(() -> loaded(one.findViewById(android.R.id.content)));
        assertEquals(View.GONE, vis(one, R.style.Platform_AppCompat));

        a = open(item("Wind", "a.png", "b.png", "c.png"), "main");
        // With three URLs, the single image view is hidden and a strip shows one child per image.
        // The test then waits for the last child's download.
        assertEquals(View.GONE, vis(a, R.style.Platform_ThemeOverlay_AppCompat_Dark));
        assertEquals(View.VISIBLE, vis(a, R.style.Platform_AppCompat));
        assertEquals(View.VISIBLE, vis(a, R.style.Platform_ThemeOverlay_AppCompat));
        ViewGroup strip = (ViewGroup) a.findViewById(R.style.Platform_AppCompat_Light);
        assertEquals(3, strip.getChildCount());
        waitUntil(() -> loaded(strip.getChildAt(2)));
    }

    @Test
    public void copiesSharesAndClosesOnBack() throws Exception {
        SingleItemView a = open(item("Rain"), "main");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        a.findViewById(R.style.Platform_Widget_AppCompat_Spinner).performClick();
        assertEquals("Body of Rain", cm.getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Clearing the clipboard first means the next check proves that clicking the body text
        // copies it again, rather than reading what is left over.
        cm.setText("");
        a.findViewById(R.style.Platform_V21_AppCompat).performClick();
        assertEquals("Body of Rain", cm.getText().toString());

        // The share menu item starts a chooser. Its wrapped send intent must hold the body, a
        // newline, then text that ends with the app's store id; (?s) lets .* cross that newline.
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.style.MyTheme1)).getMenu().findItem(R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation));
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)Body of Rain\n.*details\\?id=com.quick.kannadnews"));

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void addsToFavouritesOnce() throws Exception {
        SingleItemView a = open(item("Rain"), "main");
        View add = a.findViewById(R.style.Base_Widget_AppCompat_TextView_SpinnerItem);
        // A second click on the same article must not store it again. The store is compared with a
        // freshly built equal item, so exactly one entry is expected.
        add.performClick();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        add.performClick();
        assertEquals("Already Exist...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(item("Rain")), new PreferenceHelper(a).getFavoritesnews(a));
    }

    private MainActivity main() throws Exception {
        // Granting the storage permission up front keeps MainActivity from stopping to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The feed address comes from a string resource. Its host and path become the file path,
        // so the stub serves the one-item RSS at that address.
        Uri feed = Uri.parse(app.getString(R.string.card_height));
        file(feed.getHost() + feed.getPath(), "<rss><channel><item><title>T</title><description>D</description></item></channel></rss>");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking favourites before the list has loaded could race the feed download, so the test
        // waits for the adapter first.
        waitUntil(() -> ((ListView) m.findViewById(R.id.listview)).getAdapter() != null);
        m.findViewById(R.id.favourite).performClick();
        return m;
    }

    @Test
    public void emptyStoreToastsInsteadOfOpeningFavourites() throws Exception {
        MainActivity m = main();
        assertEquals("Favourite List is Empty !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test
    public void favouritesListOpensAndRemoves() throws Exception {
        PreferenceHelper store = new PreferenceHelper(app);
        store.addFavoritenews(app, item("Rain"));
        store.addFavoritenews(app, item("Sun"));
        // Both articles were stored before main() runs, so the star click now starts Favourites
        // instead of showing the empty toast.
        Intent star = shadowOf(main()).getNextStartedActivity();
        assertEquals(Favourites.class.getName(), star.getComponent().getClassName());
        Favourites f = Robolectric.buildActivity(Favourites.class, star).setup().get();

        ListView list = (ListView) f.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 holds the second article stored, so the list keeps the order in which items were
        // added.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Sun", text(row, R.style.TextAppearance_Design_Error));
        row.performClick();
        Intent open = shadowOf(f).getNextStartedActivity();
        assertEquals("favourites", open.getStringExtra("from"));
        SingleItemView a = Robolectric.buildActivity(SingleItemView.class, open).setup().get();
        assertEquals("Body of Sun", text(a, R.style.Platform_V21_AppCompat));
        // Opened from favourites, the article screen hides the add-to-favourites control.
        assertEquals(View.GONE, vis(a, R.style.Base_Widget_AppCompat_TextView_SpinnerItem));

        // Clicking this view in row 0 removes "Rain" from both the shown list and the stored
        // favourites.
        list.getAdapter().getView(0, null, list).findViewById(R.style.TextAppearance_Design_Tab).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(List.of(item("Sun")), store.getFavoritesnews(f));
    }

    @Test
    public void welcomeListsTenSampleRowsWithPlaceholder() {
        Welcome w = Robolectric.buildActivity(Welcome.class).setup().get();
        assertEquals("Welcome", text(w, R.id.sub_header));
        ListView list = (ListView) w.findViewById(R.id.list_news);
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(9, null, list);
        assertEquals("7/12/16", text(row, R.style.TextAppearance_Design_Snackbar_Message));
        ImageView image = (ImageView) row.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
        assertEquals(R.drawable.news_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
