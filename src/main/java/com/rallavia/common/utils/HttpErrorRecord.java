/*
 * A Record that carries a Retrofit error.
 */
package com.rallavia.common.utils;

import com.rallavia.common.analytics.Record;

import retrofit.RetrofitError;

public class HttpErrorRecord extends Record<RetrofitError> {}
