/*
 * A Parcelable value object that describes the playing media: title, album, app name, a platform
 * or app state code, and total and current times split into hours, minutes and seconds.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * uses that constructor to rebuild an instance on the receiving side. The setters store values
 * without any checks.
 */
package com.evvotix.lib.platformadapter.supplierconfigsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBundle implements Parcelable {

    // 歌曲
    private String mTitle;

    // 总时间 -- 时
    private int mTotalHour;

    // 总时间 -- 分钟
    private int mTotalMinute;

    // 总时间 -- 秒
    private int mTotalSecond;

    // 当前时间 -- 时
    private int mCurHour;

    // 当前时间 -- 分钟
    private int mCurMinute;

    // 当前时间 -- 秒
    private int mCurSecond;

    // 专辑
    private String mAlbum;

    // 平台或APP状态
    private int mPlatState;

    // 应用程序的名称
    private String mAppName;

    /**
     * Until setters run, strings stay null and ints stay 0, and the bundle still parcels in that
     * state.
     */
    public MediaBundle() {
    }
    //// parcel机制序列化

    protected MediaBundle(Parcel in) {
        // The reads must follow writeToParcel exactly: one string, six ints, then string, int,
        // string. If a field is added on one side only, every later field is read from the wrong
        // position; for example, mAlbum would pick up the bytes written for an int.
        mTitle = in.readString();
        mTotalHour = in.readInt();
        mTotalMinute = in.readInt();
        mTotalSecond = in.readInt();
        mCurHour = in.readInt();
        mCurMinute = in.readInt();
        mCurSecond = in.readInt();
        mAlbum = in.readString();
        mPlatState = in.readInt();
        mAppName = in.readString();
    }

    /**
     * Parcelable requires this static field, and readers use it to unmarshal MediaBundle and
     * MediaBundle arrays.
     */
    public static final Creator<MediaBundle> CREATOR = new Creator<MediaBundle>() {
        @Override
        public MediaBundle createFromParcel(Parcel in) {
            return new MediaBundle(in);
        }

        @Override
        public MediaBundle[] newArray(int size) {
            return new MediaBundle[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings are written as null and read back as null, so unset text fields survive the
        // round trip.
        parcel.writeString(mTitle);
        parcel.writeInt(mTotalHour);
        parcel.writeInt(mTotalMinute);
        parcel.writeInt(mTotalSecond);
        parcel.writeInt(mCurHour);
        parcel.writeInt(mCurMinute);
        parcel.writeInt(mCurSecond);
        parcel.writeString(mAlbum);
        parcel.writeInt(mPlatState);
        parcel.writeString(mAppName);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getTotalHour() {
        return mTotalHour;
    }

    /**
     * The time parts are stored as given and are not normalised, so a minute value of 75 stays 75
     * rather than adding an hour.
     */
    public void setTotalHour(int totalHour) {
        this.mTotalHour = totalHour;
    }

    public int getTotalMinute() {
        return mTotalMinute;
    }

    public void setTotalMinute(int totalMinute) {
        this.mTotalMinute = totalMinute;
    }

    public int getTotalSecond() {
        return mTotalSecond;
    }

    public void setTotalSecond(int totalSecond) {
        this.mTotalSecond = totalSecond;
    }

    public int getCurHour() {
        return mCurHour;
    }

    public void setCurHour(int curHour) {
        this.mCurHour = curHour;
    }

    public int getCurMinute() {
        return mCurMinute;
    }

    public void setCurMinute(int curMinute) {
        this.mCurMinute = curMinute;
    }

    public int getCurSecond() {
        return mCurSecond;
    }

    public void setCurSecond(int curSecond) {
        this.mCurSecond = curSecond;
    }

    public String getAlbum() {
        return mAlbum;
    }

    public void setAlbum(String album) {
        this.mAlbum = album;
    }

    public int getPlatState() {
        return mPlatState;
    }

    public void setPlatState(int platState) {
        this.mPlatState = platState;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }
}
