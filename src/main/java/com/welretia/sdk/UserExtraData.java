package com.welretia.sdk;

/**
 * Extra user data that the game hands to the user plug-in (IUser.submitExtraData).
 */
public class UserExtraData {
}
