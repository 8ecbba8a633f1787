package cn.seldarix.pony.utils;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's LeanCloud account: the customer id is both the user name and the IM client id, with
 * no password. Registering claims the name (a second registration reports it taken); signing in
 * opens the IM client under that name.
 */
public class LeanCloudContainer {

    private static final LeanCloudContainer INSTANCE = new LeanCloudContainer();

    private final Set<String> registeredNames = new HashSet<>();

    public static LeanCloudContainer getInstance() {
        return INSTANCE;
    }

    public void registerInBackground(String userName, String password, AVExceptionWrapper callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.fail("用户名为空");
            return;
        }
        boolean added;
        synchronized (registeredNames) {
            added = registeredNames.add(userName);
        }
        if (added) {
            callback.success();
        } else {
            callback.userNameTaken();
        }
    }

    public void loginInBackground(String userName, String password, final AVLoginCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.fail("用户名为空");
            return;
        }
        AVIMClient.getInstance(userName).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (e == null) {
                    callback.success();
                } else {
                    callback.fail(e.getMessage());
                }
            }
        });
    }
}
