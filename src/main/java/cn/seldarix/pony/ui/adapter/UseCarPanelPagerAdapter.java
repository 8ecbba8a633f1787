/*
 * Builds one ViewPager page per UseCarPanelModel in the list. Each page inflates
 * use_car_panel_content, sets the bottom tip text and fills up to four buttons (bind1 to bind4)
 * from the model's items with a title and an icon drawn above the text. It hides the buttons a
 * position does not use. Every button sends clicks to one shared listener, tagged with the page
 * position. instantiateItem returns the page view itself as the page key, which isViewFromObject
 * and destroyItem depend on.
 */
package cn.seldarix.pony.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.UseCarPanelModel;

import java.util.ArrayList;

public class UseCarPanelPagerAdapter extends PagerAdapter {

    /**
     * The page count and each page's content come from this list, indexed by page position. The
     * caller's list reference is stored as given.
     */
    private final ArrayList<UseCarPanelModel> arrayList;
    /**
     * A single listener serves every button on every page. It can tell pages apart by the Integer
     * tag set in instantiateItem and buttons apart by view id.
     */
    private final View.OnClickListener useCarOnClickListener;

    public UseCarPanelPagerAdapter(ArrayList<UseCarPanelModel> arrayList, View.OnClickListener useCarOnClickListener) {
        this.arrayList = arrayList;
        this.useCarOnClickListener = useCarOnClickListener;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works by identity because instantiateItem returns the inflated view as the key object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position, not on the model. Any position past 2 gets an empty
        // title.
        switch (position) {
            case 0:
                return "港澳用车";
            case 1:
                return "海外用车";
            case 2:
                return "粤港巴士";
            default:
                return "";
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());

        // The model's item list must be long enough for the position. Position 0 reads items 0 to
        // 3, position 1 reads items 0 to 2, and any other position reads items 0 and 1. For
        // example, a model with three items at position 0 makes get(3) throw
        // IndexOutOfBoundsException.
        UseCarPanelModel useCarPanelModel = arrayList.get(position);
        String bottomTips = useCarPanelModel.getBottomTips();
        // Inflated without a parent, so the page is attached only by container.addView at the end.
        View inflate = layoutInflater.inflate(R.layout.use_car_panel_content, null);

        ((TextView) inflate.findViewById(R.id.bottomTips)).setText(bottomTips);

        InitListener:
        {
            // Item 0 supplies bind1's text and its top compound drawable. The other three drawable
            // slots are cleared with null.
            TextView orderListText = (TextView) inflate.findViewById(R.id.bind1);
            orderListText.setText(useCarPanelModel.getUseCarPanelItems().get(0).title);

            Drawable drawable = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(0).resId);
            orderListText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        {
            TextView orderListText = (TextView) inflate.findViewById(R.id.bind1);
            orderListText.setText(useCarPanelModel.getUseCarPanelItems().get(0).title);

            Drawable drawable = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(0).resId);
            orderListText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        InitFlightAndTrain:
        {
            // Item 1 fills bind2 the same way, so every page shows at least two buttons.
            TextView text = (TextView) inflate.findViewById(R.id.bind2);
            text.setText(useCarPanelModel.getUseCarPanelItems().get(1).title);

            Drawable drawable = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(1).resId);
            text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        // Position 2 keeps only the first two buttons.
        if (position == 2) {
            // "粤港巴士"
            inflate.findViewById(R.id.bind3).setVisibility(View.GONE);
            inflate.findViewById(R.id.bind4).setVisibility(View.GONE);
        }

        InitListenerCarBind:
        {
            // Position 0 fills bind3 and bind4 from items 2 and 3. Position 1 fills bind3 from
            // item 2 and hides bind4. Any other position hides both.
            if (position == 0) {
                // "港澳用车"
                TextView text = (TextView) inflate.findViewById(R.id.bind3);
                text.setText(useCarPanelModel.getUseCarPanelItems().get(2).title);

                Drawable drawable = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(2).resId);
                text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);


                TextView text4 = (TextView) inflate.findViewById(R.id.bind4);
                text4.setText(useCarPanelModel.getUseCarPanelItems().get(3).title);

                Drawable drawable4 = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(3).resId);
                text4.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
            } else if (position == 1) {
                // "海外用车"

                TextView text = (TextView) inflate.findViewById(R.id.bind3);
                text.setText(useCarPanelModel.getUseCarPanelItems().get(2).title);

                Drawable drawable = container.getContext().getResources().getDrawable(useCarPanelModel.getUseCarPanelItems().get(2).resId);
                text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

                inflate.findViewById(R.id.bind4).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.bind3).setVisibility(View.GONE);
                inflate.findViewById(R.id.bind4).setVisibility(View.GONE);
            }
        }

        InitListenerListen:
        {
            // Each button gets the same listener and the page position as its tag. Buttons hidden
            // with GONE still carry them but cannot be clicked. bind1 is used without a null
            // check, so the layout must contain it.
            TextView orderList = (TextView) inflate.findViewById(R.id.bind1);
            orderList.setOnClickListener(useCarOnClickListener);
            orderList.setTag(position);

            if (inflate.findViewById(R.id.bind2) != null){
                inflate.findViewById(R.id.bind2).setTag(position);
                inflate.findViewById(R.id.bind2).setOnClickListener(useCarOnClickListener);
            }

            if (inflate.findViewById(R.id.bind3) != null){
                inflate.findViewById(R.id.bind3).setTag(position);
                inflate.findViewById(R.id.bind3).setOnClickListener(useCarOnClickListener);
            }

            if (inflate.findViewById(R.id.bind4) != null){
                inflate.findViewById(R.id.bind4).setTag(position);
                inflate.findViewById(R.id.bind4).setOnClickListener(useCarOnClickListener);
            }
        }
        // PagerAdapter requires the page to be added to the container here. The returned view then
        // acts as the key passed back to destroyItem.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the key object returned by instantiateItem is the page view.
        container.removeView((View) object);
    }
}
