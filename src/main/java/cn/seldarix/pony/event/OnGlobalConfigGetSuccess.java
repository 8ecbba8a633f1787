/*
 * Carries the ConfigModel fetched for the app, held final and returned by getConfig.
 */
package cn.seldarix.pony.event;

import cn.seldarix.pony.data.base.ConfigModel;

public class OnGlobalConfigGetSuccess {
    private final ConfigModel mConfig;

    public ConfigModel getConfig() {
        return mConfig;
    }

    public OnGlobalConfigGetSuccess(ConfigModel mConfig) {
        this.mConfig = mConfig;
    }
}
