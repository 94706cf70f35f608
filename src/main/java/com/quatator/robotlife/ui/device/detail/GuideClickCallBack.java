/*
 * Relays a GuideView click, with the guide view and the next index, to the static
 * MapEditCommonActivity.hideGuide; the int constructor ignores its argument.
 */
package com.quatator.robotlife.ui.device.detail;

import com.quatator.robotlife.widget.GuideView;

public final class GuideClickCallBack implements GuideView.OnClickCallback {

  public GuideClickCallBack() {
  }

  @Override
  public final void onClickedGuideView(GuideView guideView, int nextIndex) {
    MapEditCommonActivity.hideGuide(guideView, nextIndex);
  }

  public GuideClickCallBack(int i) {
  }
}
