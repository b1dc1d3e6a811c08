/*
 * Shared state and getters for reward video ads; subclasses supply _load and _show and drive the
 * load and play state fields.
 */
package com.sdk.ad;

import android.app.Activity;

import com.sdk.ad.interfaces.IRewardAD;

import org.json.JSONObject;

public abstract class BaseRewardVideo implements IRewardAD {
    protected Activity _context;
    protected JSONObject _adPkgInfo;
    protected String TAG;
    protected String _id;
    protected String _placementid = "";
    protected int _loadstate;   //0:未加载，1:加载中，2:加载完成
    protected int _playstate;
    /**
     * When true, the subclass shows the ad as soon as it finishes caching.
     */
    protected boolean _waitplay;
    protected boolean _isclickAd;
    protected JSONObject _info;

    abstract protected void _load();

    abstract protected void _show();

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public int getLoadState() {
        return _loadstate;
    }

    @Override
    public int getPlayState() {
        return _playstate;
    }

    @Override
    public boolean getWaitplay() {
        return _waitplay;
    }

    /**
     * Resets to not loaded, not playing and not waiting to play; callers that want auto-play set
     * _waitplay afterwards.
     */
    protected void _initState() {
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        _isclickAd = false;
    }
}
