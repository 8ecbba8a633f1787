/*
 * Shows a hot-cities header above letter groups that expand into cities, with a search box that
 * switches to a flat results list. Expanding a letter sets initial, fetches that letter's cities
 * and inserts them as children in the activity's shared data provider. The slide bar scrolls the
 * list to the touched letter's group. Typing cancels any earlier search and shows fresh results. A
 * tap on a city in any list writes its name, code and entity into the HotelSearchManager filter
 * condition and closes the activity.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.data.base.NetSubscriber;
import cn.seldarix.pony.data.hotel.HotelCitiesEntity;
import cn.seldarix.pony.data.hotel.HotelCitiesModel;
import cn.seldarix.pony.ui.activities.hotels.data.CityDataProvider;
import cn.seldarix.pony.ui.activities.hotels.data.HotelSearchManager;
import cn.seldarix.pony.ui.adapter.HotelCitiesSearchAdapter;
import cn.seldarix.pony.ui.base.BaseFragment;
import cn.seldarix.pony.ui.widget.ClearEditText;
import cn.seldarix.pony.ui.widget.SlideBar;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One object serves as the group-expand listener, the letter-click listener of the expandable
 * adapter and the search box's text watcher.
 */
public class ChooseInternationalCitiesFragment extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener, ExpandableLetterCitiesAdapter.OnLetterClickListener, TextWatcher {


    /**
     * Bundle key under which the expand/collapse state of the letter groups is saved and restored.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    @BindView(R.id.rootLayout)
    View rootLayout;
    @BindView(R.id.rvInitialCities)
    RecyclerView rvInitialGroupLetters;
    /**
     * Header adapter that wraps the expandable letter adapter and receives the hot-city list from
     * requestCities.
     */
    private HotCitiesHeaderAdapter mAdapter;
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;

    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;

    @BindView(R.id.letterIndexes)
    SlideBar slideBar;

    @BindView(R.id.edtSearchAirports)
    ClearEditText edtSearchAirports;

    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mGroupLayoutManager;
    /**
     * Created on the first search result and reused afterwards, since it holds the same list
     * object as searchResultDataSource.
     */
    private HotelCitiesSearchAdapter searchAdapter;

    private List<HotelCitiesEntity> searchResultDataSource;
    /**
     * The latest search request, kept so a newer keystroke can cancel it before starting another.
     */
    private Subscription searchSubscription;

    @BindView(R.id.resultContainer)
    View searchResultContainer;

