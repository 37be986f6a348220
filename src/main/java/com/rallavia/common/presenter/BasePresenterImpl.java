/*
 * Contains only the LoadType enum, which names three kinds of data load.
 */
package com.rallavia.common.presenter;

public class BasePresenterImpl {

	public enum LoadType {
		REFRESH,
		LOAD, 
		LOAD_MORE
	}

}
