package com.quatator.robotlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatator.robotlife.R;

/**
 * Binding for dialog_device_room_rename: the name field, the room type list and the two buttons.
 * It declares no variables.
 */
public abstract class DialogDeviceRoomRenameBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final ImageView ivRoomType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView save;

  /**
   * Parameters follow the field order, alphabetical by name. An implementation must pass its slots
   * in the same order.
   */
  public DialogDeviceRoomRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText editName, ImageView ivDeleteName, ImageView ivRoomType, RecyclerView
      recyclerView, TextView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.editName = editName;
    this.ivDeleteName = ivDeleteName;
    this.ivRoomType = ivRoomType;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @NonNull
  public static DialogDeviceRoomRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeviceRoomRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceRoomRenameBinding>inflateInternal(inflater, R.layout.dialog_device_room_rename, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeviceRoomRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeviceRoomRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceRoomRenameBinding>inflateInternal(inflater, R.layout.dialog_device_room_rename, null, false, component);
  }

  public static DialogDeviceRoomRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceRoomRenameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_device_room_rename, or the cast fails.
    return (DialogDeviceRoomRenameBinding)bind(component, view, R.layout.dialog_device_room_rename);
  }
}
