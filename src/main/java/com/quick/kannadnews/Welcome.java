/*
 * Builds a fixed list of ten Kannada news items in memory and shows them in the news ListView
 * through TempAdapter, with the toolbar subheader set to "Welcome". Headings, bodies and dates are
 * kept in three parallel lists. They are zipped by index into ListViewItem objects before the
 * adapter is attached.
 */
package com.quick.kannadnews;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.kannadnews.adapter.TempAdapter;
import com.quick.kannadnews.fragment.FragmentDrawer;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.ArrayList;

public class Welcome extends AppCompatActivity {
    Toolbar toolbar;
    public FragmentDrawer drawerFragment;
    public DrawerLayout drawerLayout;
    TextView header;
    ListView listview;
    ArrayList<ListViewItem> listveiw_data;
    /**
     * Parallel lists: headerdata, data and date are read by the same index, so entry i of each
     * belongs to the same news item.
     */
    ArrayList<String>headerdata;
    ArrayList<String>data;
    ArrayList<String>date;
    PreferenceHelper preferenceHelper;
    TempAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
       // The subheader lives inside the toolbar layout, so it is looked up on the toolbar view
       // rather than on the activity.
       header=(TextView)toolbar.findViewById(R.id.sub_header);
        header.setText("Welcome");
        listview=(ListView)findViewById(R.id.list_news);
        listveiw_data=new ArrayList<>();
        headerdata=new ArrayList<>();
        data=new ArrayList<>();
        date=new ArrayList<>();
        // Ten headings, matching the ten loop passes below.
        headerdata.add("ಬದುಕು ಎಲ್ಲರದಾಗಲಿ");
        headerdata.add("ಅಡ್ಡೆ ಮೇಲೆ ದಾಳಿ");
        headerdata.add("ಪರೀಕ್ಷೆ ಮುಂದೂಡಿಕೆ");
        headerdata.add("ಯುವಕರ ಒಲವು ");
        headerdata.add("ವಸ್ತುಗಳನ್ನು ವಶಪಡಿಸಿಕೊಂಡರು");
        headerdata.add("ಒತ್ತಾಯಿಸಿ ಮನವಿ");
        headerdata.add("ಅಧ್ಯಕ್ಷ ಸ್ಥಾನ");
        headerdata.add("ನೋಟು ನಿಷೇಧ");
        headerdata.add("ಹಂಪಿ ಉತ್ಸವ");
        headerdata.add("ಬಗ್ಗೆ ಹಲವಾರು ರೀತಿಯಲ್ಲಿ");
        data.add("ಬಸವಣ್ಣನವರು 12ನೇ ಶತಮಾನದಲ್ಲಿಯೇ");
        data.add("ದಾಳಿ ನಡೆಸಿ 10 ಜನ");
        data.add("ನಡೆಯಬೇಕಿದ್ದ ವಿಜಯನಗರ ಶ್ರೀಕೃಷ್ಣ");
        data.add("ಗವಿಸಿದ್ದೇಶ್ವರ ಶಾಖಾಮಠದಲ್ಲಿ");
        data.add("ಮೇಲೆ ದಾಳಿ");
        data.add("ವತಿಯಿಂದ ರೈತರ ಸಾಲಮನ್ನಾಕ್ಕೆ");
        data.add("ಕರ್ನಾಟಕ ಹಾಲು ಮಹಾಮಂಡಳ ");
        data.add("ಯಾವುದೇ ಹೆಸರನ್ನು ಬಳಸದೆ");
        data.add("ಸನ್ಮಾನಿಸಿದ ಸರ್ಕಾರತನ್ನಘನತೆಯನ್ನು");
        data.add("ಮಾಡಿಕೊಡುವುದಾಗಿ ತೀಳಿಸಿದ್ದಾರೆ");
        // Every item gets the same date string.
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        date.add("7/12/16");
        // One empty image list object is handed to every item, so all ten items share it.
        ArrayList<String> imageList = new ArrayList<String>();
        // The bound of 10 requires each of the three lists to hold at least ten entries; a shorter
        // list makes get(i) throw IndexOutOfBoundsException.
        for(int i=0;i<10;i++) {
            ListViewItem temp_obj=new ListViewItem();
            temp_obj.setHeading(headerdata.get(i));
            temp_obj.setNews_data(data.get(i));
            temp_obj.setDate(date.get(i));
            temp_obj.setImageList(imageList);
            listveiw_data.add(temp_obj);
        }
        // The adapter is attached only when items exist; an empty list shows a toast instead of an
        // empty ListView.
        if(listveiw_data.size()>0) {
            adapter = new TempAdapter(this, listveiw_data);
            listview.setAdapter(adapter);
        }
            else
            {
                AndyUtils.showToast("Data Will Coming Soon, Please Go Through Tab.",this);
            }

    }

}
