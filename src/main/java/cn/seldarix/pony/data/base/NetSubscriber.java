/*
 * Base RxJava subscriber for network calls. It turns a BaseModel response into onSuccess or onFail
 * and maps a few failure types to messages. onStart opens a progress dialog only when a subclass
 * overrides isShowProgress to return true. onNext and onError both dismiss whichever dialog is
 * held, while onCompleted does nothing. T must be a BaseModel subtype, since onNext casts each
 * item and any other type throws ClassCastException.
 */
package cn.seldarix.pony.data.base;

import android.app.ProgressDialog;
import android.content.Context;

import cn.seldarix.pony.utils.TS;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class NetSubscriber<T> extends Subscriber<T>{

    private Context mContext;
    private ProgressDialog dialog;

    public NetSubscriber(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * For a caller that shows its own loading dialog: it is dismissed on every outcome, as the one
     * isShowProgress shows.
     */
    public NetSubscriber(Context mContext, ProgressDialog dialog) {
        this.mContext = mContext;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null)
            dialog.dismiss();
        // Only these exception types produce a message or the onJsonParseException hook. Any other
        // Throwable ends here with just the dialog dismissed.
        if (e instanceof UnknownHostException) {
            TS.SL("网络连接异常");
        } else if (e instanceof JsonParseException) {
            onJsonParseException();
        } else if (e instanceof JsonSyntaxException) {
            onJsonParseException();
        } else if (e instanceof SocketTimeoutException) {
            TS.SL("网络连接超时,请稍后重试");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isShowProgress()){
            dialog = ProgressDialog.show(mContext,"","正在加载中....",true);
        }
    }

    public boolean isShowProgress(){
        return false;
    }

    @Override
    public void onNext(T t) {
        if (dialog != null)
            dialog.dismiss();
        // A code of 0 means success. Any other code sends msg to TS.SL and then calls onFail,
        // whose default passes the same msg to TS.SS.
        if (((BaseModel) t).code == 0) {
            onSuccess(t);
        } else {
            TS.SL(((BaseModel) t).msg);
            onFail(t);
        }
    }

    protected void onJsonParseException() {
    }


    /**
     * 返回的状态码非0时，统一处理
     * @param t
     */
    protected void onFail(T t) {
        TS.SS(((BaseModel) t).msg);
    }

    protected abstract void onSuccess(T t);
}
