/*
 * Pre-draw hook that passes its stored layout to AirPurifierGlassCardLayout.onPreDrawCheck before
 * each draw and returns true, so the draw is never cancelled.
 */
package com.quatator.robotlife.airpurifier.widget;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final AirPurifierGlassCardLayout layout;

   public PreDrawListener(AirPurifierGlassCardLayout layout) {
      this.layout = layout;
   }

   @Override
   public final boolean onPreDraw() {
      AirPurifierGlassCardLayout.onPreDrawCheck(this.layout);
      return true;
   }
}
