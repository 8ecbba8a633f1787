/*
 * Holds the views of one home-list row: six tappable tiles, each with an icon and a caption, plus
 * a container, a loading view and a show-more link. The constructor binds every annotated field to
 * its view inside the row. It then hands one shared click listener to the six tiles and the
 * show-more link, so that listener must tell them apart by the clicked view. Icons and captions
 * are public fields, so code outside this class can set their images and text.
 */
package cn.seldarix.pony.ui.fragments.home.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.seldarix.pony.R;

public class HomeFragmentHotAreaViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.hotAreaContainer)
    public View hotAreaContainer;
    @BindView(R.id.loadHotArea)
    public View load;

    @BindView(R.id.icon1)
    public ImageView icon1;
    @BindView(R.id.icon2)
    public ImageView icon2;
    @BindView(R.id.icon3)
    public ImageView icon3;
    @BindView(R.id.icon4)
    public ImageView icon4;
    @BindView(R.id.icon5)
    public ImageView icon5;
    @BindView(R.id.icon6)
    public ImageView icon6;

    @BindView(R.id.txt1)
    public TextView txt1;
    @BindView(R.id.txt2)
    public TextView txt2;
    @BindView(R.id.txt3)
    public TextView txt3;
    @BindView(R.id.txt4)
    public TextView txt4;
    @BindView(R.id.txt5)
    public TextView txt5;
    @BindView(R.id.txt6)
    public TextView txt6;

    @BindView(R.id.hotArea1)
    public ConstraintLayout hotArea1;
    @BindView(R.id.hotArea2)
    public ConstraintLayout hotArea2;
    @BindView(R.id.hotArea3)
    public ConstraintLayout hotArea3;
    @BindView(R.id.hotArea4)
    public ConstraintLayout hotArea4;
    @BindView(R.id.hotArea5)
    public ConstraintLayout hotArea5;
    @BindView(R.id.hotArea6)
    public ConstraintLayout hotArea6;

    @BindView(R.id.showMore)
    public TextView showMore;

    public HomeFragmentHotAreaViewHolder(View itemView, View.OnClickListener onClickListener, WindowManager windowManager) {
        super(itemView);
        // Binding must come first: until it runs every annotated field is null, and the listener
        // calls below would throw a NullPointerException.
        ButterKnife.bind(this, itemView);

        // The icon and caption views get no listener of their own; only the six tile layouts and
        // show-more do.
        hotArea1.setOnClickListener(onClickListener);
        hotArea2.setOnClickListener(onClickListener);
        hotArea3.setOnClickListener(onClickListener);
        hotArea4.setOnClickListener(onClickListener);
        hotArea5.setOnClickListener(onClickListener);
        hotArea6.setOnClickListener(onClickListener);
        showMore.setOnClickListener(onClickListener);
    }
}
