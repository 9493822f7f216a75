// Stand-in for com.umeng.socialize.utils.ShareBoardlistener of the UMeng share SDK, which no
// registry serves: told which share-board entry was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform platform, SHARE_MEDIA media);
}
