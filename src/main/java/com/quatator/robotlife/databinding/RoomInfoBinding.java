/*
 * Gives typed access to the room_info layout: two image views and ten bindable values, namely
 * visibility flags, an icon resource id, a room name, a sequence order, two bitmaps and a suction
 * text. The getters read the protected fields directly, but each setter is abstract so the
 * implementation can record a dirty bit and request a rebind. A field written without its setter
 * changes nothing on screen until some other change triggers a pass. The factories supply the
 * default component and R.layout.room_info as the other bindings do.
 */
package com.quatator.robotlife.databinding;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatator.robotlife.R;

public abstract class RoomInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cleanDataIcon;

  @NonNull
  public final ImageView sequenceBg;

  @Bindable
  protected boolean mHideCleanData;

  @Bindable
  protected boolean mIsEditable;

  @Bindable
  protected boolean mIsOnlyShowEdit;

  @Bindable
  protected boolean mMarginView;

  @Bindable
  protected int mRoomIconRes;

  @Bindable
  protected String mRoomName;

  /**
   * In the implementation, -1, 0 and values above 0 each pass a different set of true and false
   * values to the sequence views; see executeBindings there.
   */
  @Bindable
  protected int mSequenceOrder;

  @Bindable
  protected Bitmap mSuctionLevelBitmap;

  @Bindable
  protected String mSuctionLevelText;

  @Bindable
  protected Bitmap mWaterLevelBitmap;

  /**
   * Only the two views backed by ids arrive here; the bindable fields start at Java defaults
   * (false, 0, null) until their setters run.
   */
  public RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cleanDataIcon, ImageView sequenceBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanDataIcon = cleanDataIcon;
    this.sequenceBg = sequenceBg;
  }

  public static RoomInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public boolean getHideCleanData() {
    return mHideCleanData;
  }

  public boolean getIsEditable() {
    return mIsEditable;
  }

  public boolean getIsOnlyShowEdit() {
    return mIsOnlyShowEdit;
  }

  public boolean getMarginView() {
    return mMarginView;
  }

  public int getRoomIconRes() {
    return mRoomIconRes;
  }

  @Nullable
  public String getRoomName() {
    return mRoomName;
  }

  public int getSequenceOrder() {
    return mSequenceOrder;
  }

  @Nullable
  public Bitmap getSuctionLevelBitmap() {
    return mSuctionLevelBitmap;
  }

  @Nullable
  public String getSuctionLevelText() {
    return mSuctionLevelText;
  }

  @Nullable
  public Bitmap getWaterLevelBitmap() {
    return mWaterLevelBitmap;
  }

  /**
   * In the implementation, each setter stores its value, sets its own dirty bit, calls
   * notifyPropertyChanged and requests a rebind, in that order.
   */
  public abstract void setHideCleanData(boolean hideCleanData);

  public abstract void setIsEditable(boolean isEditable);

  public abstract void setIsOnlyShowEdit(boolean isOnlyShowEdit);

  public abstract void setMarginView(boolean marginView);

  public abstract void setRoomIconRes(int roomIconRes);

  public abstract void setRoomName(@Nullable String roomName);

  public abstract void setSequenceOrder(int sequenceOrder);

  public abstract void setSuctionLevelBitmap(@Nullable Bitmap suctionLevelBitmap);

  public abstract void setSuctionLevelText(@Nullable String suctionLevelText);

  public abstract void setWaterLevelBitmap(@Nullable Bitmap waterLevelBitmap);

  @Deprecated
  public static RoomInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from room_info.
    return (RoomInfoBinding)bind(component, view, R.layout.room_info);
  }

  @Deprecated
  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoomInfoBinding)inflateInternal(inflater, R.layout.room_info, root, attachToRoot, component);
  }

  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root with no layout params from a
    // parent.
    return (RoomInfoBinding)inflateInternal(inflater, R.layout.room_info, null, false, component);
  }
}
