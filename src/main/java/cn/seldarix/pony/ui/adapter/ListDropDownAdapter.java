/*
 * Backs a drop-down filter menu. The menu's owner calls setCheckItem when a row is chosen, which
 * redraws every row. getView colours each row by comparing its position with the stored checked
 * position. Rows are plain TextViews built in code and are reused when the list hands one back.
 */
package cn.seldarix.pony.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.seldarix.pony.R;

import java.util.List;

/**
 * Single-choice list for a drop-down filter menu: one text row per option, the checked row in
 * the accent colour. Row 0 starts checked.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * Index into list. It is not checked against the list's size, so a value outside 0..size-1
     * leaves no row highlighted.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView instanceof TextView) {
            text = (TextView) convertView;
        } else {
            text = new TextView(context);
            // Sizes are given in dp and sp and converted with the screen density. At density 2.0
            // the row is 88px tall with 32px of side padding.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding(padding, 0, padding, 0);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        text.setText(list.get(position));
        // Set on every call, not only on creation, because a reused view may still carry the
        // colour of the row it showed before.
        text.setTextColor(context.getResources().getColor(
                position == checkItemPosition ? R.color.colorAccent : R.color.darkBlack));
        return text;
    }
}
