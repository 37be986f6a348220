/*
 * Singleton fan-out point for analytics. Every log call is dropped while the stopped flag is set.
 * Otherwise the attached object is turned into a Record once by RecordFactory, and that same
 * record goes to each delegate in insertion order. The manager owns the AnalyticsContext and hands
 * it to each delegate it adds. It begins stopped, so nothing is logged until start runs.
 */
package com.rallavia.common.analytics;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager implements AnalyticsOps {

    private static final AnalyticsManager instance = new AnalyticsManager();

    public List<AnalyticsDelegate> delegates = new ArrayList<>();

    public AnalyticsContext analyticsContext;

    public boolean stopped = true;

    /**
     * Creates the empty context and state that AnalyticsLifecycle.init later fills in.
     */
    protected AnalyticsManager() {
        this.analyticsContext = new AnalyticsContext();
        this.analyticsContext.analyticsState = new AnalyticsState();
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * A delegate added while the manager is running is not started here; it only gets start on the
     * next start or reset.
     */
    public void addDelegate(AnalyticsDelegate delegate) {
        delegate.analyticsContext = analyticsContext;
        delegates.add(delegate);
    }

    public void removeDelegate(AnalyticsDelegate delegate) {
        delegates.remove(delegate);
    }

    @Override
    public void start() {
        stopped = false;
        for (AnalyticsDelegate delegate : delegates) {
            delegate.start();
        }
    }

    @Override
    public void stop() {
        // The guard ensures delegates get one stop per running period, even if stop is called
        // repeatedly.
        if(!stopped) {
            stopped = true;
            for (AnalyticsDelegate delegate : delegates) {
                delegate.stop();
            }
        }
    }

    /**
     * When running, each delegate gets stop then start; when already stopped, only start reaches
     * the delegates.
     */
    public void reset(){
        stop();
        start();
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public boolean isAnalyticsUrl(String url) {
        // Returns true as soon as any delegate claims the url, and false when the list is empty.
        for (AnalyticsDelegate delegate : delegates) {
            if(delegate.isAnalyticsUrl(url)){
                return true;
            }
        }
        return false;
    }

    /** Logs an action without an attached object. */
    public void logAction(String action, String actionType, String category){
        logAction(action, actionType, category, null);
    }

    /** Logs an action. */
    @Override
    public void logAction(String action, String actionType, String category, Object object) {
        if(!stopped) {
            // The conversion happens once per call, so every delegate receives the same record
            // instance.
            Record record = RecordFactory.record(object);

            // send analytics to all delegates
            for (AnalyticsDelegate delegate : delegates) {
                delegate.logAction(action, actionType, category, record);
            }
        }
    }

    /** Logs an action with the extra screen, feature and workflow values. */
    @Override
    public void logAction(String action, String actionType, String category, Object object, String screen, String feature, String workflowName, String workflowState) {
        if(!stopped) {
            Record record = RecordFactory.record(object);

            // send analytics to all delegates
            for (AnalyticsDelegate delegate : delegates) {
                delegate.logAction(action, actionType, category, record, screen, feature, workflowName, workflowState);
            }
        }
    }
    /** Log a screen. */
    public void logScreen(String screenName) {
        logScreen(screenName, null);
    }

    /** Log a screen with an attached object. */
    @Override
    public void logScreen(String screenName, Object object) {
        if(!stopped) {
            Record record = RecordFactory.record(object);

            // send analytics to all delegates
            for (AnalyticsDelegate delegate : delegates) {
                delegate.logScreen(screenName, record);
            }
        }
    }

}
