/*
 * Default methods for view state that implementing classes inherit. bindEnabledWhenFilled keeps a
 * view enabled only while every checkbox is checked and every other text field reaches its minimum
 * length, and it re-checks on each edit or check change. The visibility and selection helpers go
 * through setVisibility2 and setSelectedState, which ignore null views and views already in the
 * requested state.
 */
package com.dorsarel.ui;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorsarel.activity.ViewHost;
import com.dorsarel.lib.basex.R;
import com.dorsarel.log.Logger2;
import com.dorsarel.widget.TextWatcherAdapter;

/**
 * 视图工具
 */
public interface ViewHelper {

    /**
     * With trim true, a field holding "  a " counts length 1 and passes the default minimum of 1,
     * while "   " counts 0 and disables the view. An Integer tag under
     * R.id.liviViewHelperMinTextLen overrides that minimum; a tag of another type is logged and
     * the default of 1 is kept. A CheckBox is judged only by whether it is checked, and the first
     * failing entry ends the scan.
     */
    default void bindEnabledWhenFilled(boolean trim, View view, TextView... textViews) {
        if (view == null || textViews == null || textViews.length == 0) return;
        final Runnable refresh = () -> {

            boolean enabled = true;
            int tagLen;
            for (TextView textView : textViews) {
                int textLen;
                if (textView instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) textView;
                    boolean checked = checkBox.isChecked();
                    if (checked) continue;
                    enabled = false;
                    break;
                }
                CharSequence text = textView.getText();

                if (trim) {
                    textLen = text.toString().trim().length();
                } else {
                    textLen = text.length();
                }
                // 未设置最小长度时默认为 1
                tagLen = 1;
                try {
                    Object tag = textView.getTag(R.id.liviViewHelperMinTextLen);
                    if (tag != null) {
                        tagLen = (Integer) tag;
                    }
                } catch (Exception e) {
                    Logger2.logDebug("tag:liviViewHelperMinTextLen需要是int");
                }
                if (textLen >= tagLen) {
                    continue;
                }
                enabled = false;
                break;
            }
            view.setEnabled(enabled);
        };

        CompoundButton.OnCheckedChangeListener checkedChangeListener = null;
        TextWatcherAdapter textWatcher = null;
        // One listener of each kind is shared by all the views. setOnCheckedChangeListener
        // replaces any listener a checkbox already has, while addTextChangedListener adds the
        // watcher beside existing ones. Calling this twice on the same text views therefore
        // attaches a second watcher.
        for (TextView textView : textViews) {
            if (textView instanceof CheckBox) {
                if (checkedChangeListener == null) {
                    checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            refresh.run();
                        }
                    };
                }
                ((CheckBox) textView).setOnCheckedChangeListener(checkedChangeListener);
                continue;
            }
            if (textWatcher == null) {
                textWatcher = new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        refresh.run();
                    }
                };
            }
            textView.addTextChangedListener(textWatcher);
        }
        // Runs once at the end so the view's enabled state matches the current contents before any
        // edit happens.
        refresh.run();
    }

    /**
     * Each item may be a View or an Integer view id looked up through viewHost; items of any other
     * type are skipped.
     */
    default void setClickListeners(View.OnClickListener clickListener, ViewHost viewHost, Object... list) {
        for (Object obj : list) {
            View view;
            if (obj instanceof View) {
                view = (View) obj;
            } else if (obj instanceof Integer) {
                view = viewHost.findViewById((Integer) obj);
            } else {
                continue;
            }
            view.setOnClickListener(clickListener);
        }
    }

    default void setSelectedAll(boolean selected, View... views) {
        if (views == null) return;
        for (View view : views) {
            setSelectedState(selected, view);
        }
    }

    /**
     * Unlike setSelectedAll, this has no null checks, so a null array or a null element throws
     * NullPointerException.
     */
    default void setClickListenerAll(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * setVisible and setVisibleFlag differ only in argument order. false maps to GONE, never
     * INVISIBLE, so a hidden view takes no layout space.
     */
    default void setVisible(View view, boolean bool) {
        int visibility = bool ? View.VISIBLE : View.GONE;
        setVisibility2(view, visibility);
    }

    default void setVisibleFlag(boolean visible, View view) {
        int value = visible ? View.VISIBLE : View.GONE;
        setVisibility2(view, value);
    }

    default void setVisibilityAll(boolean visible, View... views) {
        if (views == null) return;
        int valueVisibility = visible ? View.VISIBLE : View.GONE;
        for (View view : views) {
            setVisibility2(view, valueVisibility);
        }
    }

    default void setSelectedState(boolean selected, View view) {
        if (view == null) return;
        if (view.isSelected() == selected) {
            return;
        }
        view.setSelected(selected);
    }

    /**
     * Ignores null views and calls setVisibility only when the requested value differs from the
     * current one.
     */
    default void setVisibility2(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
