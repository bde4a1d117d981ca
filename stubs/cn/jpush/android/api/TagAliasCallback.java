// Stand-in for the JPush push service (not available on this host): the callback that receives the result of a tag call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
