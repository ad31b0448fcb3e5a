/*
 * Stand-in for the maker's native library libapikey, which
 * com.wellevel.equalizer.utils.ApiKeyProvider loads with System.loadLibrary("apikey") and which is
 * not to be had. It decodes nothing: getApiKeyFromNative answers the key from a setting, the Java
 * system property equalizer.share.apiKey, or "local-share-key" when that is not set. The share
 * server stand-in (stubs/java/shareserver/PresetShareServer.java) checks the same setting.
 *
 * Built for this machine by stubs/native/build-apikey.sh into a directory that the JVM's
 * java.library.path (or LD_LIBRARY_PATH) names.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_wellevel_equalizer_utils_ApiKeyProvider_getApiKeyFromNative(JNIEnv *env, jclass cls) {
    (void) cls;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    jstring name = (*env)->NewStringUTF(env, "equalizer.share.apiKey");
    jstring fallback = (*env)->NewStringUTF(env, "local-share-key");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name, fallback);
}
