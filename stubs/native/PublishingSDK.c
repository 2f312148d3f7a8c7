/*
 * Stand-in for the SDK's native core (libPublishingSDK). It binds every native method of the project
 * and hands each call to the static method of the same name in com.solsatra.PublishingSDK.NativeCore,
 * which does the core's part in Java. The build compiles it with gcc into target/native.
 */
#include <jni.h>

/* Looks up NativeCore through the caller's class loader, then calls its static method. */
#define CALL(kind, name, sig, ...) \
    (*env)->CallStatic##kind##Method(env, core(env), method(env, name, sig), ##__VA_ARGS__)

static jclass core(JNIEnv *env)
{
    return (*env)->FindClass(env, "com/solsatra/PublishingSDK/NativeCore");
}

static jmethodID method(JNIEnv *env, const char *name, const char *sig)
{
    return (*env)->GetStaticMethodID(env, core(env), name, sig);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AdMob_AdMobNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3)
{
    CALL(Void, "AdMobNotifyEvent", "(IIILjava/lang/String;)V", a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AdMob_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    CALL(Void, "ReportInternalError", "(II)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidAds_nativeOnActivityPause(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOnActivityPause", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidAds_nativeOnActivityResume(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOnActivityResume", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidAds_nativeOnActivityBackPressed(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOnActivityBackPressed", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidAds_nativeOnVolumeChanged(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOnVolumeChanged", "()V");
}

JNIEXPORT jlong JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeGetTime(JNIEnv *env, jclass cls)
{
    return CALL(Long, "NativeGetTime", "()J");
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeShouldOpenURL(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    return CALL(Boolean, "NativeShouldOpenURL", "(JLjava/lang/String;)Z", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeOnTouch(JNIEnv *env, jclass cls, jlong a0)
{
    CALL(Void, "NativeOnTouch", "(J)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeOnFinishLoad(JNIEnv *env, jclass cls, jlong a0)
{
    CALL(Void, "NativeOnFinishLoad", "(J)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeOnFailedLoad(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
    CALL(Void, "NativeOnFailedLoad", "(JLjava/lang/String;)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeOnJavaScriptEvaluated(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2)
{
    CALL(Void, "NativeOnJavaScriptEvaluated", "(JLjava/lang/String;I)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeButtonClicked(JNIEnv *env, jclass cls, jlong a0, jint a1)
{
    CALL(Void, "NativeButtonClicked", "(JI)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_AndroidWebView_NativeOnCreateWindow(JNIEnv *env, jclass cls, jlong a0, jlong a1, jstring a2)
{
    CALL(Void, "NativeOnCreateWindow", "(JJLjava/lang/String;)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_FAN_FanNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3)
{
    CALL(Void, "FanNotifyEvent", "(IIILjava/lang/String;)V", a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_FAN_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    CALL(Void, "ReportInternalError", "(II)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GLAdsUtils_nativeSetOrientation(JNIEnv *env, jclass cls, jint a0)
{
    CALL(Void, "nativeSetOrientation", "(I)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GLAdsUtils_nativeRestoreOrientation(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeRestoreOrientation", "()V");
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_PublishingSDK_GLAdsUtils_nativeIsUnityMode(JNIEnv *env, jclass cls)
{
    return CALL(Boolean, "nativeIsUnityMode", "()Z");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GLModalWebView_nativeOpen(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOpen", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GLModalWebView_nativeClose(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeModalClose", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GLModalWebView_nativeResponse(JNIEnv *env, jclass cls, jstring a0, jstring a1)
{
    CALL(Void, "nativeResponse", "(Ljava/lang/String;Ljava/lang/String;)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_GeoLocator_nativeUpdateLocation(JNIEnv *env, jclass cls, jdouble a0, jdouble a1, jfloat a2)
{
    CALL(Void, "nativeUpdateLocation", "(DDF)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_IronSourceAds_IronSourceNotifyEvent(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jint a4, jstring a5, jstring a6)
{
    CALL(Void, "IronSourceNotifyEvent", "(ILjava/lang/String;IIILjava/lang/String;Ljava/lang/String;)V", a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_IronSourceAds_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    CALL(Void, "ReportInternalError", "(II)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_JavaUtils_AdsManagerLog(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    CALL(Void, "AdsManagerLog", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_JavaUtils_AdsManagerLogInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    CALL(Void, "AdsManagerLogInfo", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_JavaUtils_AdsManagerLogWarning(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    CALL(Void, "AdsManagerLogWarning", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_JavaUtils_AdsManagerLogError(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    CALL(Void, "AdsManagerLogError", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", a0, a1, a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_MiniAF_nativeOnChangeGoogleAdId(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeOnChangeGoogleAdId", "()V");
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeInit(JNIEnv *env, jclass cls, jstring a0, jstring a1, jint a2, jboolean a3)
{
    return CALL(Boolean, "nativeInit", "(Ljava/lang/String;Ljava/lang/String;IZ)Z", a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeShowBanner(JNIEnv *env, jclass cls, jstring a0, jint a1, jint a2, jint a3)
{
    CALL(Void, "nativeShowBanner", "(Ljava/lang/String;III)V", a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeShowInterstitial(JNIEnv *env, jclass cls, jstring a0)
{
    CALL(Void, "nativeShowInterstitial", "(Ljava/lang/String;)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeShowIncentivizedAd(JNIEnv *env, jclass cls, jstring a0)
{
    CALL(Void, "nativeShowIncentivizedAd", "(Ljava/lang/String;)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeCheckIncentivizedAdAvailable(JNIEnv *env, jclass cls, jstring a0)
{
    CALL(Void, "nativeCheckIncentivizedAdAvailable", "(Ljava/lang/String;)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeHideBanner(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeHideBanner", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativePause(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativePause", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeResume(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeResume", "()V");
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeOnBackPressed(JNIEnv *env, jclass cls)
{
    return CALL(Boolean, "nativeOnBackPressed", "()Z");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeSetGameLanguage(JNIEnv *env, jclass cls, jint a0)
{
    CALL(Void, "nativeSetGameLanguage", "(I)V", a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeSendPurchaseEvent(JNIEnv *env, jclass cls, jstring a0, jint a1, jfloat a2, jstring a3)
{
    CALL(Void, "nativeSendPurchaseEvent", "(Ljava/lang/String;IFLjava/lang/String;)V", a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeShowMoreFreeGames(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeShowMoreFreeGames", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_PublishingSDK_nativeClose(JNIEnv *env, jclass cls)
{
    CALL(Void, "nativeClose", "()V");
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_UnityAds_UnityAdsNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3, jstring a4, jstring a5)
{
    CALL(Void, "UnityAdsNotifyEvent", "(IIIILjava/lang/String;Ljava/lang/String;)V", a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_UnityAdsManager_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    CALL(Void, "ReportInternalError", "(II)V", a0, a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_UnityAdsManager_UnityAdsNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3, jstring a4, jstring a5)
{
    CALL(Void, "UnityAdsNotifyEvent", "(IIIILjava/lang/String;Ljava/lang/String;)V", a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_Vungle_VungleNotifyEvent(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jint a4, jstring a5, jstring a6)
{
    CALL(Void, "VungleNotifyEvent", "(ILjava/lang/String;IIILjava/lang/String;Ljava/lang/String;)V", a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_VungleAds_VungleNotifyEvent(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jint a4, jstring a5, jstring a6)
{
    CALL(Void, "VungleNotifyEvent", "(ILjava/lang/String;IIILjava/lang/String;Ljava/lang/String;)V", a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_com_solsatra_PublishingSDK_VungleAds_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    CALL(Void, "ReportInternalError", "(II)V", a0, a1);
}
