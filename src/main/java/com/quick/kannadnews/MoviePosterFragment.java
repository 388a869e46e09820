/*
 * Bottom pane for a chosen video. It holds the video's title, description and parsed NewsModel,
 * and offers favourite and share buttons. The host activity pushes data in through changeText,
 * changeText1, setfrom and setmodel. The buttons read that state back: setfav uses the model from
 * setmodel and share uses the title from changeText. btn_fav is bound in onCreateView, so setfrom
 * and setmodel depend on the view having been created first.
 */
package com.quick.kannadnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.quick.kannadnews.adapter.CommentAdapter;
import com.quick.kannadnews.model.NewsModel;
import com.quick.kannadnews.utils.AppController;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.ArrayList;

public class MoviePosterFragment extends Fragment {
    AppController appController;
    PreferenceHelper preferenceHelper;
    RequestQueue requestQueue;
    CommentAdapter adapter;
    ListView listview;
    String NewsID,user_name,user_image,video_name, video_desc,gettitle,user_id,videoidchange,from;
    TextView txt_readmore;
    Button btn_fav,btn_share,addcomment;
    EditText Comment;
    ArrayList listveiw_data;


    public static final String MyPREFERENCES = "MyPrefs1" ;
    /**
     * Parsed by setmodel and read by the favourite button's click handler, so it stays null until
     * setmodel has run.
     */
    NewsModel jsonFavorites;
    SharedPreferences sharedpreferences1;
    Gson gson;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.attr.behavior_peekHeight, container, false);
        appController = AppController.getInstance();
        requestQueue = appController.getRequestQueue();

        preferenceHelper = new PreferenceHelper(getContext());
        requestQueue = Volley.newRequestQueue(getContext());
        // A new list is made on every onCreateView call; changeText2 clears it, so that method
        // also needs the view created first.
        listveiw_data = new ArrayList<String>();
        btn_fav=(Button)view.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse);
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("favourites",jsonFavorites.getVideo_ID()+jsonFavorites.getVideo_Name());
                setfav();
            }
        });
        btn_share=(Button)view.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

      return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedpreferences1 = getActivity().getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
    }

    public void changeText(String text) {
        // Looks the title view up in the host activity's hierarchy, not this fragment's, so the
        // fragment must be attached when this is called.
        TextView title= (TextView) getActivity().findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse);
        title.setText(text);
        video_name=text;
        gettitle=text;


    }
    public void changedata(String text){
        videoidchange=text;
    }
    public void changeText1(String text) {
        video_desc=text;


    }


public void changeText2(String text){


    videoidchange=text;
    // Drops every entry from the list made in onCreateView whenever a new id arrives.
    listveiw_data.clear();
}
        public void setfrom(String text){
            from=text;
            // Only the exact value "favourite" hides the button, and nothing in this class shows
            // it again; a null argument throws at equals.
            if(from.equals("favourite")){
                btn_fav.setVisibility(View.GONE);
            }
        }


    public void setfav(){
        PreferenceHelper preferenceHelper=new PreferenceHelper(getContext());
       // addFavorite runs first on every tap. A false result sets the label to REMOVE FAVOURITE; a
       // true result calls removeFavorite for the same model and sets ADD TO FAVOURITE.
       boolean status= preferenceHelper.addFavorite(getContext(), jsonFavorites);

       if(!status){
         btn_fav.setText("REMOVE FAVOURITE");
       } else {
           btn_fav.setText("ADD TO FAVOURITE");
           preferenceHelper.removeFavorite(getContext(), jsonFavorites);
       }



    }

 public void share(){

     Intent sendIntent = new Intent();
     sendIntent.setAction(Intent.ACTION_SEND);
     // The message joins the current title, the app label from resources and a store link built
     // from this package name, each on its own line.
     sendIntent.putExtra(Intent.EXTRA_TEXT,"Watch Live News of \n"+gettitle+"\nInstall "+getString(R.dimen.design_fab_size_mini)+" now !\nhttps://play.google.com/store/apps/details?id="+getActivity().getPackageName());
     sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.dimen.design_fab_size_mini)+" App !");
     sendIntent.setType("text/plain");
     startActivity(Intent.createChooser(sendIntent, getString(R.dimen.fab_rounded_square_shadow_translation)));

 }
    public void setmodel(String model){
        Gson gson=new Gson();
        PreferenceHelper preferenceHelper=new PreferenceHelper(getContext());
        // Gson fills a NewsModel from the JSON text; MyFev builds that text with gson.toJson on
        // the same class, so the fields round-trip.
        jsonFavorites = gson.fromJson(model, NewsModel.class);
        // The label reflects the stored state at load time: checkfavourite true offers removal,
        // false offers adding.
        if( preferenceHelper.checkfavourite(getContext(),jsonFavorites)){
            btn_fav.setText("REMOVE FAVOURITE");
        } else {
            btn_fav.setText("ADD TO FAVOURITE");
        }
    }


}
