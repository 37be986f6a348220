/*
 * Specializes the generic Record type to BasePreferences and adds no members.
 */
package com.rallavia.common.preferences;

import com.rallavia.common.analytics.Record;

public class BasePreferencesRecord extends Record<BasePreferences> {
}
