/*
 * Empty fragment; all behavior comes from BaseFragment and nothing is overridden.
 */
package com.quatator.robotlife.ui.news;

import com.quatator.library.base.BaseFragment;

public class NewsFragment extends BaseFragment {
}
