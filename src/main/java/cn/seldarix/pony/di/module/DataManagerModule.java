/*
 * Binds preference holders: OverallPrefs from OverallPrefs.getInstance and OrdinaryUserPrefs from
 * OrdinaryUserPrefs.get, neither with a Dagger scope.
 */
package cn.seldarix.pony.di.module;

import cn.seldarix.pony.data.prefs.OrdinaryUserPrefs;
import cn.seldarix.pony.data.prefs.OverallPrefs;

import dagger.Provides;

@dagger.Module
public class DataManagerModule {
    @Provides
    OverallPrefs provideOverAllConfig() {
        return OverallPrefs.getInstance();
    }

    @Provides
    OrdinaryUserPrefs provideUserInfo() {
        return OrdinaryUserPrefs.get();
    }
}
