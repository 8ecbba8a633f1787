/*
 * Binds the login screen's views into NormalLoginActivity fields and sends taps on two of them to
 * the activity, using Butter Knife's lookup helpers. The constructor runs once against the
 * inflated root view. unbind reverses every assignment and listener, and after it the binding
 * cannot be used again.
 */
package cn.seldarix.pony.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.seldarix.pony.R;
import cn.seldarix.pony.ui.widget.ClearEditText;

public class NormalLoginActivity_ViewBinding<T extends NormalLoginActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared last in unbind. A null value marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * Kept so unbind can detach its listener; the target's mResLogin field holds the same view
     * cast to Button.
     */
    private View resLoginClickView;

    private View resGetCodeClickView;

    @UiThread
    public NormalLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view has another type. Binding stops at the first
        // failure.
        target.resPhone = Utils.findRequiredViewAsType(source, R.id.resPhone, "field 'resPhone'", ClearEditText.class);
        target.resCode = Utils.findRequiredViewAsType(source, R.id.resCode, "field 'resCode'", ClearEditText.class);
        resLoginClickView = Utils.findRequiredView(source, R.id.resLogin, "field 'mResLogin' and method 'doClick'");
        target.mResLogin = Utils.castView(resLoginClickView, R.id.resLogin, "field 'mResLogin'", Button.class);
        // Both listeners call the same target.doClick, so the activity must tell the login and
        // get-code taps apart by the view it receives. The debouncing base class drops rapid
        // repeat taps.
        resLoginClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        resGetCodeClickView = Utils.findRequiredView(source, R.id.resGetCode, "field 'mResGetCode' and method 'doClick'");
        target.mResGetCode = Utils.castView(resGetCodeClickView, R.id.resGetCode, "field 'mResGetCode'",TextView.class);
        resGetCodeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.mViewProtocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'mViewProtocol'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'",CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resPhone = null;
        target.resCode = null;
        target.mResLogin = null;
        target.mResGetCode = null;
        target.mViewProtocol = null;
        target.cb = null;
        // Removing the listener drops the anonymous class's captured reference to the activity.
        resLoginClickView.setOnClickListener(null);
        resLoginClickView = null;
        resGetCodeClickView.setOnClickListener(null);
        resGetCodeClickView = null;
        this.target = null;
    }
}
