/*
 * Shows news items downloaded from RSS feeds, with a navigation drawer that picks the feed, a
 * favourites button, a banner ad, and share and settings buttons in the drawer. A drawer tap goes
 * to displayView, which maps the position to a title and feed URL read from string resources and
 * passes them to prepareListView. prepareListView clears the list, stores the URL and starts a
 * DownloadXML task, which parses each item off the main thread. Its onPostExecute refills the list
 * on the UI thread. listveiw_data, adapter, url and the header text are the shared state between
 * these steps, and the task only touches listveiw_data after it returns to the UI thread.
 */
package com.quick.kannadnews;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.quick.kannadnews.Interface.FavouriteListener;
import com.quick.kannadnews.adapter.ListViewAdapter;
import com.quick.kannadnews.fragment.FragmentDrawer;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.utils.XMLParser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener, FavouriteListener {

    public DrawerLayout drawerLayout;
    public FragmentDrawer drawerFragment;
    ListView listview;
    /**
     * Backing list for the adapter; prepareListView empties it, onPostExecute refills it, and the
     * row click and settings OK handlers read it by position.
     */
    ArrayList<ListViewItem> listveiw_data;
    /**
     * Null until the first non-empty download; later loads replace it with a new adapter over the
     * same list.
     */
    ListViewAdapter adapter;
    Toolbar toolbar;
    PreferenceHelper preferenceHelper;
    TextView header;
    /**
     * Feed URL of the last prepareListView call; the refresh menu item reloads it and
     * onPostExecute compares it to decide on a fallback.
     */
    String url;
    private static final int TIME_DELAY = 3000;
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before anything else because the ad unit id, the favourites check and the
        // settings dialog all read from it.
        preferenceHelper = new PreferenceHelper(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        boolean isInternetPresent = isNetworkConnected();
        if (!isInternetPresent) {
            showAlertDialog(MainActivity.this, "No Internet Connection",
                    "You don't have internet connection.Start Connection and Come Back", false);
        }

        header = (TextView) toolbar.findViewById(R.id.header);

        header.setText("Welcome");

        RelativeLayout adContainer = (RelativeLayout) findViewById(
                R.id.adMobView);
        // The banner is built in code and added to the adMobView container before loadAd, with its
        // unit id taken from the stored preferences rather than the layout.
        AdView mAdView = new AdView(MainActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        ImageButton favourites = (ImageButton) toolbar.findViewById(R.id.favourite);
        favourites.setVisibility(View.VISIBLE);
        favourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Favourites only when the stored list exists and holds at least one entry;
                // a null or empty list gives a toast instead.
                if (preferenceHelper.getFavoritesnews(MainActivity.this)!=null && preferenceHelper.getFavoritesnews(MainActivity.this).size() >= 1) {
                    Intent i = new Intent(MainActivity.this, Favourites.class);
                    startActivity(i);
                } else {
                    AndyUtils.showToast("Favourite List is Empty !", MainActivity.this);
                }

            }
        });

        listview = (ListView) findViewById(R.id.listview);
        listveiw_data = new ArrayList<>();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer fragment comes from the activity layout, so it already exists once
        // setContentView has run and can be set up here.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        // Drawer taps come back through onDrawerItemSelected, which forwards the position to
        // displayView.
        drawerFragment.setDrawerListener(this);


        // The share and settings buttons are looked up through the activity's view tree, which by
        // now contains the drawer fragment's inflated layout.
        Button share_bottom = (Button) drawerFragment.getActivity().findViewById(R.id.btn_share);
        share_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the navigation drawer if it is open
                if (drawerLayout.isDrawerOpen(findViewById(R.id.fragment_navigation_drawer)))
                    drawerLayout.closeDrawer(findViewById(R.id.fragment_navigation_drawer));
                shareApp();
            }
        });

        Button setting = (Button) drawerFragment.getActivity().findViewById(R.id.btn_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close the navigation drawer if it is open
                if (drawerLayout.isDrawerOpen(findViewById(R.id.fragment_navigation_drawer)))
                    drawerLayout.closeDrawer(findViewById(R.id.fragment_navigation_drawer));

                // A full-screen translucent dialog; because it is cancelable, Back closes it
                // without running the OK handler.
                final Dialog mDialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent_dialog_back);
                mDialog.setContentView(R.layout.setting);
                mDialog.setCancelable(true);

                RadioGroup fontGroup = (RadioGroup) mDialog.findViewById(R.id.font_group);
                // Pre-selects the button for the stored size code; any code outside 0 to 4 shows
                // Big, matching the default that the listener below stores.
                switch (preferenceHelper.getFont_size()) {
                    case 0:
                        fontGroup.check(R.id.small_);
                        break;
                    case 1:
                        fontGroup.check(R.id.default_f);
                        break;
                    case 2:
                        fontGroup.check(R.id.Big);
                        break;
                    case 3:
                        fontGroup.check(R.id.medium_);
                        break;
                    case 4:
                        fontGroup.check(R.id.extaLarge);
                        break;
                    default:
                        fontGroup.check(R.id.Big);
                        break;
                }

                fontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Saves the code as soon as a button is checked, so the choice persists
                        // even if the dialog is cancelled; these codes must stay in step with the
                        // switch above.
                        switch (checkedId) {
                            case R.id.small_:
                                preferenceHelper.putFont_size(0);
                                break;
                            case R.id.default_f:
                                preferenceHelper.putFont_size(1);
                                break;
                            case R.id.Big:
                                preferenceHelper.putFont_size(2);
                                break;
                            case R.id.medium_:
                                preferenceHelper.putFont_size(3);
                                break;
                            case R.id.extaLarge:
                                preferenceHelper.putFont_size(4);
                                break;
                            default:
                                preferenceHelper.putFont_size(2);
                                break;
                        }
                    }
                });

                View ok = mDialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // A new adapter over the same list makes every row be built again after
                        // the setting changes; when nothing is loaded there is nothing to rebuild.
                        if (listveiw_data.size() > 0) {
                            adapter = new ListViewAdapter(MainActivity.this, listveiw_data, MainActivity.this);
                            listview.setAdapter(adapter);
                        }
                    }
                });
                mDialog.show();
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes listveiw_data directly, which holds because the adapter is
                // always created over that same list.
                ListViewItem itemdata = listveiw_data.get(position);
                Intent singleItem = new Intent(MainActivity.this, SingleItemView.class);
                Gson gson = new Gson();
                // The whole item, including its image list, goes to SingleItemView as a Gson JSON
                // string under the key intentData, with from set to main.
                String intentData = gson.toJson(itemdata);
                singleItem.putExtra("intentData", intentData);
                singleItem.putExtra("from", "main");
                startActivity(singleItem);
            }
        });

        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermission();
        }

        // The first feed is loaded only with a connection; offline, the dialog's OK button
        // finishes the activity.
        if (!isNetworkConnected()) {
            showAlertDialog(MainActivity.this, "No Internet Connection",
                    "You don't have internet connection.Start Connection and Come Back", false);
        } else {
            displayView(0);
        }

    }


    /**
     * Ties the request made in requestStoragePermission to the matching case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Marked for API 23 because checkSelfPermission and requestPermissions only exist from that
     * level; the only caller checks SDK_INT first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        // Asks for WRITE_EXTERNAL_STORAGE even though the denial toast mentions contacts.
        int hasStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty result array means the request was interrupted, so it is treated the
                // same as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                }
                // Loads the first feed whether or not permission was given, so when the dialog
                // appears it is downloaded twice, once here and once from onCreate; each download
                // replaces the list.
                displayView(0);
                break;
            default:
                // Results for any other request code are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag = true;
        // flag stays true for the three items handled here; anything else gets the superclass
        // result.
        switch (item.getItemId()) {
            case R.id.refresh:
                // Refresh reuses the header text as the title and the stored url; with an empty
                // list it only shows a toast.
                if (listveiw_data.size() > 0) {
                    prepareListView(header.getText().toString(), url);
                } else {
                    AndyUtils.showToast("No Data Found", MainActivity.this);
                }
                break;
            case R.id.more_apps:
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the store app's search for the publisher name held in preferences.
                i.setData(Uri.parse("market://search?q=pub:" + preferenceHelper.getmore()));
                startActivity(i);
                break;
            case R.id.app_download:
                Intent app = new Intent(Intent.ACTION_VIEW);
                // Same store search, but with a fixed publisher name instead of the stored one.
                app.setData(Uri.parse("market://search?q=pub:" + "ExamplePublisher"));
                startActivity(app);
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;

        }
        return flag;

    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Positions come straight from the drawer fragment, so they must match the order of its
        // entries.
        displayView(position);
    }

    private void displayView(int position) {
        // Each position 0 to 15 pairs a header title with a feed URL, both read from string
        // resources; the second value of each pair is the URL handed to DownloadXML.
        switch (position) {
            case 0:
                // This pair is the home feed; onPostExecute compares the stored url with
                // card_height to decide whether an empty result should fall back here.
                prepareListView(getString(R.string.abc_text_size_headline_material), getString(R.string.card_height));
                break;
            case 1:
                prepareListView(getString(R.string.abc_text_size_large_material), getString(R.string.card_image_height));
                break;
            case 2:
                prepareListView(getString(R.string.abc_text_size_title_material_toolbar), getString(R.string.compat_button_inset_vertical_material));
                break;
            case 3:
                prepareListView(getString(R.string.activity_horizontal_margin), getString(R.string.compat_button_padding_horizontal_material));
                break;
            case 4:
                prepareListView(getString(R.string.activity_vertical_margin), getString(R.string.compat_button_padding_vertical_material));
                break;
            case 5:
                prepareListView(getString(R.string.app_bar_height), getString(R.string.compat_control_corner_material));
                break;
            case 6:
                prepareListView(getString(R.string.article_keylines), getString(R.string.default_margin));
                break;
            case 7:
                prepareListView(getString(R.string.article_subheading), getString(R.string.default_margin_for_mini));
                break;
            case 8:
                prepareListView(getString(R.string.article_titles), getString(R.string.design_appbar_elevation));
                break;
            case 9:
                prepareListView(getString(R.string.avator_size), getString(R.string.design_bottom_navigation_active_item_max_width));
                break;
            case 10:
                prepareListView(getString(R.string.abc_text_size_medium_material), getString(R.string.card_title_height));
                break;
            case 11:
                prepareListView(getString(R.string.abc_text_size_menu_header_material), getString(R.string.cards_button_height));
                break;
            case 12:
                prepareListView(getString(R.string.abc_text_size_menu_material), getString(R.string.cards_button_width));
                break;
            case 13:
                prepareListView(getString(R.string.abc_text_size_small_material), getString(R.string.cardview_compat_inset_shadow));
                break;
            case 14:
                prepareListView(getString(R.string.abc_text_size_subhead_material), getString(R.string.cardview_default_elevation));
                break;
            case 15:
                prepareListView(getString(R.string.abc_text_size_subtitle_material_toolbar), getString(R.string.cardview_default_radius));
                break;
            // Positions outside 0 to 15 leave the current list and header unchanged.
            default:
                break;
        }
    }


    /**
     * Clears old items before the new download so the list never mixes two feeds; the adapter
     * still points at this list until onPostExecute replaces it, and is told of the change.
     */
    private void prepareListView(String title, String url) {
        if (listveiw_data.size() > 0)
            listveiw_data.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        header.setText(title);
        // Stored before the download so refresh and the empty-result check in onPostExecute see
        // the feed now loading.
        this.url = url;
        // Offline, the list stays cleared and only an OK dialog is shown; no task starts, so no
        // loading dialog opens.
        if (isNetworkConnected()) {
            new DownloadXML().execute(url);
        } else {
            AndyUtils.showOkDialog("Network Error", "You don't have internet connection.Start Connection and Come Back", MainActivity.this);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as connected only when an active network exists and is both available and
        // connected; with no active network the first check stops the evaluation before any null
        // is dereferenced.
        return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo()
                .isAvailable() && connMgr.getActiveNetworkInfo().isConnected());
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onFavouriteRemoveClick(int position) {
    }

    /**
     * Downloads and parses one RSS feed off the main thread into its own items, which
     * onPostExecute puts in listveiw_data on the UI thread.
     */
    public class DownloadXML extends AsyncTask<String, Void, Void> {
        /**
         * Each task fills its own list, so the shared list is not touched from the worker thread;
         * onPostExecute copies these items over.
         */
        ArrayList<ListViewItem> items = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened here and closed by AndyUtils.removeCustomProgressDialog at the end of
            // onPostExecute.
            AndyUtils.showCustomProgressDialog(MainActivity.this, "Loading...", false);

        }

        @Override
        protected Void doInBackground(String... params) {
            XMLParser parser = new XMLParser();
            // Both the download and the DOM parse run on the worker thread; the task is given
            // exactly one URL.
            String xml = parser.getXmlFromUrl(params[0]);
            Document doc = parser.getDomElement(xml);
            try {
                // Any exception in this block, including a null doc, is caught below, and the
                // items built up to that point are still shown.
                NodeList nl = doc.getElementsByTagName("item");
                for (int i = 0; i < nl.getLength(); i++) {

                    String temp_description = "";
                    ArrayList<String> imageList = new ArrayList<>();
                    Element e = (Element) nl.item(i);
                    String temp_title = "";
                    // getElementsByTagName searches all descendants, so the first title anywhere
                    // inside the item is used.
                    NodeList title = e.getElementsByTagName("title");
                    if (title.getLength() > 0) {
                        Element line2 = (Element) title.item(0);
                        temp_title = getCharacterDataFromElement(line2);
                    } else {
                        // Used only when the item has no title element at all; an empty first
                        // title child yields "" without this fallback.
                        temp_title = parser.getValue(e, "title");
                    }
                    String temp_date = "";
                    NodeList pubdate = e.getElementsByTagName("pubDate");
                    if (pubdate.getLength() > 0) {
                        Element line3 = (Element) pubdate.item(0);
                        temp_date = getCharacterDataFromElement(line3);
                    } else {
                        temp_date = parser.getValue(e, "pubDate");
                    }
                    Element line1 = null;
                    NodeList description = e.getElementsByTagName("description");
                    if (description.getLength() > 0) {
                        line1 = (Element) description.item(0);
                        temp_description = getCharacterDataFromElement(line1);
                    }
                    // Also covers a description element whose first child is not text or CDATA.
                    if (temp_description.isEmpty()) {
                        temp_description = parser.getValue(e, "description");
                    }
                    // Finds an img only when the description holds real child elements; escaped
                    // HTML or a CDATA section is plain text, so no img element exists there.
                    if (line1 != null) {
                        NodeList img11 = line1.getElementsByTagName("img");
                        if (img11.getLength() > 0) {
                            Element img_element1 = (Element) img11.item(0);
                            String image_url1 = img_element1.getAttribute("src");
                            imageList.add(image_url1);
                        }
                    }
                    String temp_content_encoded = "";
                    // Looked up by its full prefixed name, so the feed must use the content prefix
                    // for this to match.
                    NodeList content_encoded = e.getElementsByTagName("content:encoded");
                    if (content_encoded.getLength() > 0) {
                        Element line = (Element) content_encoded.item(0);
                        temp_content_encoded = getCharacterDataFromElement(line);
                    }
                    String image_url = "";
                    NodeList mediaGroup = e.getElementsByTagName("media:group");
                    // The first media:content inside the first media:group is added regardless of
                    // what the description already gave.
                    if (mediaGroup.getLength() > 0) {
                        Element img_element = (Element) mediaGroup.item(0);
                        NodeList mediaContent = img_element.getElementsByTagName("media:content");
                        if (mediaContent.getLength() > 0) {
                            Element img_urls = (Element) mediaContent.item(0);
                            image_url = img_urls.getAttribute("url");
                            imageList.add(image_url);
                        }
                    }
                    // Each later source is tried only while the list is still empty, so the order
                    // here sets priority: thumbnail, then media:content, then image, then
                    // enclosure.
                    NodeList img1 = e.getElementsByTagName("media:thumbnail");
                    if (img1.getLength() > 0) {
                        if (imageList.isEmpty()) {
                            Element img_element = (Element) img1.item(0);
                            image_url = img_element.getAttribute("url");
                            imageList.add(image_url);
                        }
                    }
                    NodeList img2 = e.getElementsByTagName("media:content");
                    if (img2.getLength() > 0) {
                        if (imageList.isEmpty()) {
                            Element img_element = (Element) img2.item(0);
                            image_url = img_element.getAttribute("url");
                            // Keeps the URL only if a dot falls in its last five characters,
                            // meaning a short file extension such as ".jpg".
                            if (image_url.substring(Math.max(0, image_url.length() - 5)).contains(".")) {
                                imageList.add(image_url);
                            }
                        }
                    }
                    // getValue is called twice, once to test for an empty value and once to store
                    // it.
                    if (imageList.isEmpty() && !parser.getValue(e, "image").isEmpty()) {
                        imageList.add(parser.getValue(e, "image"));
                    }
                    NodeList img3 = e.getElementsByTagName("enclosure");
                    if (img3.getLength() > 0) {
                        if (imageList.isEmpty()) {
                            Element img_element = (Element) img3.item(0);
                            image_url = img_element.getAttribute("url");
                            // The same last-five-characters dot test as for media:content; for
                            // example, a URL ending in photo.png passes and one ending in /image
                            // does not.
                            if (image_url.substring(Math.max(0, image_url.length() - 5)).contains(".")) {
                                imageList.add(image_url);
                            }
                        }

                    }
                    // Title and date stay separate; the list text is the description and encoded
                    // content joined by a newline.
                    String data = temp_description + "\n" + temp_content_encoded;
                    Log.d("DATA", data);
                    // Keeps the tags intact so image URLs can still be read after data has had its
                    // img tags removed.
                    String data3 = temp_description + "\n" + temp_content_encoded;
                    // data always holds at least the newline, so this test passes for every item
                    // and each item yields one list entry.
                    if (!data.equals("")) {
                        // Matches a whole img tag whose src value is in single or double quotes;
                        // group 1 is the URL.
                        String regex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher_new = pattern.matcher(data);
                        // The matcher scans the string it was created on, so reassigning data does
                        // not disturb it; for example, text<img src='a.png'>more becomes text
                        // more.
                        while (matcher_new.find()) {
                            data = data.replace(matcher_new.group(), " ");
                        }
                        // Trimming removes the spaces left where tags stood at either end.
                        data = data.trim();
                        Matcher matcher = pattern.matcher(data3);
                        // These URLs are appended after any feed-level image, so a URL found
                        // earlier can be added a second time.
                        while (matcher.find()) {
                            String imgUrl = matcher.group(1);
                            Log.i("img url: ", matcher.group(1) + "");
                            // Inline images are added only when the URL ends in jpg or png.
                            if (imgUrl.endsWith("jpg") || imgUrl.endsWith("png")) {
                                imageList.add(matcher.group(1));
                            }
                        }
                        // Built after all image sources, so the list keeps the priority order
                        // above.
                        ListViewItem item = new ListViewItem();
                        item.setHeading(temp_title);
                        item.setNews_data(data);
                        item.setDate(temp_date);
                        item.setImageList(imageList);
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                // Ends parsing at the first failure; onPostExecute still runs with whatever items
                // were built.
                Log.e("Error", "" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reads only the first child, and only when it is a text or CDATA node; for example, a
         * title holding a CDATA section with Hi gives Hi, while an empty element or one starting
         * with a child element gives "".
         */
        private String getCharacterDataFromElement(Element e) {
            Node child = e.getFirstChild();
            String data = "";
            if (child instanceof CharacterData) {
                CharacterData cd = (CharacterData) child;
                data = cd.getData();
            }
            return data;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Clearing before addAll makes the list hold exactly this task's items even if another
            // load has put data in meanwhile.
            listveiw_data.clear();
            listveiw_data.addAll(items);
            // Tells the old adapter its data changed before a new adapter may replace it.
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (listveiw_data.size() > 0) {
                adapter = new ListViewAdapter(MainActivity.this, listveiw_data, MainActivity.this);
                listview.setAdapter(adapter);
            } else {
                // Shown before the fallback, so the user sees why the list changed to the home
                // feed.
                AndyUtils.showToast("Data Will Coming Soon In This Page Please Visit After Some Time", MainActivity.this);
                // An empty section falls back to position 0; an empty position 0 stays empty.
                if (!url.equals(getString(R.string.card_height)))
                    prepareListView(getString(R.string.abc_text_size_headline_material), getString(R.string.card_height));
            }
            // Runs after any fallback prepareListView has started a new task, so it can close the
            // dialog that the new task's onPreExecute just opened.
            AndyUtils.removeCustomProgressDialog();
        }
    }

    //share app
    private void shareApp() {

        // Shares a plain-text message with the app name and a Play Store link built from this
        // package name, through a chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "I am using " + getString(R.string.app_name) + " App ! Why don't you try it out..."
                + "\nInstall " + getString(R.string.app_name) + " now !" +
                "\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " App !");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.intent_title)));
    }


    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so the OK button is the only way out, and it closes the activity.
        alertDialog.setCancelable(false);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish() closes this activity, not only the dialog.
                finish();
            }
        });
        alertDialog.show();
    }
}
