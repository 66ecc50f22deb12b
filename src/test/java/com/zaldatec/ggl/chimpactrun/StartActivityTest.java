/*
 * Drives StartActivity under Robolectric and checks its effects through the log: wrappers log
 * under their own names and engine calls appear under the tag RUN as the call name and its
 * arguments. Each test starts from a fully set-up activity with an empty log, sends lifecycle,
 * key, motion or result events, and compares the filtered log lines in order. Key events are built
 * by the key helper and sent to onKeyDown or onKeyUp directly.
 */
package com.zaldatec.ggl.chimpactrun;

import static android.view.InputDevice.*;
import static android.view.KeyEvent.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.zaldatec.start.Java;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

//======================================================================================================================

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest
{
    private StartActivity m_activity;

    @Before
    public void launch()
    {
        // setup() runs create, start and resume, so the wrappers have already logged three events
        // each; clearing the log next keeps those lines out of every test's expectations.
        m_activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLog.clear();
    }

    private static List<String> log()
    {
        final List<String> lines = new ArrayList<String>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag.matches("RUN|CSW|ONW|SDW"))
                lines.add(item.tag + " " + item.msg);
        return lines;
    }

    private boolean key(final boolean i_down, final int i_keyCode, final int i_deviceId, final int i_source)
    {
        // The constructor's arguments are downTime, eventTime, action, code, repeat, metaState,
        // deviceId, scancode, flags and source; only action, code, device and source vary here.
        final KeyEvent event = new KeyEvent(0, 0, i_down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, i_keyCode, 0, 0, i_deviceId, 0, 0, i_source);
        // Returns the activity's handled flag, which the key tests assert on.
        return i_down ? m_activity.onKeyDown(i_keyCode, event) : m_activity.onKeyUp(i_keyCode, event);
    }

    //------------------------------------------------------------------------------------------------------------------
    @Test
    public void launchHandsTheLifecycleToEachWrapperInOrder()
    {
        final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zaldatec.ggl.chimpactrun");
        // Confirms the package's launcher intent resolves to StartActivity before launching
        // through it.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, intent).setup();
        controller.windowFocusChanged(true).get().onLowMemory();
        controller.pause().stop().destroy();
        final List<String> expected = new ArrayList<String>();
        // Builds the list event-major: each of the 8 events is logged by CSW, ONW, then SDW,
        // giving 24 lines.
        for (final String event : "onCreate() onStart() onResume() onWindowFocusChanged(true) onLowMemory() onPause() onStop() onDestroy()".split(" "))
            for (final String wrapper : new String[] {"CSW", "ONW", "SDW"})
                expected.add(wrapper + " " + event);
        assertEquals(expected, log());
        ShadowLog.clear();
        Robolectric.buildActivity(StartActivity.class).setup();
        // A second launch must log only the first 9 lines (onCreate, onStart, onResume times three
        // wrappers); had the wrapper list grown to six, 18 lines would appear.
        assertEquals(expected.subList(0, 9), log());
    }

    @Test
    public void backPressedAsksTheWrappersThenTheEngine()
    {
        m_activity.onBackPressed();
        // Every stub wrapper returns false, so all three are asked before the engine gets BP.
        assertEquals(List.of("CSW onBackPressed()", "ONW onBackPressed()", "SDW onBackPressed()", "RUN BP"), log());
        assertFalse(m_activity.isFinishing());
    }

    @Test
    public void backKeyTogglesTheSoftKeyboardOnlyWhenItShows()
    {
        final ShadowInputMethodManager inputMethodManager =
                shadowOf((InputMethodManager)m_activity.getSystemService(Activity.INPUT_METHOD_SERVICE));
        key(true, KEYCODE_BACK, 0, SOURCE_KEYBOARD);
        assertFalse(inputMethodManager.isSoftInputVisible());
        // The flag is static, so the finally block restores it lest it leak into other tests run
        // in the same process.
        Java.s_keyboardVisible = true;
        try
        {
            key(true, KEYCODE_BACK, 0, SOURCE_KEYBOARD);
            assertTrue(inputMethodManager.isSoftInputVisible());
            key(false, KEYCODE_BACK, 0, SOURCE_KEYBOARD);
            assertFalse(inputMethodManager.isSoftInputVisible());
        }
        finally
        {
            Java.s_keyboardVisible = false;
        }
    }

    @Test
    public void activityResultReachesEveryWrapperWhenUnhandled()
    {
        m_activity.onActivityResult(42, Activity.RESULT_OK, null);
        // RESULT_OK is -1; all three wrappers log it because none reports the result handled.
        assertEquals(List.of("CSW onActivityResult(42, -1)", "ONW onActivityResult(42, -1)", "SDW onActivityResult(42, -1)"),
                log());
    }

    @Test
    public void keyboardKeysWithACharacterAndDeleteGoToTheEngine()
    {
        assertTrue(key(true, KEYCODE_A, -1, SOURCE_KEYBOARD));
        assertTrue(key(true, KEYCODE_DEL, -1, SOURCE_KEYBOARD));
        assertFalse(key(true, KEYCODE_VOLUME_UP, -1, SOURCE_KEYBOARD));
        assertFalse(key(false, KEYCODE_A, -1, SOURCE_KEYBOARD));
        // KEYCODE_A is 29 with character 97 ('a') and KEYCODE_DEL is 67 with no character; the
        // unhandled volume key and the key-up of A log nothing.
        assertEquals(List.of("RUN KD 29 97", "RUN KD 67 0"), log());
    }

    @Test
    public void gamepadButtonsGoToTheEngineWithDeviceAndSource()
    {
        assertTrue(key(true, KEYCODE_BUTTON_A, 5, SOURCE_GAMEPAD));
        assertTrue(key(false, KEYCODE_DPAD_LEFT, 5, SOURCE_DPAD));
        // SOURCE_GAMEPAD is 1025 and SOURCE_DPAD 513, while KEYCODE_BUTTON_A is 96 and
        // KEYCODE_DPAD_LEFT 21; the up event yields CPBU rather than CPBD.
        assertEquals(List.of("RUN CPBD 5 1025 96", "RUN CPBU 5 513 21"), log());
    }

    @Test
    public void stickMovesGoToTheEngineAndAreHandled()
    {
        final PointerCoords coords = new PointerCoords();
        coords.setAxisValue(AXIS_X, 0.5f);
        coords.setAxisValue(AXIS_Y, -0.75f);
        coords.setAxisValue(AXIS_Z, 0.25f);
        coords.setAxisValue(AXIS_RZ, 1f);
        // Device id 7 and SOURCE_JOYSTICK are what the expected CPJ line carries.
        final MotionEvent move = MotionEvent.obtain(0, 0, ACTION_MOVE, 1,
                new PointerProperties[] {new PointerProperties()}, new PointerCoords[] {coords}, 0, 0, 1, 1, 7, 0, SOURCE_JOYSTICK, 0);
        assertTrue(m_activity.onGenericMotionEvent(move));
        move.setSource(SOURCE_DPAD);
        m_activity.onGenericMotionEvent(move);
        // Only one line is expected, so the same move from SOURCE_DPAD must not reach the engine.
        assertEquals(List.of("RUN CPJ 7 0.5 -0.75 0.25 1"), log());
    }
}

//======================================================================================================================
