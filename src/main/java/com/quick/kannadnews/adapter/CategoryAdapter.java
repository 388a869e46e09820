/*
 * Binds a list of Category objects to a RecyclerView, one row per entry showing getC_name in a
 * single TextView.
 */
package com.quick.kannadnews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private List<Category> catList;
    private Context mContext;

    /**
     * Looks up the TextView once per inflated row; recycled rows reuse it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView catName;

        public MyViewHolder(View view) {
            super(view);
            catName = (TextView) view.findViewById(R.style.TextAppearance_Design_Counter_Overflow);
        }
    }


    public CategoryAdapter(Context mContext, List<Category> catList) {
        this.mContext = mContext;
        // The list is kept by reference, so its owner must call the notify methods after changing
        // it.
        this.catList = catList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.attr.buttonBarStyle, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Category category = catList.get(position);
        holder.catName.setText(category.getC_name());
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }
}
