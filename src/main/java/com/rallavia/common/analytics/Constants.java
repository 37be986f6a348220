/*
 * Holds the string values passed as action, action type, category and screen names to
 * AnalyticsManager's log methods. They are grouped in nested interfaces so callers can import them
 * statically, as AnalyticsLifecycle does.
 */
package com.rallavia.common.analytics;

public interface Constants {
    /**
     * Interface fields are implicitly public static final, so each value is a compile-time
     * constant that the compiler copies into the classes that use it.
     */
    interface Action {

        // --- workflow state actions ---

        String ACTION_ABOUT = "About";
        /**
         * AnalyticsLifecycle logs this and ACTION_APP_FOREGROUNDED with ACTION_TYPE_STATE_CHANGE
         * and CATEGORY_SYS_NOTIFICATION.
         */
        String ACTION_APP_BACKGROUNDED = "AppBackgrounded";
        String ACTION_APP_FOREGROUNDED = "AppForegrounded";
        String ACTION_HTTP_ERROR = "HttpError";
        String ACTION_LOGIN_FAILURE = "LoginFailure";
        String ACTION_LOGIN_SUCCESS = "LoginSuccess";
        String ACTION_LOGOUT = "Logout";
        String ACTION_URL_LAUNCH = "UrlLaunch";
        String ACTION_URL_OPEN = "UrlOpen";

        // --- feature actions ---

        // notifications
        String NOTIFICATION_CLEARED = "PushNotificationClear";
        /**
         * The sent strings use a PushNotification prefix that the constant names lack, so match
         * events by value, not by constant name.
         */
        String NOTIFICATION_CLICKED = "PushNotificationOpen";
        String NOTIFICATION_RECEIVED = "PushNotificationReceive";

        // followers
        String EVENT_FOLLOW_SUCCESS = "EventFollowSuccess";
        String EVENT_FOLLOW_TOGGLE = "EventFollowToggle";
        String EVENT_UNFOLLOW_SUCCESS = "EventUnfollowSuccess";
        String EVENT_COMMENT_SUCCESS = "EventCommentSuccess";

        // other
        String FILTER_CHANGE = "FilterChange";
        String FILTER_OPEN = "FilterOpen";

        // --- misc actions ---

        String EVENT_SHARE = "EventShare";
        String ISSUE_STATUS_CHANGE = "IssueStatusChange";
    }

    interface ActionType {
        /**
         * Action types use lower snake case values, unlike the PascalCase action names.
         */
        String ACTION_TYPE_API_REQUEST = "api_request";
        String ACTION_TYPE_BUTTON_PRESS = "button_press";
        String ACTION_TYPE_SIGN_IN = "sign_in";
        String ACTION_TYPE_STATE_CHANGE = "state_change";
    }

    /**
     * A category is the third argument to every logAction call, after the action and its type.
     */
    interface Category {
        String CATEGORY_APP_EXCEPTION = "app_exception";
        String CATEGORY_SYS_NOTIFICATION = "sys_notification";
        String CATEGORY_UI_ACTION = "ui_action";
    }

    // --- screen names ---

    interface Screens {

        /**
         * Screen names for the manufacturing views, passed to logScreen like the top-level names
         * below.
         */
        interface Manufacture {
            String SCREEN_ACTIVITY = "ActivityScreen";
            String SCREEN_ACTIVITY_DETAILS = "ActivityDetailsScreen";
            String SCREEN_KPI_MULTIPLE = "KPIMultipleScreen";
            String SCREEN_OUTPUT_DETAILS = "OutputDetailsScreen";
            String SCREEN_PRODUCT_LIST = "ProductsListScreen";
            String SCREEN_PRODUCT_QUALITY = "ProductQualityScreen";
            /**
             * This value and YieldDetails lack the Screen suffix that the other values in this
             * group carry.
             */
            String SCREEN_SHIP_VS_PLAN_DETAILS = "ShipVsPlanDetails";
            String SCREEN_SINGLE_KPI_OVERVIEW = "SingleKpiOverviewScreen";
            String SCREEN_YIELD_DETAILS = "YieldDetails";
        }

        /**
         * Same string as Action.ACTION_ABOUT; only the log method used separates a screen view
         * from the action.
         */
        String SCREEN_ABOUT = "About";
        String SCREEN_DEBUG = "Debug";
        String SCREEN_FILTER = "Filter";
        String SCREEN_FILTER_LIST = "FilterList";
        String SCREEN_FOLLOWERS = "Followers";
        String SCREEN_INTRO = "Introduction";
        String SCREEN_LOGIN = "Login";
        String SCREEN_LOGIN_FORGOT = "LoginForgot";
        String SCREEN_NO_ACCESS = "NoAccess";
        String SCREEN_SETTINGS = "Settings";
        String SCREEN_UNAUTHORIZED = "Unauthorized";
        String SCREEN_WELCOME = "Welcome";
    }

}
