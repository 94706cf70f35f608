/*
 * RecyclerView holder that wraps a data binding, uses its root view as the item view and keeps the
 * binding for later updates.
 */
package com.quatator.library.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseItemViewHolder extends RecyclerView.ViewHolder {

    public ViewDataBinding binding;

    public BaseItemViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
