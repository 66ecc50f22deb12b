// Stand-in for the game's native engine librun.so: each method of com.zaldatec.start.Native logs its name and
// arguments through android.util.Log.d under the tag RUN.
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

//======================================================================================================================

static void logRun(JNIEnv* i_env, const char* i_format, ...)
{
    char text[128];
    va_list args;
    va_start(args, i_format);
    vsnprintf(text, sizeof text, i_format, args);
    va_end(args);
    jclass log = (*i_env)->FindClass(i_env, "android/util/Log");
    jmethodID d = (*i_env)->GetStaticMethodID(i_env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*i_env)->CallStaticIntMethod(i_env, log, d, (*i_env)->NewStringUTF(i_env, "RUN"), (*i_env)->NewStringUTF(i_env, text));
}

//----------------------------------------------------------------------------------------------------------------------
JNIEXPORT void JNICALL Java_com_zaldatec_start_Native_KD(JNIEnv* i_env, jclass i_class, jint i_keyCode, jint i_unicodeChar)
{
    logRun(i_env, "KD %d %d", i_keyCode, i_unicodeChar);
}

JNIEXPORT void JNICALL Java_com_zaldatec_start_Native_CPBD(JNIEnv* i_env, jclass i_class, jint i_deviceId, jint i_source, jint i_keyCode)
{
    logRun(i_env, "CPBD %d %d %d", i_deviceId, i_source, i_keyCode);
}

JNIEXPORT void JNICALL Java_com_zaldatec_start_Native_CPBU(JNIEnv* i_env, jclass i_class, jint i_deviceId, jint i_source, jint i_keyCode)
{
    logRun(i_env, "CPBU %d %d %d", i_deviceId, i_source, i_keyCode);
}

JNIEXPORT void JNICALL Java_com_zaldatec_start_Native_CPJ(JNIEnv* i_env, jclass i_class, jint i_deviceId, jfloat i_Lx, jfloat i_Ly, jfloat i_Rx, jfloat i_Ry)
{
    logRun(i_env, "CPJ %d %g %g %g %g", i_deviceId, i_Lx, i_Ly, i_Rx, i_Ry);
}

JNIEXPORT void JNICALL Java_com_zaldatec_start_Native_BP(JNIEnv* i_env, jclass i_class)
{
    logRun(i_env, "BP");
}