    @BindView(R.id.loading)
    View searchLoading;
    @BindView(R.id.letterIndexesContainer)
    View letterContainer;
    private HotelSearchManager hotelSearchManager;

    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_choose_international_cities;
    }

    /**
     * requestCities sends this field, which is never reassigned in this class; afterTextChanged
     * uses its own local keyword.
     */
    String keyword = "";
    /**
     * The letter of the group being expanded, sent to the server only when a non-hot request is
     * made; onLetterExpand sets it just before requesting.
     */
    String initial = "A";
    String isHot = "0";


    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        edtSearchAirports.addTextChangedListener(this);
        searchResultDataSource = new ArrayList<>();

        // getColor(int) on Resources is used here without a theme argument.
        slideBar.setChooseColor(getResources().getColor(R.color.lightOrange));

        slideBar.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChange(boolean touching, final String letter) {
                // The provider maps a letter to its group position, for example the touched "C" to
                // the adapter row of group C, and the list jumps there.
                int position = ((CityDataProvider)getDataProvider()).indexOfLetter(letter);
                rvInitialGroupLetters.scrollToPosition(position);
            }

        });

        mGroupLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSearchResult.setLayoutManager(mLayoutManager);
        rvInitialGroupLetters.setLayoutManager(mGroupLayoutManager);

        // Null on first creation, so the manager starts with the default expand state; otherwise
        // the saved group state comes back.
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        // The letter adapter, the header adapter and the search adapter all get the same
        // onClickListener, so a city tap behaves the same in every list.
        final ExpandableLetterCitiesAdapter adapter = new ExpandableLetterCitiesAdapter(mRecyclerViewExpandableItemManager, getDataProvider(), this,onClickListener);
        // Wrap adapter to support expandable items
        final RecyclerView.Adapter wrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(adapter);
        // The header adapter wraps the adapter from createWrappedAdapter, so hot cities sit above
        // the expandable groups.
        mAdapter = new HotCitiesHeaderAdapter(wrappedAdapter,getActivity(),onClickListener);

        rvInitialGroupLetters.setAdapter(mAdapter);  // requires *wrapped* adapter
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        // With change animations off, a rebound row is not cross-faded when its content changes.
        animator.setSupportsChangeAnimations(false);

        rvInitialGroupLetters.setItemAnimator(animator);
        // The list size changes as groups expand and collapse, so a fixed size cannot be assumed.
        rvInitialGroupLetters.setHasFixedSize(false);

        // additional decorations
        //noinspection StatementWithEmptyBody
        if (supportsViewElevation()) {
            // Lollipop or later has native drop shadow feature. ItemShadowDecorator is not required.
        } else {
            rvInitialGroupLetters.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1)));
        }
        rvInitialGroupLetters.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));

        // The manager is attached to this list so it can track and animate group expansion on it.
        mRecyclerViewExpandableItemManager.attachRecyclerView(rvInitialGroupLetters);

        // Hot cities are loaded once at start; the callback may be null because requestCities only
        // uses it for non-hot requests.
        requestCities(true,null);

        // onClickListener needs this manager to store the chosen city.
        hotelSearchManager = ((ChooseInternationalCitiesActivity)getActivity()).getHotelSearchManager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    /**
     * Hot requests send "1" and a null initial; others send "0" and the current initial, so
     * expanding B sends keyword "", "0", "B".
     */
    public void requestCities(final boolean isHot, final OnRequestCitiesSuccess onRequestCitiesSuccess) {
        hotelServices.hotelsCities(keyword,isHot ? "1" : "0",isHot ? null : initial)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<HotelCitiesModel>(getActivity()) {
                    @Override
                    protected void onSuccess(HotelCitiesModel model) {
                        if (isHot) {
                            mAdapter.setHotCities(model.data);
                        }else{
                            // Non-hot results go only to the caller's callback, so a non-hot call
                            // needs a non-null onRequestCitiesSuccess.
                            onRequestCitiesSuccess.onSuccess(model);
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text switches to search mode and empty text switches back. The keyword is
        // read after every edit.
        String keyword = s.toString();
        if (keyword.length()>0){
            searchResultContainer.setVisibility(View.VISIBLE);
            letterContainer.setVisibility(View.GONE);
            searchLoading.setVisibility(View.VISIBLE);

            // The previous request is cancelled so a slower answer for an older keyword cannot
            // overwrite newer results.
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
            }
            // Searches always send "0" and an empty initial, so they are not limited to hot cities
            // or one letter.
            searchSubscription = hotelServices.hotelsCities(keyword,"0","")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new NetSubscriber<HotelCitiesModel>(getActivity()){

                        @Override
                        protected void onSuccess(HotelCitiesModel model) {
                            List<HotelCitiesEntity> result  = model.data;
                            // The list is refilled in place because the search adapter holds this
                            // same list object.
                            searchResultDataSource.clear();
                            searchResultDataSource.addAll(result);
                            searchLoading.setVisibility(View.GONE);
                            if (searchAdapter == null){
                                searchAdapter = new HotelCitiesSearchAdapter(searchResultDataSource,onClickListener);
                                rvSearchResult.setAdapter(searchAdapter);
                            } else {
                                searchAdapter.notifyDataSetChanged();
                            }

                        }
                    });

        } else {
            // Returning to the letter list leaves the last search results in their adapter,
            // hidden.
            searchResultContainer.setVisibility(View.GONE);
            letterContainer.setVisibility(View.VISIBLE);


        }
    }

    /**
     * The provider belongs to the activity's retained fragment, so loaded child cities survive
     * recreation.
     */
    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        return ((ChooseInternationalCitiesActivity) getActivity()).getDataProvider();
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every row passed this listener must carry its HotelCitiesEntity as the view tag.
            final HotelCitiesEntity entity = (HotelCitiesEntity) v.getTag();
            HotelSearchManager.FilterCondition filterCondition = hotelSearchManager.getFilterCondition();
            filterCondition.setCity_Name(entity.getCity_name_cn());
            filterCondition.setCity_code(entity.getCity_code());
            filterCondition.setEntity(entity);
            // The selection is handed back only through the shared filter condition; the activity
            // finishes without a result intent.
            ChooseInternationalCitiesFragment.this.getActivity().finish();
        }
    };

    @Override
    public void onLetterExpand(final View view, final int groupPosition, final AbstractAddRemoveExpandableDataProvider provider) {

        final AbstractAddRemoveExpandableDataProvider.GroupData groupItem = provider.getGroupItem(groupPosition);
        // The given view is shown while the letter's cities load and hidden when they arrive.
        view.setVisibility(View.VISIBLE);
        // initial must be set before requestCities, which reads the field when it builds the
        // request.
        initial = groupItem.getText();

        requestCities(false, new OnRequestCitiesSuccess() {
            @Override
            public void onSuccess(HotelCitiesModel model) {
                view.setVisibility(View.GONE);
                ((CityDataProvider)provider).addChildItemCollections(groupPosition,model.data);
                mRecyclerViewExpandableItemManager.notifyChildItemRangeInserted(groupPosition,0,model.data.size());
            }
        });
    }

    /**
     * Callback for non-hot city requests, run on the main thread with the server's model.
     */
    interface OnRequestCitiesSuccess{
        void onSuccess(HotelCitiesModel model);
    }

    @Override
    public void onLetterCollapse() {

    }

    /**
     * Native view elevation exists from Lollipop (API 21), so shadows are drawn by the decorator
     * only below that.
     */
    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

}
