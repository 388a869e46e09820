/*
 * Runs a form that collects a new media entry and posts it to the server. The entry has a type,
 * name, state, description and language, plus a list of name/url pairs. The add button appends a
 * dataforadd to newlist and puts a new Adaptor4 on the RecyclerView. Adaptor4 reports row
 * deletions back through onDeleteClick. When the form is valid, submit calls loadJSON, which turns
 * newlist into one JSON-array string inside a form map and sends it with NetworkRequestNew. The
 * reply is parsed with LoganSquare and its message is shown in a dialog, and pressing OK on that
 * dialog closes the activity.
 */
package com.quick.kannadnews;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.quick.kannadnews.Aadapter.Adaptor4;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Network.NetworkRequestNew;
import com.quick.kannadnews.Network.RestApi;
import com.quick.kannadnews.Network.RestApiBuilder;
import com.quick.kannadnews.model.Mymedia.Datum2;
import com.quick.kannadnews.model.addmedias.Addmedia;
import com.quick.kannadnews.model.channellist.mediadetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Adaptor4.Deletitem so that delete taps in the list come back here, where newlist
 * lives.
 */
public class AddMedia extends AppCompatActivity implements Adaptor4.Deletitem{
    Spinner media_type;
    EditText state, name, description, language, media_detail, media_detail2;
    byte[] Newimg;
    Button btnaddmedia, addnmurl;
    RestApi restApi;
    Addmedia addmedia;
    PreferenceHelper preferenceHelper;
    GridLayoutManager gridLayoutManager;
    ArrayList<Datum2> data2;
    ProgressDialog pd;
    ArrayList<mediadetails> data1;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private boolean userScrolled = true;
    private boolean firstget = true;
    private int CURRENT_PAGE = 1;
    private int TOTAL_PAGES = 1;
    private boolean HAS_MORE_ITEMS = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount, myLastVisiblePos;
    Adaptor4 adaptor;
    ArrayList<dataforadd> newlist;
    static ArrayList<String> namelist;
    static ArrayList<String> urllist;
    private ArrayList<Object> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media);
        preferenceHelper = new PreferenceHelper(this);
        restApi = RestApiBuilder.buildRetrofitService();
        setTitle("ADD MEDIA");


        // loadJSON matches these exact labels to send type codes 1, 2 and 3. Renaming or
        // reordering an entry here means changing those checks too.
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add("Newspaper");
        spinnerArray.add("Media");
        spinnerArray.add("Other");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        media_type = (Spinner) findViewById(R.id.media_type);
        media_type.setAdapter(adapter);

        state = (EditText) findViewById(R.id.state);
        name = (EditText) findViewById(R.id.name);
        description = (EditText) findViewById(R.id.description);
        language = (EditText) findViewById(R.id.language);
        media_detail = (EditText) findViewById(R.id.media_detail);
        media_detail2 = (EditText) findViewById(R.id.media_detail2);
        btnaddmedia = (Button) findViewById(R.id.btnaddmedia);
        recyclerView = (RecyclerView) findViewById(R.id.rvnameurl);
        addnmurl = (Button) findViewById(R.id.addnmurl);

        // A span count of 1 makes the grid a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        data = new ArrayList<>();
        namelist = new ArrayList<>();
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
        newlist = new ArrayList<>();

        urllist = new ArrayList<>();


        recyclerView.setItemAnimator(new DefaultItemAnimator());


        addnmurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the name and the url must be non-empty. The text is not trimmed, so a field
                // holding only spaces still passes.
                if(!media_detail.getText().toString().equals("") && !media_detail2.getText().toString().equals("")) {

                    dataforadd obj = new dataforadd();
                    obj.setName(media_detail.getText().toString());
                    obj.setUrl(media_detail2.getText().toString());
                    newlist.add(obj);
                    Log.v("dfshfgj", "" + newlist);
                    // Each add builds a new Adaptor4 over newlist and sets it on the RecyclerView.
                    // adaptor stays null until the first pair is added.
                    adaptor = new Adaptor4(newlist, R.layout.listofname, getApplicationContext(),AddMedia.this);

                    recyclerView.setAdapter(adaptor);
                    media_detail.setText("");
                    media_detail2.setText("");
                }else {
                    Toast.makeText(AddMedia.this,"fields can not be blank...",Toast.LENGTH_SHORT).show();
                }
            }
        });



        btnaddmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submit needs all four text fields filled and at least one name/url pair. The
                // spinner always has a selection because it holds three fixed items.
                if(!name.getText().toString().equals("") && !state.getText().toString().equals("") &&
                        !description.getText().toString().equals("") && !language.getText().toString().equals("") &&
                        newlist.size()!= 0) {
                    loadJSON();
                }else {
                    Toast.makeText(AddMedia.this,"fields can not be blank",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    //method invoked in interface
    @Override
    public void onDeleteClick(int position) {
        // Removing the item shifts every later item down by one, and notifyDataSetChanged then
        // redraws all rows so their positions match the list again.
        newlist.remove(position);

        adaptor.notifyDataSetChanged();
    }

    private void loadJSON() {

        // The progress dialog is removed on each outcome: success, a parse failure or a network
        // error.
        AndyUtils.showCustomProgressDialog(this, "Loading...", false);
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic type List<dataforadd>. With it, toJsonTree yields
        // an array holding one object per pair, so two added pairs give a two-element array.
        JsonElement element = gson.toJsonTree(newlist, new TypeToken<List<dataforadd>>() {
        }.getType());
        JsonArray jsonArray = element.getAsJsonArray();


        HashMap<String, String> meMap = new HashMap<>();
        meMap.put("app_id", WelcomeActivity.id);
        meMap.put("user_id", preferenceHelper.getUserId());
        // "1" is the default that stays if no label matches. For example, choosing "Media"
        // overwrites it with "2".
        meMap.put("media_type", "1");
        String selected = media_type.getSelectedItem().toString();
        if (selected.equals("Newspaper")) {
            meMap.put("media_type", "1");
        }
        if (selected.equals("Media")) {
            meMap.put("media_type", "2");
        }
        if (selected.equals("Other")) {
            meMap.put("media_type", "3");
        }

        meMap.put("name", name.getText().toString());
        meMap.put("description", description.getText().toString());
        // logo is always sent as an empty string.
        meMap.put("logo", "");
        meMap.put("state", state.getText().toString());
        meMap.put("language", language.getText().toString());
        // The pairs travel as a JSON text nested inside a single string field of the form map, not
        // as separate form fields.
        meMap.put("media_detail", String.valueOf(jsonArray));
        Log.v("dhgfb", String.valueOf(jsonArray));

        // The first lambda receives the raw response string and the second receives the failure.
        NetworkRequestNew.performAsyncRequest(restApi.getJSON(meMap),
                (data) -> {
                    Log.d("ID", " > > " + data);

                    try {

                        AndyUtils.removeCustomProgressDialog();
                        // LoganSquare.parse throws IOException on malformed JSON. The catch only
                        // removes the dialog and logs the error, so the user sees no message.
                        addmedia = LoganSquare.parse(data, Addmedia.class);

                        final String  msg2=  addmedia.getMsg();
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button is handled. OK dismisses the dialog and
                                // finishes the activity, while setCancelable(true) lets Back close
                                // the dialog without finishing.
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        dialog.dismiss();
                                        finish();

                                        break;

                                }
                            }
                        };

                        // Inside a lambda, this still refers to the activity, so the activity is
                        // used as the dialog's context.
                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
                        dlgAlert.setMessage(msg2);

                        dlgAlert.setPositiveButton("OK", dialogClickListener);
                        dlgAlert.setCancelable(true);


                        dlgAlert.create().show();


                    } catch (IOException e) {
                        AndyUtils.removeCustomProgressDialog();
                        e.printStackTrace();
                    }


                },
                (error) -> {
                    AndyUtils.removeCustomProgressDialog();
                    Log.d("ERROR ", "" + error);
                    String msg2 = error.getMessage();
                    // If getMessage returns null, concatenating it with "" turns it into the text
                    // "null" instead of throwing.
                    Toast.makeText(this, "" + msg2, Toast.LENGTH_SHORT).show();


                });
    }


    private byte[] imageViewToByte(ImageView image) {
        Log.d("sendimg", "sendimg");
        // The cast needs the ImageView's drawable to be a BitmapDrawable. PNG is lossless, so the
        // quality value 50 has no effect on the output.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }
    @Override
    public void onBackPressed() {

        // Back simply finishes the activity, and anything typed or added is discarded without a
        // prompt.
        finish();


    }


}
