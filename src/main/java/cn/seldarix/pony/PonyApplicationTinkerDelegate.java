/*
 * Sets itself as a static singleton when the process starts, then opens the Hawk store and builds
 * the Dagger graph, in that order; other code reaches the context and the graph through the static
 * accessors.
 */
package cn.seldarix.pony;

import android.app.Application;
import android.content.Context;

import cn.seldarix.pony.di.compoent.AppComponent;
import cn.seldarix.pony.di.compoent.DaggerAppComponent;

import com.orhanobut.hawk.Hawk;

/**
 * The application: opens the Hawk store and builds the object graph that the screens inject
 * themselves from.
 */
public class PonyApplicationTinkerDelegate extends Application {

    private static PonyApplicationTinkerDelegate instance;

    private AppComponent appComponent;

    public static PonyApplicationTinkerDelegate getInstance() {
        return instance;
    }

    /**
     * Dereferences the static instance, so a call before onCreate has run throws a
     * NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        appComponent = DaggerAppComponent.create();
        appComponent.inject(this);
    }
}
