/*
 * Supplies autocomplete suggestions from the YouTube search API for one channel. When the view
 * filters, the filter's worker thread starts a DownloadCountry task and blocks on its result;
 * publishResults then swaps mTitles on the UI thread and notifies the view. getCount, getItem and
 * getView read only mTitles, so the list held by ArrayAdapter itself stays empty. The channel id
 * is read from PreferenceHelper on every request.
 */
package com.quick.kannadnews.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.SearchNewsList;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutocompleteAdapter extends ArrayAdapter<SearchNewsList>
        implements Filterable {

    /**
     * Current suggestions; starts empty, so the dropdown shows nothing until the first filter
     * completes.
     */
    private ArrayList<SearchNewsList> mTitles  = new ArrayList<SearchNewsList>();
    /**
     * resId goes to ArrayAdapter, but getView inflates its own row layout.
     */
    public AutocompleteAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }


    @Override
    public SearchNewsList getItem(int position) {
        return mTitles.get(position);
    }


    @Override
    public Filter getFilter() {
        Filter myFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0, so publishResults keeps
                // mTitles and invalidates the view.
                if (constraint != null) {
                    // mTitles is only replaced in publishResults, on the UI thread that reads it;
                    // a failed download keeps the current results.
                    ArrayList<SearchNewsList> found = mTitles;
                    try {
                        // Retrieve the autocomplete results.
                        String Word = constraint.toString();
                        // get() waits on the filter's worker thread until doInBackground returns.
                        // That method returns null on its own errors, which becomes an empty list
                        // here; only an exception from execute or get leaves found as the current
                        // mTitles.
                        ArrayList<SearchNewsList> result = new DownloadCountry().execute(Word).get();
                        found = result != null ? result : new ArrayList<SearchNewsList>();
                    }  catch(Exception e) {
                        Log.d("HUS", "EXCEPTION " +e);

                    }

                    // Assign the data to the FilterResults
                    filterResults.values = found;
                    filterResults.count = found.size();
                }
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    mTitles = (ArrayList<SearchNewsList>) results.values;
                }
                // Example: a query with no hits stores an empty mTitles and count 0, so the view
                // is invalidated rather than refreshed.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call; convertView is not reused.
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View row = mInflater.inflate(R.attr.colorControlHighlight, parent, false);

        SearchNewsList s1 = mTitles.get(position);
        TextView searchname = (TextView) row.findViewById(R.style.ThemeOverlay_AppCompat_Light);
        searchname.setText(s1.getName());

        return row;
    }

    // Get matching video titles of the channel from the YouTube search API.
    private class DownloadCountry extends AsyncTask<String, Void, ArrayList<SearchNewsList>> {
        ArrayList<SearchNewsList> searchList;
        @Override
        protected ArrayList<SearchNewsList> doInBackground(String... params) {
            try {

                // Created per request so the newest stored channel id is used.
                PreferenceHelper pref = new PreferenceHelper(getContext());

                // Example: a query of rain news is encoded as rain+news and appended after q=;
                // maxResults=20 caps the titles returned and order=date requests date ordering.
                String  SEARCH_URL = Const.YOUTUBE_SEARCH + "&channelId="
                        +pref.getChannelid()+"&part=snippet&order=date&maxResults=20&"+"id&q=";



                String NEW_URL = SEARCH_URL + URLEncoder.encode(params[0], "UTF-8");
                // The regex replaces the key value up to the next & so the log line omits it.
                Log.d("HUS", "JSON RESPONSE URL "+NEW_URL.replaceFirst("key=[^&]*", "key=***"));

                URL urlConnection = new URL(NEW_URL);
                HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
                connection.setRequestMethod("GET");
                // HttpURLConnection throws IOException here for error statuses, which the catch
                // below turns into a null result.
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    sb.append(line).append("\n");
                }
                reader.close();
                connection.disconnect();
                String jsonResponse = sb.toString().trim();
                searchList = new ArrayList<SearchNewsList>();

                 // A body without an items array throws JSONException, also ending in null.
                 JSONObject jsonObj = new JSONObject(jsonResponse);

                // Getting JSON Array node
                JSONArray items = jsonObj.getJSONArray("items");

                // looping through all items
                for (int i = 0; i < items.length(); i++) {
                    JSONObject c = items.getJSONObject(i);

                    // Each item needs snippet.title; one missing field aborts the whole list, not
                    // just that item.
                    JSONObject snippet = c.getJSONObject("snippet");

                    SearchNewsList s1 = new SearchNewsList();
                    String NewsTitle = snippet.getString("title");
                    s1.setName(NewsTitle);
                    searchList.add(s1);

                    System.out.println("Item " + i + " : ");

                    System.out.println("Title : " + NewsTitle);


                }
                return searchList;
            } catch(Exception e) {
                Log.d("HUS", "EXCEPTION " +e);
            }
            // Reached only after an exception, so callers see null instead of a partial list.
            return null;
        }
    }
}
