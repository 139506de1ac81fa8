/*
 * Eight user-account commands, each SET constant paired with a REMOVE constant for one account
 * setting.
 */
package com.prilatix.data.types.ad;

public enum ADUserCommandType {
    SET_PASSWORD_DOES_NOT_EXPIRE,
    REMOVE_PASSWORD_DOES_NOT_EXPIRE,
    SET_CHANGE_PASSWORD_AT_NEXT_LOGON,
    REMOVE_CHANGE_PASSWORD_AT_NEXT_LOGON,
    SET_ALLOW_DIALIN,
    REMOVE_ALLOW_DIALIN,
    SET_CANNOT_CHANGE_PASSWORD,
    REMOVE_CANNOT_CHANGE_PASSWORD
}
