// Stand-in for the outside services behind the CSW, ONW and SDW wrappers: it logs each event under its name and
// handles none.
package com.zaldatec.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

//======================================================================================================================

public class Wrapper
{
    private final String m_name;

    //------------------------------------------------------------------------------------------------------------------
    public Wrapper(final String i_name)
    {
        m_name = i_name;
    }

    public void onCreate(final Activity i_activity, final Bundle i_savedInstanceState)
    {
        Log.d(m_name, "onCreate()");
    }

    public void onStart()
    {
        Log.d(m_name, "onStart()");
    }

    public void onStop()
    {
        Log.d(m_name, "onStop()");
    }

    public void onPause()
    {
        Log.d(m_name, "onPause()");
    }

    public void onResume()
    {
        Log.d(m_name, "onResume()");
    }

    public void onDestroy()
    {
        Log.d(m_name, "onDestroy()");
    }

    public void onLowMemory()
    {
        Log.d(m_name, "onLowMemory()");
    }

    public void onWindowFocusChanged(final boolean i_hasFocus)
    {
        Log.d(m_name, "onWindowFocusChanged(" + i_hasFocus + ")");
    }

    public boolean onBackPressed()
    {
        Log.d(m_name, "onBackPressed()");
        return false;
    }

    public boolean onActivityResult(final int i_requestCode, final int i_resultCode, final Intent i_data)
    {
        Log.d(m_name, "onActivityResult(" + i_requestCode + ", " + i_resultCode + ")");
        return false;
    }

    //------------------------------------------------------------------------------------------------------------------
}

//======================================================================================================================
