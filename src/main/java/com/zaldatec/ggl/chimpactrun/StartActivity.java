/*
 * Hosts a native game inside an Android activity. Loading the class loads the native library
 * "run". Each lifecycle callback calls the superclass first and then the matching static method on
 * Java. Controller, keyboard and stick input is routed to Native by its source bits, and back
 * presses are offered to Java before Native. The shared flag Java.s_keyboardVisible decides
 * whether a back key toggles the soft keyboard.
 */
package com.zaldatec.ggl.chimpactrun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.zaldatec.start.Java;
import com.zaldatec.start.Native;

//======================================================================================================================

public class StartActivity extends Activity
{
    //------------------------------------------------------------------------------------------------------------------
    static
    {
        // load native library
        System.loadLibrary("run");
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // The superclass must finish its own setup before this activity and its saved state are
        // passed on. The later calls run in this fixed order, ending with onCreateWrappers, which
        // gets the same activity and bundle.
        super.onCreate(savedInstanceState);
        Java.onCreate(this, savedInstanceState);
        Java.CSW();
        Java.ONW();
        Java.SDW();
        Java.onCreateWrappers(this, savedInstanceState);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onDestroy()
    {
        // As in every callback here, the superclass runs first and only then is Java told, so Java
        // always sees a consistent activity state.
        super.onDestroy();
        Java.onDestroy();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onStart()
    {
        super.onStart();
        Java.onStart();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onStop()
    {
        super.onStop();
        Java.onStop();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onPause()
    {
        super.onPause();
        Java.onPause();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onResume()
    {
        super.onResume();
        Java.onResume();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        Java.onLowMemory();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        // Only the superclass runs, so the bundle holds just what Activity saves itself; nothing
        // from Java or Native is added.
        super.onSaveInstanceState(outState);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onWindowFocusChanged(final boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Called on every gain and every loss of focus, with the new value.
        Java.onWindowFocusChanged(hasFocus);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(final int i_keyCode, final KeyEvent i_keyEvent)
    {
        boolean ret;
        // When the soft keyboard is flagged visible, toggleSoftInput flips it. The back key then
        // still falls through to the routing below rather than returning early.
        if (i_keyCode == KeyEvent.KEYCODE_BACK)
        {
            // let's go (of virtual keyboard)
            if (Java.s_keyboardVisible)
                ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // The source is a bit mask, so each device class is tested by masking and comparing with
        // its full value. A key from any controller source goes to CPBD with its device id and is
        // reported handled, so the superclass never sees it.
        if ((i_keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (i_keyEvent.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (i_keyEvent.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD)
        {
            Native.CPBD(i_keyEvent.getDeviceId(), i_keyEvent.getSource(), i_keyCode);
            ret = true;
        }
        else
        {
            // getUnicodeChar gives 0 for keys without a printable character. For example, an 'a'
            // press sends KD(keyCode, 97), while an arrow key gives 0 and goes to the superclass.
            // Back and delete are always sent, with 0 as their character.
            final int unicodeChar = i_keyEvent.getUnicodeChar();
            if (unicodeChar != 0 || i_keyCode == KeyEvent.KEYCODE_BACK || i_keyCode == KeyEvent.KEYCODE_DEL)
            {
                Native.KD(i_keyCode, unicodeChar);
                ret = true;
            }
            else
                ret = super.onKeyDown(i_keyCode, i_keyEvent);
        }
        return ret;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onKeyUp(final int i_keyCode, final KeyEvent i_keyEvent)
    {
        // Same toggle as on key down, checked again against the current flag.
        if (i_keyCode == KeyEvent.KEYCODE_BACK)
        {
            // let's go (of virtual keyboard)
            if (Java.s_keyboardVisible)
                ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        final boolean ret;
        // Only controller key-ups reach Native. Keyboard key-ups always go to the superclass, so
        // native code sees keyboard presses but not their releases.
        if ((i_keyEvent.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (i_keyEvent.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (i_keyEvent.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD)
        {
            Native.CPBU(i_keyEvent.getDeviceId(), i_keyEvent.getSource(), i_keyCode);
            ret = true;
        }
        else
            ret = super.onKeyUp(i_keyCode, i_keyEvent);
        return ret;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onGenericMotionEvent(final MotionEvent i_motionEvent)
    {
        final boolean ret;
        // Only move actions from gamepad or joystick sources are taken. Other motion, including
        // d-pad-only sources, goes to the superclass.
        if (i_motionEvent.getAction() == MotionEvent.ACTION_MOVE
                && ((i_motionEvent.getSource() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (i_motionEvent.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK))
        {
            // The X/Y axes fill the left pair and Z/RZ the right pair, each usually in -1 to 1,
            // and all four are sent in one call per event.
            final float Lx = i_motionEvent.getAxisValue(MotionEvent.AXIS_X);
            final float Ly = i_motionEvent.getAxisValue(MotionEvent.AXIS_Y);
            final float Rx = i_motionEvent.getAxisValue(MotionEvent.AXIS_Z);
            final float Ry = i_motionEvent.getAxisValue(MotionEvent.AXIS_RZ);
            Native.CPJ(i_motionEvent.getDeviceId(), Lx, Ly, Rx, Ry);
            // Reported as handled, so the framework synthesizes no d-pad keys from it.
            ret = true;
        }
        else
            ret = super.onGenericMotionEvent(i_motionEvent);
        return ret;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed()
    {
        // When Java.onBackPressed returns false it has not consumed the press, so Native.BP gets
        // it. The superclass method is never called, so back never closes the activity by default.
        Log.d("START", "onBackPressed()");
        if (!Java.onBackPressed())
            Native.BP();
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Java is asked first, and the result reaches the superclass only when Java reports it
        // unhandled.
        if (!Java.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    //------------------------------------------------------------------------------------------------------------------
}

//======================================================================================================================
