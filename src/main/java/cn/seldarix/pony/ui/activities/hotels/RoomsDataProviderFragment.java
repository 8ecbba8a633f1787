/*
 * Holds a single `RoomDataProvider` in a retained fragment so room data outlives activity
 * recreation. The provider is created in `onCreate`, and `getDataProvider` returns null before
 * that.
 */
package cn.seldarix.pony.ui.activities.hotels;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.seldarix.pony.data.AbstractAddRemoveExpandableDataProvider;
import cn.seldarix.pony.ui.activities.hotels.data.RoomDataProvider;

public class RoomsDataProviderFragment extends Fragment {

    private RoomDataProvider mDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is not destroyed on configuration changes, so `onCreate` does not
        // run again and the provider is not replaced.
        setRetainInstance(true);
        mDataProvider = new RoomDataProvider();
    }

    public AbstractAddRemoveExpandableDataProvider getDataProvider() {
        return mDataProvider;
    }
}
