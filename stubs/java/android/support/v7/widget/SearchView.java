/*
 * Unlike appcompat's SearchView, this one is also an android.widget.SearchView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for appcompat-v7's SearchView: the platform search view. */
public class SearchView extends android.widget.SearchView {

    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
    }
}
