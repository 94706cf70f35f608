/*
 * A RecyclerView adapter with a single layout, built on MultiItemTypeAdapter. The constructor
 * registers one delegate that accepts every item and hands binding to the subclass's abstract
 * convert. The adapter keeps its own reference to the data list, which setNewData either adopts or
 * clears and refills before notifying. It also owns one LoadingDialog, created on the first show
 * call and reused afterwards; closeLoadingDialog clears its back-press listener and dismisses it.
 */
package com.quatator.library.base.recyclerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.quatator.library.base.recyclerview.base.ItemViewDelegate;
import com.quatator.library.base.recyclerview.base.ViewHolder;
import com.quatator.library.view.LoadingDialog;

import java.util.List;

/**
 * 通用快速适配基类
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    // 日志统一打印前缀
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext; //上下文对象
    protected LayoutInflater mInflater; //LayoutInflater对象
    protected int mLayoutId; //当前项布局id
    /**
     * The same list object given to the constructor; setNewData clears and refills this object in
     * place once it is non-null.
     */
    protected List<T> mDatas; //列表数据源
    public LoadingDialog loadingDialog;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
        // isForViewType returns true for every item, so every position is inflated from layoutId
        // and bound by the subclass's convert.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * 数据填充
     *
     * @param holder     持有者
     * @param t          数据实体
     * @param position   数据下标
     */
    public abstract void convert(ViewHolder holder, T t, int position);

    /**
     * The back-press listener is cleared before dismissing. Any exception from dismissing is
     * swallowed, so a failed close is silent.
     */
    public void closeLoadingDialog() {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.setOnBackPressedListener(null);
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    public boolean loadingDialogIsShow() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * If mDatas is null, the list reference is adopted directly. Otherwise the contents are copied
     * only when the hash codes differ. Passing mDatas itself gives equal hashes, which skips the
     * clear that would otherwise empty the source before addAll. A null list with non-null mDatas
     * throws NullPointerException.
     */
    public void setNewData(List<T> list) {
        if (mDatas == null) {
            mDatas = list;
        } else if (list.hashCode() != mDatas.hashCode()) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        // Notifies even when the copy was skipped.
        notifyDataSetChanged();
    }

    public void showLoadingDialog() {
        showLoadingDialog((DialogInterface.OnClickListener) null);
    }

    /**
     * Unlike the other show methods, exceptions here are not caught. The existing back-press
     * listener is left unchanged.
     */
    public void showLoadingDialogCanCancel(){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.openBackPressedToDismiss(true);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The listener is replaced on every call, even when the dialog is already showing. The
     * isShowing check stops a second show.
     */
    public void showLoadingDialog(DialogInterface.OnClickListener onClick) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mContext);
            }
            loadingDialog.setOnBackPressedListener(onClick);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ex) {
        }
    }
}
