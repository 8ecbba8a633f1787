/*
 * Callback that receives a list of LeanCloud IM conversations in one call.
 */
package cn.seldarix.pony.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.List;

public interface GetConversationCallBack {
    void all(List<AVIMConversation> values);
}
