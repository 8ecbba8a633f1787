/*
 * Child-row holder for an expandable list. It keeps the row's city name text view and sends any
 * tap on the row to the listener it was given.
 */
package cn.seldarix.pony.ui.activities.hotels.vh;

import android.view.View;
import android.widget.TextView;

import cn.seldarix.pony.R;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * expand child
 */
public class CityItemViewHolder extends AbstractExpandableItemViewHolder {
    public TextView cityName;

    /**
     * @param v               视图
     * @param itemClickListener 由于是expandAble 所以将自己的listener传递过去包含child和group的item的点击才能被响应
     */
    public CityItemViewHolder(View v, View.OnClickListener itemClickListener) {
        super(v);
        // The listener goes on the row's root view, so a tap anywhere in the row reaches it. The
        // clicked view is passed along to it.
        v.setOnClickListener(itemClickListener);
        cityName = v.findViewById(R.id.cityName);
    }
}
