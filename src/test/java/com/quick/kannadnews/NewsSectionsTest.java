/*
 * Checks MainActivity's news sections: parsing and showing feed items, switching sections from the
 * drawer, falling back when a section is empty, the storage-permission path, the font dialog,
 * sharing, menu links and the no-network dialog. feed() writes an RSS file that the stub serves
 * under feeds.example. start() waits for the first adapter, and reload() waits for a new adapter
 * object after some action. Downloads come back on other threads, so every check first polls the
 * main looper through waitUntil.
 */
package com.quick.kannadnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.*;

import com.quick.kannadnews.Extra.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class NewsSectionsTest extends StubTest {
    static final int HEAD = R.style.TextAppearance_Design_Error;

    /**
     * Item i gets the title "T<i>" and the date "D<i>", followed by the caller's raw markup. That
     * lets each row be matched to its item by index.
     */
    void feed(String name, String... items) throws Exception {
        String xml = "<rss><channel>";
        for (int i = 0; i < items.length; i++) {
            xml += "<item><title>T" + i + "</title><pubDate>D" + i + "</pubDate>" + items[i] + "</item>";
        }
        file("feeds.example/" + name + ".xml", xml + "</channel></rss>");
    }

    MainActivity start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> a.listview.getAdapter() != null);
        return a;
    }

    static View row(MainActivity a, int i) {
        return a.listview.getAdapter().getView(i, null, a.listview);
    }

    static ListView drawer(MainActivity a) {
        return (ListView) a.findViewById(R.id.drawerList);
    }

    /**
     * Completes only when the action installs a different adapter object, and times out otherwise.
     * So a section change or refresh that reuses the old adapter would fail the test.
     */
    static void reload(MainActivity a, Runnable action) throws Exception {
        ListAdapter before = a.listview.getAdapter();
        action.run();
        waitUntil(() -> a.listview.getAdapter() != before);
    }

    static void pick(MainActivity a, int position) throws Exception {
        reload(a, () -> drawer(a).performItemClick(null, position, position));
    }

    static void menu(MainActivity a, int id) {
        a.onOptionsItemSelected(a.toolbar.getMenu().findItem(id));
    }

    static boolean open(MainActivity a) {
        return a.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    static Object header(MainActivity a) {
        return a.header.getText().toString();
    }

    @Test
    public void sectionListsItemsWithFirstImages() throws Exception {
        // Image i is i+2 pixels wide, so a row's bitmap width shows which file was picked. For
        // example, row 2 must end up 4 px wide, from s2.png via media:thumbnail.
        for (int i = 0; i < 4; i++) {
            ImageIO.write(new BufferedImage(i + 2, 1, BufferedImage.TYPE_INT_RGB), "png",
                    new File(data, "files/img.example/s" + i + ".png"));
        }
        // Each of the first four items carries its image in a different place: an img tag inside
        // the CDATA description, media:content, media:thumbnail and an enclosure. The fifth has
        // none, so it keeps the mipmap default.
        feed("top", "<description><![CDATA[<p>Body <b>A</b></p><img src=\"http://img.example/s0.png\">]]></description>",
                "<media:group><media:content url=\"http://img.example/s1.png\"/></media:group>",
                "<media:thumbnail url=\"http://img.example/s2.png\"/>",
                "<enclosure url=\"http://img.example/s3.png\" type=\"image/png\"/>",
                "<description>Plain</description>");
        MainActivity a = start();
        assertEquals(5, a.listview.getCount());
        for (int i = 0; i < 5; i++) {
            View r = row(a, i);
            assertEquals("T" + i, text(r, HEAD));
            assertEquals("D" + i, text(r, R.style.TextAppearance_Design_Snackbar_Message));
            ImageView image = (ImageView) r.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
            int width = i + 2;
            if (i < 4) {
                waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width);
            } else {
                assertEquals(R.mipmap.images, shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
        // The description's HTML tags are stripped, and the img adds no text, so only "Body A" is
        // left once it is trimmed.
        assertEquals("Body A", text(row(a, 0), R.style.TextAppearance_Design_Hint).trim());

        a.listview.performItemClick(row(a, 1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SingleItemView.class.getName(), next.getComponent().getClassName());
        // The started intent carries the clicked item as JSON, so the title of row 1 appears
        // quoted inside it.
        assertTrue(next.getStringExtra("intentData").contains("\"T1\""));
    }

    @Test
    public void drawerSwitchesSection() throws Exception {
        feed("nation", "", "");
        MainActivity a = start();
        // The drawer lists 16 sections.
        assertEquals(16, drawer(a).getCount());
        View toggle = null;
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            View v = a.toolbar.getChildAt(i);
            // The drawer toggle is found as the toolbar's ImageButton that is not the favourites
            // button. If several match, the last one wins.
            if (v instanceof ImageButton && v.getId() != R.id.favourite) toggle = v;
        }
        toggle.performClick();
        assertTrue(open(a));

        // Position 2 is expected to read the nation feed written above. Its two items show as T0
        // and T1, and the header takes that drawer entry's text.
        pick(a, 2);
        assertEquals(drawer(a).getItemAtPosition(2), header(a));
        assertEquals("T1", text(row(a, 1), HEAD));
        // The drawer closes animated: run its slide by hand, as nothing draws here.
        for (int i = 0; i < 100 && open(a); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.drawerLayout.computeScroll();
        }
        assertFalse(open(a));
    }

    @Test
    public void emptySectionFallsBackToSectionZero() throws Exception {
        // An RSS file with no items. Picking its section must toast and switch back to the section
        // at position 0, which installs a new adapter.
        feed("state");
        MainActivity a = start();
        pick(a, 1);
        assertEquals("Data Will Coming Soon In This Page Please Visit After Some Time", ShadowToast.getTextOfLatestToast());
        assertEquals(drawer(a).getItemAtPosition(0), header(a));
    }

    @Test
    public void emptySectionZeroLoadsOnce() throws Exception {
        // An empty top feed is the empty case for section 0 itself. After settling, exactly one
        // toast must have appeared, so the fallback does not keep reloading the same section.
        feed("top");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void storageDenialDuringTheFirstLoadToastsAndListsSectionZeroOnce() throws Exception {
        feed("top", "", "", "");
        List<Runnable> downloads = new ArrayList<>();
        // AsyncTask work is queued in this list instead of running, so the test controls when and
        // on which thread each download runs.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A grant result of -1 is PERMISSION_DENIED.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertEquals("WRITE_CONTACTS Denied", ShadowToast.getTextOfLatestToast());
        // Both downloads of section 0 run after the answer, one after the other.
        assertEquals(2, downloads.size());
        // The queued tasks run off the main thread, in the order they were queued. The idle that
        // follows delivers their results to the UI.
        Thread worker = new Thread(() -> downloads.forEach(Runnable::run));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The feed has three items, and the list shows three rows rather than one set per
        // download.
        assertEquals(3, a.listview.getCount());
    }

    @Test
    public void fontDialogStoresSizeAndRedrawsRows() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.btn_setting).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Big is the choice checked when the dialog opens.
        assertEquals(R.id.Big, ((RadioGroup) d.findViewById(R.id.font_group)).getCheckedRadioButtonId());
        d.findViewById(R.id.small_).performClick();
        assertEquals(0, new PreferenceHelper(a).getFont_size());
        d.findViewById(R.id.ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(12, ((TextView) row(a, 0).findViewById(HEAD)).getTextSize(), 0.01);
        // A newly started MainActivity also draws 12 px headings, so the size is read from the
        // stored preference and does not only live in the old screen.
        assertEquals(12, ((TextView) row(start(), 0).findViewById(HEAD)).getTextSize(), 0.01);
    }

    @Test
    public void shareAndMenu() throws Exception {
        MainActivity a = start();
        // The stored publisher name is what the "more apps" link searches for below.
        new PreferenceHelper(a).putmore("TestPublisher");
        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.quick.kannadnews"));

        // The feed is rewritten after the first load, so the four rows that follow can only come
        // from a refresh.
        feed("top", "", "", "", "");
        reload(a, () -> menu(a, R.id.refresh));
        assertEquals(4, a.listview.getCount());
        menu(a, R.id.more_apps);
        assertEquals("market://search?q=pub:TestPublisher", shadowOf(a).getNextStartedActivity().getDataString());
        menu(a, R.id.app_download);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://search?q="));
    }

    @Test
    public void noNetworkDialogClosesTheScreen() throws Exception {
        // No active network makes MainActivity open the no-connection dialog on start.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(d).getTitle().toString());
        // Refresh with nothing held.
        menu(a, R.id.refresh);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(a::isFinishing);
    }
}
