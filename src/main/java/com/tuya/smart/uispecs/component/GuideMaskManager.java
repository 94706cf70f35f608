/*
 * Process-wide singleton that collects guide masks into one MaskFragment and shows or dismisses
 * them. Callers add masks with addMask, which creates the fragment on first use, and then call
 * show. The fragment is held only through a weak reference. layoutIds records the layout ids
 * already added so duplicates are skipped, and display keeps show from running twice until a
 * dismiss resets it. When the fragment reports that its last mask was dismissed, the manager
 * clears this state, so the next addMask starts a fresh fragment.
 */
package com.tuya.smart.uispecs.component;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.fragment.MaskFragment;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.mask.listener.MaskDismissCallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class GuideMaskManager {


    private static final GuideMaskManager instance = new GuideMaskManager();
    private  WeakReference<MaskFragment> maskFragment = null;
    private HashSet<Integer> layoutIds = new HashSet<>();
    private boolean display = false ;

    private void checkFragment(FragmentActivity activity)
    {
        // A new fragment is made when none exists yet or the old reference was cleared or
        // collected; the dismiss callback is attached only to that new fragment.
        if(maskFragment == null || maskFragment.get() == null) {
            maskFragment = new WeakReference<>(new MaskFragment(activity));
            maskFragment.get().setOwnerActivity(activity);
            maskFragment.get().addMaskDismissCallback(new MaskDismissCallback() {
                @Override
                public void onMaskDismiss(int layoutId) {
                    layoutIds.remove(layoutId);
                    // Once every recorded id has been dismissed, the flag and the reference are
                    // reset, which makes the next addMask create a new fragment.
                    if(layoutIds.size() == 0)
                    {
                        display = false;
                        maskFragment.clear();
                    }
                }
            });
        }
    }

    public GuideMaskManager addMask(FragmentActivity context, MaskBean bean, DismissListener listener)
    {
        checkFragment(context);
        MaskFragment f = maskFragment.get();
        // Adding is skipped while the fragment is showing or when the id is already recorded; the
        // call still returns this for chaining.
        if(f != null && !f.isShowing() && !layoutIds.contains(bean.getLayoutId()))
        {
            // A layout id of 0 is never recorded or added.
            if (bean.getLayoutId() == 0) {
                return this;
            }
            layoutIds.add(bean.getLayoutId());
            f.addMask(bean, listener);
        }
        return this;
    }

    public void dismiss()
    {
        dismiss(null);
    }

    /**
     * Any call dismisses the whole fragment and drops the reference. The bean only decides whether
     * all ids are forgotten (null) or just its own.
     */
    public void dismiss(MaskBean maskBean)
    {
        if(maskFragment != null && maskFragment.get() != null) {
            try {
                if (maskFragment.get().isShowing()) {
                    maskFragment.get().dismiss();
                }
                display = false ;
                maskFragment.clear();

                if (maskBean == null) {
                    layoutIds.clear();
                } else {
                    if (layoutIds.contains(maskBean.getLayoutId())) {
                        layoutIds.remove(maskBean.getLayoutId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else
        {
            // With no live fragment only the flag is reset; layoutIds is left as it is.
            display = false ;
        }
    }

    public void show()
    {
        // Repeated show calls do nothing until a dismiss or the last mask's callback clears
        // display.
        if(display)return;
        MaskFragment f = maskFragment == null ? null : maskFragment.get();
        if(f == null)return;
        display = true ;
        f.show();
    }

    @Deprecated
    public void show(FragmentActivity context)
    {
        if(display)return;
        MaskFragment f = maskFragment == null ? null : maskFragment.get();
        if(f == null)return;
        display = true ;
        f.show();
    }

    /**
     * Wraps the id in a MaskBean so that dismiss(MaskBean) removes just that id from layoutIds.
     */
    public void dismiss(@LayoutRes int layoutId)
    {
        MaskBean maskBean = new MaskBean(layoutId,"",true);
        dismiss(maskBean);
    }

    public static GuideMaskManager getInstance()
    {
        return instance ;
    }
}
