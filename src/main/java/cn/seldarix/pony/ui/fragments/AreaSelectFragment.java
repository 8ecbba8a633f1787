/*
 * Shows a two-level list of groups and children in a RecyclerView whose groups expand and
 * collapse. initView builds a RecyclerViewExpandableItemManager, wraps a CountriesAndAreaAdapter
 * built from getDataProvider with it, and attaches the manager to the list. The manager's
 * expansion state is written to the instance-state bundle and read back when the fragment is
 * recreated. Child clicks go to the listener supplied by the hosting AreaSelectActivity, and an
 * expand started by the user scrolls the list toward that group. onDestroyView tears down the
 * manager, the list and the wrapped adapter.
 */
package cn.seldarix.pony.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.seldarix.pony.R;
import cn.seldarix.pony.data.provider.AbstractExpandableDataProvider;
import cn.seldarix.pony.ui.activities.AreaSelectActivity;
import cn.seldarix.pony.ui.adapter.CountriesAndAreaAdapter;
import cn.seldarix.pony.ui.base.BaseFragment;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

public class AreaSelectFragment extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener,
        RecyclerViewExpandableItemManager.OnGroupCollapseListener {
    /**
     * Bundle key that onSaveInstanceState writes and initView reads for the manager's expansion
     * state.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";

    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerView.Adapter mWrappedAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private CountriesAndAreaAdapter countriesAndAreaAdapter;
    private CountriesAndAreaAdapter.OnChildClickListener childOnClickListener;

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mLayoutManager = new LinearLayoutManager(getContext());
        // On a fresh start there is no bundle, so the manager is created with null saved state.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);

        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        countriesAndAreaAdapter =new CountriesAndAreaAdapter(getDataProvider());
        countriesAndAreaAdapter.setChildClickListener(getChildOnClickListener());

        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(countriesAndAreaAdapter);      // wrap for expanding

        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        // additional decorations
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));

        mRecyclerViewExpandableItemManager.attachRecyclerView(recyclerView);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager is null once onDestroyView has run, so a save after that point stores
        // nothing and the next initView starts without saved state.
        if (mRecyclerViewExpandableItemManager != null) {
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs manager first, then list, then wrapper. Clearing the list's animator and
        // adapter detaches it from them, and releaseAll then releases every layer of the wrapped
        // adapter chain.
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mLayoutManager = null;
        super.onDestroyView();
    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        // Child row height comes from a dimension resource, and the margin is 16dp converted to
        // pixels. With a density of 2.0 that gives 32 px above and below, which scrollToGroup uses
        // when positioning the group and its children.
        final int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
        final int topMargin = (int) (16 * getActivity().getResources().getDisplayMetrics().density);
        final int bottomMargin = topMargin;

        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, bottomMargin);
    }

    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }


    public CountriesAndAreaAdapter.OnChildClickListener getChildOnClickListener() {
        // Requires the host to be an AreaSelectActivity; any other host fails this cast with
        // ClassCastException.
        return ((AreaSelectActivity)getActivity()).getChildOnClickListener();
    }

    public void notifyGroupDataSetChanged(){
        // Notifies through the wrapper so that the manager refreshes its flattened positions. This
        // only works between initView and onDestroyView, while mWrappedAdapter is set.
        mWrappedAdapter.notifyDataSetChanged();
    }
    @Override
    protected int setFragmentLayoutResId() {
        return R.layout.fragment_area_select;
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Expands not started by the user leave the scroll position alone.
        if (fromUser) {
            adjustScrollPositionOnGroupExpanded(groupPosition);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {

    }


    public RecyclerViewExpandableItemManager getRecyclerViewExpandableItemManager() {
        return mRecyclerViewExpandableItemManager;
    }

    /**
     * The value returned here goes straight into the CountriesAndAreaAdapter that initView builds.
     */
    public AbstractExpandableDataProvider getDataProvider() {
        return null;
    }
}
