#include <jni.h>

// The server addresses, Base64 encoded: index 0 is the base address (http://localhost:8080/), index 1
// the address wallpaper file names are appended to (http://localhost:8080/images/).
extern "C" JNIEXPORT jobjectArray JNICALL
Java_galaxy_studio_wallpaper_AppController_stringFromJNI(JNIEnv *env, jobject /* this */) {
    const char *urls[] = {"aHR0cDovL2xvY2FsaG9zdDo4MDgwLw==", "aHR0cDovL2xvY2FsaG9zdDo4MDgwL2ltYWdlcy8="};
    jobjectArray result = env->NewObjectArray(2, env->FindClass("java/lang/String"), nullptr);
    for (int i = 0; i < 2; i++) {
        env->SetObjectArrayElement(result, i, env->NewStringUTF(urls[i]));
    }
    return result;
}
