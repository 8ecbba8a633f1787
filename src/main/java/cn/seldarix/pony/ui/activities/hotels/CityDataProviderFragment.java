/*
 * Keeps one CityDataProvider alive across activity recreation. setRetainInstance(true) keeps this
 * view-less fragment when its activity is rebuilt, so the provider made in onCreate, with any
 * cities loaded into it, is reused.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.ui.activities.hotels.data.CityDataProvider;

public class CityDataProviderFragment extends Fragment {
    private CityDataProvider mDataProvider;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        mDataProvider = new CityDataProvider();
    }

    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        return mDataProvider;
    }
}
