/*
 * Declares entry points whose bodies are in native code, fed with key presses, controller buttons,
 * stick moves and back presses; the native library must be loaded before any call, or Java throws
 * UnsatisfiedLinkError.
 */
package com.zaldatec.start;

//======================================================================================================================

public class Native
{
    //------------------------------------------------------------------------------------------------------------------
    public static native void KD(final int i_keyCode, final int i_unicodeChar);
    public static native void CPBD(final int i_deviceId, final int i_source, final int i_keyCode);
    public static native void CPBU(final int i_deviceId, final int i_source, final int i_keyCode);
    /**
     * The test fills these with AXIS_X, AXIS_Y, AXIS_Z and AXIS_RZ, in that order.
     */
    public static native void CPJ(final int i_deviceId, final float i_Lx, final float i_Ly, final float i_Rx, final float i_Ry);
    public static native void BP();

    //------------------------------------------------------------------------------------------------------------------
}

//======================================================================================================================
