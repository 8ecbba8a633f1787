/*
 * Shows one concert's sessions in a three-column grid and the seat-tier prices of the selected
 * session, then passes the chosen session, tier price and service type on to
 * ConcertCreateActivity. initViews reads the concert id, venue image URL and service type from the
 * intent and starts getConcertAttribute. Its response fills dataSource, selects the first session
 * and calls refreshPrice. Tapping a session makes it mSelectTimeRange and calls refreshPrice
 * again, and tapping a tier chip in doClick replaces price. mSelectTimeRange and price are the
 * state shared by these paths, and createActivities reads both on submit.
 */
package cn.seldarix.pony.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.activities.ConcertAttributeItem;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.config.HawkUtils;
import cn.seldarix.pony.ui.adapter.ConcertAttributeAdapter;
import cn.seldarix.pony.ui.base.BaseActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConcertAttributeActivity extends BaseActivity {

    @BindView(R.id.concertTimeRange)
    RecyclerView mConcertTimeRange;
    @BindView(R.id.venue_img)
    ImageView venuImage;
    @BindView(R.id.innerPrice)
    TextView innerPrice;
    @BindView(R.id.outerPrice)
    TextView outerPrice;
    @BindView(R.id.standPrice)
    TextView standPrice;
    @BindView(R.id.price)
    TextView amount;

    /**
     * Despite the names, these hold the selected and normal chip background Drawables loaded in
     * initViews; doClick swaps them among the three price chips.
     */
    private Drawable selectedDrawableId;
    private Drawable normalDrawableId;

    private String venueUrl;
    String concertId;
    private String serviceType;

    /**
     * Session list given to the adapter; each response refills it in place rather than reassigning
     * it.
     */
    List<ConcertAttributeItem.DataBean> dataSource;
    ConcertAttributeAdapter mAdapter;
    private String amountStr;
    /**
     * Price string of the currently chosen tier of the selected session, sent on as the unit
     * price; null until a session is selected.
     */
    String price;
    /**
     * Currently selected session; null before the first response arrives or when the response has
     * no sessions.
     */
    private ConcertAttributeItem.DataBean mSelectTimeRange;

    @Override
    protected int setContentViewLayoutResId() {
        return R.layout.activity_concert_attribute;
    }

    @Override
    protected String setNormalAppBarTitle() {
        return "选择场次";
    }

    @OnClick({R.id.submit, R.id.standPrice, R.id.outerPrice, R.id.innerPrice})
    public void doClick(View view) {
        // The tier chips do nothing while no session is selected, because their branches read
        // mSelectTimeRange; submit is let through, so the forwarded price and session may then be
        // null.
        if (view.getId() != R.id.submit && mSelectTimeRange == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                createActivities();
                break;
            // Each tier branch marks its own chip selected and the other two normal, shows that
            // tier's price prefixed with ¥ and stores it in price, so the last tapped tier is the
            // one submitted.
            case R.id.standPrice:
                standPrice.setBackground(selectedDrawableId);
                outerPrice.setBackground(normalDrawableId);
                innerPrice.setBackground(normalDrawableId);
                amount.setText("¥" + mSelectTimeRange.getOuter_stand_price());
                price = mSelectTimeRange.getOuter_stand_price();
                break;
            case R.id.outerPrice:
                standPrice.setBackground(normalDrawableId);
                outerPrice.setBackground(selectedDrawableId);
                innerPrice.setBackground(normalDrawableId);
                amount.setText("¥" + mSelectTimeRange.getOuter_seat_price());
                price = mSelectTimeRange.getOuter_seat_price();

                break;
            case R.id.innerPrice:
                standPrice.setBackground(normalDrawableId);
                outerPrice.setBackground(normalDrawableId);
                innerPrice.setBackground(selectedDrawableId);
                amount.setText("¥" + mSelectTimeRange.getInner_seat_price());
                price = mSelectTimeRange.getInner_seat_price();
                break;
        }
    }

    /**
     * Puts the chosen tier price, the selected session bean as a Serializable and the service type
     * received from the previous screen under the HawkUtils keys that ConcertCreateActivity reads
     * back.
     */
    private void createActivities() {
        Bundle bundle = new Bundle();
        bundle.putString(HawkUtils.PREF_SELECT_CONCERT_PRICE, price);
        bundle.putSerializable(HawkUtils.PREF_SELECT_CONCERT_ITEM, mSelectTimeRange);
        bundle.putString(HawkUtils.PREF_SERVICE_TYPE_3, serviceType);
        startActivity(ConcertCreateActivity.class, bundle, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The drawables and intent extras are read before getConcertAttribute because its response
        // handler and refreshPrice use them.
        selectedDrawableId = getResources().getDrawable(R.drawable.shape_list_item_selected);
        normalDrawableId = getResources().getDrawable(R.drawable.shape_list_item_normal);
        serviceType = getIntent().getStringExtra(HawkUtils.PREF_SERVICE_TYPE_3);

        venueUrl = getIntent().getStringExtra(HawkUtils.PREF_CONCERT_VENUE);

        concertId = getIntent().getStringExtra(HawkUtils.CONCERT_ID);
        dataSource = new ArrayList<>();
        mConcertTimeRange.setLayoutManager(new GridLayoutManager(this, 3));
        getConcertAttribute();
    }

    private void getConcertAttribute() {
        // Loads the sessions for concertId on an io thread and handles the result on the main
        // thread, where the views and dataSource are touched.
        activityService.itemsConcert(concertId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<ConcertAttributeItem>(mContext) {
                    @Override
                    protected void onSuccess(ConcertAttributeItem concertAttributeItem) {
                        // Clearing and refilling keeps the same list object that was passed to the
                        // adapter's constructor, so notifyDataSetChanged on a later load covers
                        // the new rows.
                        dataSource.clear();
                        dataSource.addAll(concertAttributeItem.getData());
                        // The first session is selected by default; an empty list leaves no
                        // session selected.
                        mSelectTimeRange = dataSource.isEmpty() ? null : dataSource.get(0);
                        if (mSelectTimeRange != null) {
                            mSelectTimeRange.setSelected(true);
                        }
                        // The adapter is built on the first response only; later responses just
                        // notify it.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter = new ConcertAttributeAdapter(mContext, dataSource, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The adapter must set each item view's tag to its DataBean.
                                    // The loop compares by reference, flagging the bean that is
                                    // the tag object as selected and clearing all others.
                                    ConcertAttributeItem.DataBean tag = (ConcertAttributeItem.DataBean) v.getTag();
                                    mSelectTimeRange = tag;
                                    refreshPrice();
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (dataSource.get(i) == tag) {
                                            dataSource.get(i).setSelected(true);
                                        } else {
                                            dataSource.get(i).setSelected(false);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                            mConcertTimeRange.setAdapter(mAdapter);
                        }
                        // Runs on every load, including an empty one, in which case only the venue
                        // image is loaded.
                        refreshPrice();
                    }
                });
    }

    /**
     * Shows a tier chip only when its price string is not exactly "0", then resets the choice to
     * the stand tier. Example: inner "0", outer "380", stand "180" hides the inner chip, labels
     * the others "外场: 380" and "看台: 180", and sets amount to "¥180" and price to "180". This runs
     * on every session tap, so switching sessions drops a tier chosen earlier.
     */
    private void refreshPrice() {
        if (mSelectTimeRange != null) {
            if (mSelectTimeRange.getInner_seat_price().equals("0")) {
                innerPrice.setVisibility(View.GONE);
            } else {
                innerPrice.setVisibility(View.VISIBLE);
                innerPrice.setText("内场: " + mSelectTimeRange.getInner_seat_price());
            }
            if (mSelectTimeRange.getOuter_seat_price().equals("0")) {
                outerPrice.setVisibility(View.GONE);
            } else {
                outerPrice.setVisibility(View.VISIBLE);
                outerPrice.setText("外场: " + mSelectTimeRange.getOuter_seat_price());
            }
            if (mSelectTimeRange.getOuter_stand_price().equals("0")) {
                standPrice.setVisibility(View.GONE);
            } else {
                standPrice.setVisibility(View.VISIBLE);
                standPrice.setText("看台: " + mSelectTimeRange.getOuter_stand_price());
            }
            standPrice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_list_item_selected));
            outerPrice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_list_item_normal));
            innerPrice.setBackground(mContext.getResources().getDrawable(R.drawable.shape_list_item_normal));
            amount.setText("¥" + mSelectTimeRange.getOuter_stand_price());
            price = mSelectTimeRange.getOuter_stand_price();
        }
        // The venue image loads on every call, with or without a selected session, and shows the
        // loading mipmap while pending and on error.
        Glide.with(mContext).load(venueUrl)
                .centerCrop()
                .error(R.mipmap.ic_banner_loading)
                .placeholder(R.mipmap.ic_banner_loading)
                .error(R.mipmap.ic_banner_loading)
                .into(venuImage);
    }
}
