package com.sdk.ad.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reward ad of one channel, cached by AdChannelMgr under its channel and id.
 */
public interface IRewardAD {
    String getId();

    int getLoadState();

    int getPlayState();

    boolean getWaitplay();

    /**
     * Tests show a CSJ ad with null info.
     */
    void showAd(JSONObject info) throws JSONException;

    void loadAd();
}
