package com.rallavia.common.ui.adapter;

/**
 * Marker for the pager adapter of a BaseCollectionFragment; implementations are PagerAdapters that
 * also listen for page changes.
 */
public interface FilterPagerAdapter {
}
