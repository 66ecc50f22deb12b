/*
 * Keeps one static list of Wrapper objects and relays the activity's lifecycle and input callbacks
 * to each of them in the order they were added. onCreate empties the list, the three registration
 * methods then append one named wrapper each, and onCreateWrappers forwards creation, so that
 * order has to hold on every launch. The per-event methods reach every wrapper, while
 * onBackPressed and onActivityResult stop at the first wrapper that reports the event handled.
 */
package com.zaldatec.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

//======================================================================================================================

public class Java
{
    /**
     * Public and static, so one value is shared by every activity instance in the process; the
     * tests set it to true to make the back key show and hide the soft keyboard.
     */
    public static boolean s_keyboardVisible = false;
    private static ArrayList<Wrapper> s_wrappers = new ArrayList<Wrapper>();

    //------------------------------------------------------------------------------------------------------------------
    public static void onCreate(final Activity i_activity, final Bundle i_savedInstanceState)
    {
        // Replacing the list drops the wrappers of an earlier launch; without it a second launch
        // in the same process would add a second CSW, ONW and SDW, and each event would reach each
        // name twice.
        s_wrappers = new ArrayList<Wrapper>();
    }

    /**
     * Calling a registration method twice adds a second wrapper with the same name, and both then
     * receive every event.
     */
    public static void CSW()
    {
        s_wrappers.add(new Wrapper("CSW"));
    }

    public static void ONW()
    {
        s_wrappers.add(new Wrapper("ONW"));
    }

    public static void SDW()
    {
        s_wrappers.add(new Wrapper("SDW"));
    }

    public static void onCreateWrappers(final Activity i_activity, final Bundle i_savedInstanceState)
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onCreate(i_activity, i_savedInstanceState);
    }

    public static void onStart()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onStart();
    }

    public static void onStop()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onStop();
    }

    public static void onPause()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onPause();
    }

    public static void onResume()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onResume();
    }

    public static void onDestroy()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onDestroy();
    }

    public static void onLowMemory()
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onLowMemory();
    }

    public static void onWindowFocusChanged(final boolean i_hasFocus)
    {
        for (final Wrapper wrapper : s_wrappers)
            wrapper.onWindowFocusChanged(i_hasFocus);
    }

    //------------------------------------------------------------------------------------------------------------------
    public static boolean onBackPressed()
    {
        boolean ret = false;
        // The !ret test in the loop condition stops as soon as one wrapper returns true, so later
        // wrappers are not asked; with an empty list, or no wrapper handling it, the result is
        // false.
        for (int i = 0; !ret && i < s_wrappers.size(); ++i)
            ret = s_wrappers.get(i).onBackPressed();
        return ret;
    }

    public static boolean onActivityResult(final int i_requestCode, final int i_resultCode, final Intent i_data)
    {
        boolean ret = false;
        // Same first-handler-wins rule: if ONW, the second wrapper, returns true, SDW never sees
        // the result.
        for (int i = 0; !ret && i < s_wrappers.size(); ++i)
            ret = s_wrappers.get(i).onActivityResult(i_requestCode, i_resultCode, i_data);
        return ret;
    }

    //------------------------------------------------------------------------------------------------------------------
}

//======================================================================================================================
