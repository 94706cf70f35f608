package com.quatator.library.base.recyclerview.base;

/**
 * 类和item绑定接口
 */
public interface ItemViewDelegate<T> {

    /**
     * 获取绑定的布局id
     */
    int getItemViewLayoutId();

    /**
     * 是否符合类型和位置
     */
    boolean isForViewType(T item, int position);

    /**
     * 设置
     */
    void convert(ViewHolder holder, T t, int position);

}
