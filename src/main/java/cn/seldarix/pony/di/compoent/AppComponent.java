/*
 * Declares the Dagger graph built from ApiModule and DataManagerModule: it fills members of
 * BaseActivity and BaseFragment, accepts the tinker delegate, and hands out ConfigService
 * directly.
 */
package cn.seldarix.pony.di.compoent;

import cn.seldarix.pony.PonyApplicationTinkerDelegate;
import cn.seldarix.pony.data.ConfigService;
import cn.seldarix.pony.di.module.ApiModule;
import cn.seldarix.pony.di.module.DataManagerModule;
import cn.seldarix.pony.ui.base.BaseActivity;
import cn.seldarix.pony.ui.base.BaseFragment;

import dagger.Component;

@Component(modules = {ApiModule.class, DataManagerModule.class})
public interface AppComponent {
    void inject(BaseActivity mActivity);

    void inject(BaseFragment baseFragment);

    void inject(PonyApplicationTinkerDelegate ponyApplication);

    ConfigService configService();

}
