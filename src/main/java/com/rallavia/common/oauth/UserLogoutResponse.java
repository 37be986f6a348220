/*
 * Empty response type with no fields, so it carries no logout data.
 */
package com.rallavia.common.oauth;

@SuppressWarnings("unused")
public class UserLogoutResponse {

}
