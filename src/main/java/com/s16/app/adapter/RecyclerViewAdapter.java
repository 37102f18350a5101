/*
 * Binds theme previews into grid cells that each hold an image and a radio button, keeping a
 * single selection. The selected index is read from SettingsPreferences in the constructor and
 * compared in onBindViewHolder. When a cell's image is tapped, the index is replaced, every cell
 * is rebound and the new index is saved.
 */
package com.s16.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.s16.app.model.ThemeItem;
import com.s16.app.utils.Logging;
import com.s16.app.utils.SettingsPreferences;
import com.velteno.easy.urdu.keyboard.R;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolders> {
    private ArrayList<ThemeItem> mListItems;
    private int lastCheckedPosition = -1;
    private Context mContext;

    public RecyclerViewAdapter(Context context) {
        mContext = context;
        lastCheckedPosition= SettingsPreferences.getThemePosition(mContext);
    }

    public void setList(ArrayList<ThemeItem> list) {
        this.mListItems = list;
        // The caller's list is kept by reference, so later changes to it need another setList or
        // notify call to show.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders viewHolder, int position) {
        ThemeItem item = getItem(position);
        if (viewHolder != null && item != null) {
            viewHolder.image.setBackgroundResource(item.getResId());
            // Only the row equal to lastCheckedPosition is checked, so rebinding all rows after a
            // click also clears the previous choice.
            viewHolder.radioButton.setChecked(position == lastCheckedPosition);
        }
    }

    public ThemeItem getItem(int position) {
        return mListItems != null ? mListItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return (mListItems != null ? mListItems.size() : 0);
    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        RadioButton radioButton;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_item_image);
            radioButton = itemView.findViewById(R.id.grid_radio);
            // Only the image is wired to onClick; a tap that lands on the radio button alone does
            // not update or save the selection.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Logging.d("THEME onClick==>");
            if (mListItems != null && mListItems.size() > 0) {
                ThemeItem item = mListItems.get(getPosition());
                // Example: tapping the third cell sets 2, the full rebind checks cell 2 and
                // unchecks the old one, and 2 is saved for the next adapter.
                lastCheckedPosition = getAdapterPosition();
                notifyDataSetChanged();
                Logging.d("THEME POS==>"+lastCheckedPosition);
                SettingsPreferences.setThemePosition(mContext,lastCheckedPosition);
            }
        }
    }

}
