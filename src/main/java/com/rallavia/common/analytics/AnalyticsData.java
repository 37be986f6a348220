/*
 * Payload for one analytics event. It inherits the user fields from AnalyticsState and adds event,
 * screen, version and workflow fields, plus form-factor info whose type and platform are fixed at
 * Mobile and Android.
 */
package com.rallavia.common.analytics;

public class AnalyticsData extends AnalyticsState {

    public String action;
    public String actionType;
    public String category;
    public String timestamp;
    public Object data;
    public String feature;
    public String screen;
    public String bundleVersion;
    public String bundleShortVersion;
    public AnalyticsData.FormFactor formfactor;
    public AnalyticsData.Workflow workflow;

    /**
     * Both nested objects are created here, so callers can set formfactor.info or workflow fields
     * on a new instance without null checks.
     */
    public AnalyticsData(){
        formfactor = new AnalyticsData.FormFactor();
        workflow = new AnalyticsData.Workflow();
    }

    final static class FormFactor {
        public final String type;
        public AnalyticsData.FormFactor.Info info;


        FormFactor() {
            type = "Mobile";
            info = new Info();
        }

        final static class Info {
            public final String platform;
            public String deviceName;
            public String deviceId;

            Info() {
                platform = "Android";
            }
        }
    }

    final static class Workflow {
        public String state;
        public String name;
    }

    /**
     * Only the versions, form factor and user fields carry over; action, category, timestamp,
     * data, feature, screen and a fresh empty workflow start unset in the copy.
     */
    public AnalyticsData copy(){
        AnalyticsData copy = new AnalyticsData();
        copy.bundleVersion = bundleVersion;
        copy.bundleShortVersion = bundleShortVersion;
        // The reference is assigned, not cloned, so a change to formfactor.info through either
        // object shows in both.
        copy.formfactor = formfactor;
        copy.app = app;
        copy.email = email;
        copy.organization = organization;
        copy.enterprise = enterprise;
        copy.role = role;
        return copy;
    }
}
