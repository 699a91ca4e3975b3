// Stand-in for the Facebook SDK's login behaviours.
package com.facebook.login;

public enum LoginBehavior { WEB_ONLY }
