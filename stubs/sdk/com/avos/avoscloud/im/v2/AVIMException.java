// Stand-in for LeanCloud IM (not served on Maven Central): the error passed to the callbacks.
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {

    public AVIMException(String message) {
        super(message);
    }
}
