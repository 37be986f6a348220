/*
 * Backend base; AnalyticsManager.addDelegate assigns the shared analyticsContext.
 */
package com.rallavia.common.analytics;

public abstract class AnalyticsDelegate implements AnalyticsOps {

    protected AnalyticsContext analyticsContext;
}
