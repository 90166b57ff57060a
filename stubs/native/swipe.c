/*
 * STAND-IN for the native libraries of the audio-jack card dongle (libSwipeNative,
 * libSwipeHandler, libSwipeManager), which are not here: the dongle is a device. Only the native
 * methods of com.seldelia.handler.SwipeHandler and com.seldelia.manager.SwipeManager that the
 * swipe path of ttt.pay.isp1.ReaderHelper calls are given.
 *
 * The card reaches the microphone in this plain form: a sample of 32767 starts a read, each
 * following sample is one character of track 2 (its character code), and a sample of 0 ends the
 * read. A finished read is event 3 (swipe) with result 2 (card read) when its characters are
 * digits and '=', else result 1 (read error); each finished read counts one swipe.
 *
 * Built by the pom with the machine's gcc: libSwipeNative holds every method; libSwipeHandler
 * and libSwipeManager are built from this file with -DNO_METHODS, empty, for the Java side's
 * loadLibrary calls.
 */
#include <jni.h>
#include <string.h>

#ifndef NO_METHODS

static char track[64];
static int len = -1;
static char plain[64];
static int event = 0, result = 0, swipes = 0, micRate = 44100;

#define H(ret, name) JNIEXPORT ret JNICALL Java_com_seldelia_handler_SwipeHandler_##name
#define M(ret, name) JNIEXPORT ret JNICALL Java_com_seldelia_manager_SwipeManager_##name

H(jint, jniScanData)(JNIEnv *env, jobject o, jshortArray mic, jint size) {
	jshort *s = (*env)->GetShortArrayElements(env, mic, NULL);
	int ret = 0;
	for (int i = 0; i < size; i++) {
		if (s[i] == 32767) {
			len = 0;
		} else if (len >= 0 && s[i] == 0) {
			track[len] = 0;
			strcpy(plain, track);
			result = len > 0 && strspn(track, "0123456789=") == (size_t) len ? 2 : 1;
			event = ret = 3;
			swipes++;
			len = -1;
		} else if (len >= 0 && len < 63) {
			track[len++] = (char) s[i];
		}
	}
	(*env)->ReleaseShortArrayElements(env, mic, s, JNI_ABORT);
	return ret;
}

H(jint, GetEvent)(JNIEnv *env, jobject o) { return event; }
H(jint, GetResult)(JNIEnv *env, jobject o) { return result; }
H(jint, ClearEvent)(JNIEnv *env, jobject o) { event = 0; return 0; }
H(jbyte, GetSwipeCount)(JNIEnv *env, jobject o) { return (jbyte) swipes; }
H(jbyte, GetRetryCount)(JNIEnv *env, jobject o) { return 0; }
H(jbyte, GetSwipeMode)(JNIEnv *env, jobject o) { return 0; }
H(jint, SetMicRate)(JNIEnv *env, jobject o, jint rate) { micRate = rate; return rate; }
H(jstring, GetVersion)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, "stand-in 1.0"); }
H(void, jniSetParameter)(JNIEnv *env, jobject o, jstring model, jint ref, jint level, jint delay, jint dc) {}
H(void, jniSetTarget)(JNIEnv *env, jobject o, jint mode, jint country, jint currency) {}
H(void, jniSetDecodeType)(JNIEnv *env, jobject o, jbyte type) {}
H(void, jniSetEmvParameter)(JNIEnv *env, jobject o, jint phone, jint service, jint deploy) {}
H(void, setForce)(JNIEnv *env, jobject o, jint mode, jint element, jint pulse) {}
H(void, setValidCheck)(JNIEnv *env, jobject o, jboolean set) {}

M(jstring, GetPlainTrack2)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, plain); }
M(jint, GetCount)(JNIEnv *env, jobject o) { return swipes; }
M(jstring, GetSwVer)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, "stand-in 1.0"); }
M(jstring, GetFwVer)(JNIEnv *env, jobject o) { return (*env)->NewStringUTF(env, "stand-in 1.0"); }
M(jint, sniGetBatteryLevel)(JNIEnv *env, jobject o) { return 760; }
M(jint, GetSerialNo)(JNIEnv *env, jobject o) { return 1; }

#endif
