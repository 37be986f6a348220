package com.rallavia.common.interfaces;

/**
 * Base view interface that supports analytics logging and finishing of underlying activity.
 *
 */
public interface BaseFragmentView extends BaseView {
}
