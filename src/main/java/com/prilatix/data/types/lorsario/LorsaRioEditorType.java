/*
 * Enumerates six editor modes; the constants carry no fields.
 */
package com.prilatix.data.types.lorsario;

public enum LorsaRioEditorType
{
    DEFAULT,
    COPY_AVAILABLE,
    EDIT,
    DELETE,
    OTP,
    SHARE,
}
