/*
 * Stand-in for the native library tacb_ccdreyfpgtho that
 * com.qualerel.android.library.sdk.openssl.Crypto loads (its real cipher can't be had).
 * encrypt, the only native the app calls, returns the text's UTF-8 bytes; the stand-in server
 * reads them back that way. The build compiles this with gcc for the machine it runs on.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_qualerel_android_library_sdk_openssl_Crypto_encrypt(JNIEnv *env, jclass cls, jstring text)
{
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, string, "getBytes", "(Ljava/lang/String;)[B");
    return (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
}
