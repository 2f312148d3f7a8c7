/*
 * Holds the shared screen metrics and layout state used to place banner and native ad views, plus
 * small helpers and JNI logging. Init reads the display once and derives density, pixel size, a
 * phone-or-tablet flag and a zoom factor, then builds both sets of layout parameters. Everything
 * else reads these static fields, so before Init they hold defaults: density 1, 0 by 0 pixels, 160
 * dpi, phone. Banner placement flows from SetBannerPositionAndAnchor into SetupLayoutParams and
 * SetupBannerDimensions, and ApplyCorrection scales the view afterwards. SetNativeSettings
 * inflates a native layout by name and caches its child views, and SetupNativeLayoutParams clamps
 * its position to the screen.
 */
package com.solsatra.PublishingSDK;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class JavaUtils
{
    /**
     * Null until SetupLayoutParams first runs; every assignment is a RelativeLayout.LayoutParams,
     * which is why it is cast back there.
     */
    static ViewGroup.LayoutParams bannerLayoutParams = null;
    static RelativeLayout.LayoutParams nativeLayoutParams = null;
    static View nativeAdView = null;

    static boolean isPhone = true;
    static int banner_width = 0;
    static int banner_height = 0;

    static int _positionX = 0;
    static int _positionY = 0;
    /**
     * The default anchor 3 puts the banner at the bottom, horizontally centered; see the anchor
     * map in SetupLayoutParams.
     */
    static int _anchor = 3;

    static float density = 1.0f;

    static int _native_pos_x = 0;
    static int _native_pos_y = 0;
    static int _native_size_x = 0;
    static int _native_size_y = 0;
    static String _native_layout_name = null;

    static int displayWidthPx = 0;
    static int displayHeightPx = 0;
    static int displayDpi = 160;

    /**
     * Physical screen size in 160-dpi units (inches times displayDpiRef), set by Init.
     */
    static float realScreenHeightDpi = 1.0f;
    static float realScreenWidthDpi = 1.0f;

    /**
     * Ratio of the configured dp size to the physical dp size; 1.0 means ApplyCorrection leaves
     * the banner at its own size.
     */
    static float zoomFactor = 1.0f;

    static ImageView nativeAdIcon = null;
    static FrameLayout nativeAdFavIcon = null;
    static TextView nativeAdTitle = null;
    static TextView nativeAdBody = null;
    static TextView nativeAdSocialContext = null;
    static Button nativeAdCallToAction = null;
    static View nativeMediaView = null;
    static Button closeAdButton = null;

    /**
     * True only when the inflated native layout actually contains a close_button view.
     */
    static boolean hasCloseButton = false;

    static final int displayDpiRef = 160;
    static Typeface customFont = null;

    static void Init()
    {
        // Without mainActivity the metrics keep their defaults, yet the layout params below are
        // still built, giving a 320 by 50 phone banner at density 1.
        if (AdsManager.mainActivity != null)
        {
            Display display = AdsManager.mainActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            density = metrics.density;
            displayDpi = metrics.densityDpi;

            // getRealSize gives the full panel including system bar areas; the older getWidth and
            // getHeight may report only the area available to the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                Point realSize = new Point();
                display.getRealSize(realSize);
                displayWidthPx = realSize.x;
                displayHeightPx = realSize.y;
            }
            else
            {
                displayWidthPx = display.getWidth();
                displayHeightPx = display.getHeight();
            }

            // Back-of-the-envelope: a squared physical diagonal of 48 square inches (about 7 inches) or more is a tablet
            float widthInches = displayWidthPx / metrics.xdpi;
            // Example: 1080 by 1920 pixels at 480 dpi on both axes gives 2.25 by 4 inches, a
            // squared diagonal of 21.06, so isPhone is true.
            float heightInches = displayHeightPx / metrics.ydpi;
            isPhone = (widthInches * widthInches) + (heightInches * heightInches) < 48.0f;

            // Same example: 2.25 and 4 inches become 360 and 640 units.
            realScreenWidthDpi = widthInches * displayDpiRef;
            realScreenHeightDpi = heightInches * displayDpiRef;

            // Zoom factor from the ratio between the configured size in dp and the physical size in dp
            // (height in landscape, width in portrait)
            if (AdsManager.mainActivity.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE)
            {
                zoomFactor = AdsManager.mainActivity.getResources().getConfiguration().screenHeightDp / realScreenHeightDpi;
            }
            else
            {
                // Example: a portrait screen 360 units wide that reports screenWidthDp 360 gives
                // zoom 1.0; if screenWidthDp is 300, zoom becomes about 0.83 and banners are
                // shrunk to match.
                zoomFactor = AdsManager.mainActivity.getResources().getConfiguration().screenWidthDp / realScreenWidthDpi;
            }
        }
        SetupLayoutParams();
        SetupNativeLayoutParams();
    }

    /**
     * Clears the cached native child views and position so a new layout starts empty; nativeAdView
     * and customFont are not touched, so they keep their last values.
     */
    static void ResetNativeSettings()
    {
        _native_pos_x = 0;
        _native_pos_y = 0;
        _native_size_x = 0;
        _native_size_y = 0;
        _native_layout_name = "";
        nativeAdIcon = null;
        nativeAdFavIcon = null;
        nativeAdTitle = null;
        nativeAdBody = null;
        nativeAdSocialContext = null;
        nativeAdCallToAction = null;
        nativeMediaView = null;
        closeAdButton = null;

        hasCloseButton = false;
    }

    /**
     * Moves the native view without inflating it again; the stored size is kept, and the new
     * position is clamped again by SetupNativeLayoutParams.
     */
    static void ChangeNativePosition(int posX, int posY)
    {
        _native_pos_x = posX;
        _native_pos_y = posY;
        SetupNativeLayoutParams();
    }

    /**
     * Inflates the native ad view from the given layout and looks up its child views.
     * @param sizeX width of the native ad view
     * @param sizeY height of the native ad view
     * @param posX horizontal position of the native ad view
     * @param posY vertical position of the native ad view
     * @param layoutStr layout string name, read from config file
     * @param fontDescription custom font, read from config file
     * @return true if the layout was found and inflated
     */
    static boolean SetNativeSettings(int sizeX, int sizeY, int posX, int posY, String layoutStr, String fontDescription)
    {
        // Reset first so that child views found for an earlier layout cannot survive when the new
        // layout lacks them.
        ResetNativeSettings();

        _native_pos_x = posX;
        _native_pos_y = posY;
        _native_size_x = sizeX;
        _native_size_y = sizeY;

        _native_layout_name = layoutStr;

        // An empty description keeps whatever customFont an earlier call loaded. Otherwise the
        // asset path is tried first and a file path second, and if both throw, customFont keeps
        // its previous value.
        if(!"".equals(fontDescription)) {
            try {
                customFont = Typeface.createFromAsset(AdsManager.mainActivity.getResources().getAssets(), fontDescription);
            } catch (Exception exception) {
                JavaUtils.AdsManagerLogInfo("JavaUtils.java", "SetNativeSettings", "Custom font loading failed using createFromAsset");
                try {
                    customFont = Typeface.createFromFile(fontDescription);
                } catch (Exception exception2) {
                    JavaUtils.AdsManagerLogInfo("JavaUtils.java", "SetNativeSettings", "Custom font loading failed using createFromFile");
                }
            }
        }

        // getIdentifier returns 0 when no layout of that name exists in the app package; on that
        // path nativeAdView still holds the view from any earlier call, and false is returned.
        int m_layoutId = AdsManager.mainActivity.getResources().getIdentifier(_native_layout_name, "layout", AdsManager.mainActivity.getPackageName());
        if(m_layoutId != 0){
            // Inflating against parentViewGroup with attachToRoot false applies that parent's
            // layout attributes without adding the view to it.
            nativeAdView = AdsManager.mainActivity.getLayoutInflater().inflate(m_layoutId, AdsManager.parentViewGroup , false);
        }
        else{
            AdsManagerLogError("JavaUtils.java", "SetNativeSetting ", String.format("Layout %s was not found. Check AdsManager_config", _native_layout_name));
            return  false;
        }

        // Ids are resolved by name across the whole package, so a nonzero id does not prove that
        // the inflated layout contains that view: findViewById may give null.
        int m_id_native_ad_icon = AdsManager.mainActivity.getResources().getIdentifier("native_ad_icon", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_small_icon = AdsManager.mainActivity.getResources().getIdentifier("native_ad_small_icon", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_title = AdsManager.mainActivity.getResources().getIdentifier("native_ad_title", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_body = AdsManager.mainActivity.getResources().getIdentifier("native_ad_body", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_social_context = AdsManager.mainActivity.getResources().getIdentifier("native_ad_social_context", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_call_to_action = AdsManager.mainActivity.getResources().getIdentifier("native_ad_call_to_action", "id", AdsManager.mainActivity.getPackageName());

        int m_id_native_ad_media = AdsManager.mainActivity.getResources().getIdentifier("native_ad_media", "id", AdsManager.mainActivity.getPackageName());

        int m_id_close_button = AdsManager.mainActivity.getResources().getIdentifier("close_button", "id", AdsManager.mainActivity.getPackageName());

        if(m_id_native_ad_icon != 0)
            nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        if(m_id_native_ad_small_icon != 0)
            nativeAdFavIcon = nativeAdView.findViewById(R.id.native_ad_small_icon);
        if(m_id_native_ad_title != 0) {
            nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
            if (nativeAdTitle != null)
                nativeAdTitle.setTypeface(customFont);
        }
        if(m_id_native_ad_body != 0) {
            nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
            if (nativeAdBody != null)
                nativeAdBody.setTypeface(customFont);
        }
        if(m_id_native_ad_social_context != 0)
            nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        if(m_id_native_ad_call_to_action != 0) {
            nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
            if (nativeAdCallToAction != null)
                nativeAdCallToAction.setTypeface(customFont);
        }
        if(m_id_native_ad_media != 0)
            nativeMediaView = nativeAdView.findViewById(R.id.native_ad_media);
        // hasCloseButton depends on actually finding the view, not only on the id existing, so a
        // layout without close_button leaves it false.
        if(m_id_close_button!= 0) {
            closeAdButton = nativeAdView.findViewById(R.id.close_button);
            if (closeAdButton!= null)
                hasCloseButton = true;
        }

        // Create layout for postioning
        SetupNativeLayoutParams();

        // True means only that the layout was inflated; any child view may still be null, and
        // callers must check each one before use.
        return true;
    }

    static void SetupNativeLayoutParams()
    {
        // The size comes from the last SetNativeSettings call and is used as pixels; before any
        // such call it is 0 by 0.
        nativeLayoutParams = new RelativeLayout.LayoutParams(_native_size_x, _native_size_y);

        nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // Ensure the native view does not appear outside the screen limits
        int finalX = Math.min(_native_pos_x, displayWidthPx - _native_size_x);
        // Only the right and bottom edges are clamped. Example: a display 1080 wide, size 400 and
        // posX 900 give min(900, 680) = 680, so the view ends at 1080. A negative position, or a
        // size wider than the display, still gives a negative margin, as does any positive size
        // while the display size is still 0.
        int finalY = Math.min(_native_pos_y, displayHeightPx - _native_size_y);
        nativeLayoutParams.setMargins(finalX, finalY, 0, 0);
    }


    /**
     * Stores the placement and rebuilds bannerLayoutParams at once, so the next banner shown uses
     * it.
     */
    static void SetBannerPositionAndAnchor(int posX, int posY, int anchor)
    {
        _positionX = posX;
        _positionY = posY;
        _anchor = anchor;
        SetupLayoutParams();
    }

    static void SetupLayoutParams()
    {
        // Banner dimensions are recomputed on every call so they follow the density and isPhone
        // values set by Init.
        SetupBannerDimensions();
        int[] align = new int[2]; // The two alignment rules applied to the banner

        // Anchors on the screen:
        // 012
        // 7 86
        // 345

        align[0] = RelativeLayout.CENTER_HORIZONTAL;
        align[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;

        switch (_anchor)
        {
            case 0: //positions the banner to the top left corner of the screen
                align[0] = RelativeLayout.ALIGN_PARENT_TOP;
                align[1] = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case 1: //positions the banner to the top right corner of the screen
                align[0] = RelativeLayout.ALIGN_PARENT_TOP;
                align[1] = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case 2: //positions the banner to the top of the screen
                align[0] = RelativeLayout.ALIGN_PARENT_TOP;
                align[1] = RelativeLayout.CENTER_HORIZONTAL;
                break;
            case 3: //positions the banner to the bottom of the screen
                align[0] = RelativeLayout.CENTER_HORIZONTAL;
                align[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case 4: //positions the banner to the bottom left corner of the screen
                align[0] = RelativeLayout.ALIGN_PARENT_LEFT;
                align[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case 5: //positions the banner to the bottom right corner of the screen
                align[0] = RelativeLayout.ALIGN_PARENT_RIGHT;
                align[1] = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case 6: //positions the banner to the right side of the screen, vertically centered
                align[0] = RelativeLayout.CENTER_VERTICAL;
                align[1] = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case 7: //positions the banner to the left side of the screen, vertically centered
                align[0] = RelativeLayout.CENTER_VERTICAL;
                align[1] = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case 8: //positions the banner to the center of the screen
                align[0] = RelativeLayout.CENTER_VERTICAL;
                align[1] = RelativeLayout.CENTER_HORIZONTAL;
                break;
            // Anchors outside 0 to 8 keep the bottom-center defaults set above.
            default:
                break;
        }

        bannerLayoutParams = new RelativeLayout.LayoutParams(banner_width, banner_height);

        ((RelativeLayout.LayoutParams)bannerLayoutParams).addRule(align[0]);
        ((RelativeLayout.LayoutParams)bannerLayoutParams).addRule(align[1]);
        ((RelativeLayout.LayoutParams)bannerLayoutParams).setMargins(_positionX >= 0 ? _positionX : 0,
                _positionY >= 0 ? _positionY : 0,
                _positionX < 0 ? -_positionX : 0,
                _positionY < 0 ? -_positionY : 0);
    }

    static void ApplyCorrection(View bannerView)
    {
        // Below Android 6.0 the banner is left unscaled, so zoomFactor has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Scale the view by the zoom factor and translate it so it stays at its anchor.

            bannerView.setScaleX(zoomFactor);
            bannerView.setScaleY(zoomFactor);
            // With the default pivot at the view's center, scaling moves each edge inward by half
            // the size change, and the translations below undo that for the anchored edges.
            // Example: zoom 0.8 and width 640 give scaleDiffH 64, so a top-left banner is shifted
            // 64 px left. A zoom above 1 makes the differences negative and reverses the shifts.
            float scaleDiffH = (1.0f - zoomFactor) * banner_width / 2;
            float scaleDiffV = (1.0f - zoomFactor) * banner_height / 2;
            switch (_anchor)
            {
                case 0: // Top-Left
                    bannerView.setTranslationX(-scaleDiffH);
                    bannerView.setTranslationY(-scaleDiffV);
                    break;
                case 1: // Top-Right
                    bannerView.setTranslationX(scaleDiffH);
                    bannerView.setTranslationY(-scaleDiffV);
                    break;
                case 2: // HCentered, Top
                    bannerView.setTranslationX(0);
                    bannerView.setTranslationY(-scaleDiffV);
                    break;
                case 3: // HCentered, Bottom
                    bannerView.setTranslationX(0);
                    bannerView.setTranslationY(scaleDiffV);
                    break;
                case 4: // Bottom-Left
                    bannerView.setTranslationX(-scaleDiffH);
                    bannerView.setTranslationY(scaleDiffV);
                    break;
                case 5: // Bottom-Right
                    bannerView.setTranslationX(scaleDiffH);
                    bannerView.setTranslationY(scaleDiffV);
                    break;
                case 6: // Right, Center
                    bannerView.setTranslationX(scaleDiffH);
                    bannerView.setTranslationY(0);
                    break;
                case 7: // Left, Center
                    bannerView.setTranslationX(-scaleDiffH);
                    bannerView.setTranslationY(0);
                    break;
                case 8: // Dead Center
                    bannerView.setTranslationX(0);
                    bannerView.setTranslationY(0);
                    break;
                default:
                    break;
            }
        }
    }

    /** Banner dimensions in pixels: the size in dp multiplied by the display density.
     */
    static void SetupBannerDimensions()
    {
        if (isPhone)
        {
            // Phone sized
            banner_width = (int)(density * 320);
            // Casts truncate: density 2.0 gives a 640 by 100 phone banner, density 1.5 a 1092 by
            // 135 tablet banner, and density 2.625 an 840 by 131 phone banner.
            banner_height = (int)(density * 50);
        }
        else
        {
            // Tablet sized
            banner_width = (int)(density * 728);
            banner_height = (int)(density * 90);
        }
    }

    static void RemoveViewFromParent(View removeView)
    {
        ViewParent parent = removeView.getParent();
        // A view with no parent gives null, which fails instanceof, so the call does nothing.
        if (parent instanceof ViewManager)
        {
            ViewManager parentViewManager = ((ViewManager)parent);
            parentViewManager.removeView(removeView);
        }
    }

    static int GetBannerWidth()
    {
        // Computes the size on demand when no setup has run yet; once computed at a density of 1
        // or more the width is nonzero, so later calls reuse the cached value.
        if (banner_width == 0)
        {
            SetupBannerDimensions();
        }
        return banner_width;
    }

    static int GetBannerHeight()
    {
        if (banner_height == 0)
        {
            SetupBannerDimensions();
        }
        return banner_height;
    }

    static int DipToPx(int dipValue)
    {
        // Multiplying before dividing keeps integer precision: 480 dpi and 50 dip give 24000 / 160
        // = 150. The result truncates, so 420 dpi and 1 dip give 2.
        return (displayDpi * dipValue) / displayDpiRef;
    }

    static void LogAdvertisingId()
    {
        if (AdsManager.mainActivity != null)
        {
            // getAdvertisingIdInfo blocks and may not be called on the main thread, so the lookup
            // runs on a new thread; each failure is logged and ends the thread without a result.
            new Thread()
            {
                @Override
                public void run() {
                    AdvertisingIdClient.Info adInfo;
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdsManager.mainActivity.getApplicationContext());
                    } catch (GooglePlayServicesNotAvailableException e) {
                        JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Google Play services are not available");
                        return;
                    } catch (GooglePlayServicesRepairableException e) {
                        JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Google Play services error " + e.getConnectionStatusCode());
                        return;
                    } catch (IOException e) {
                        JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Unrecoverable error connecting to Google Play services.");
                        return;
                    }

                    String advertisingId = "";
                    try {
                        if (adInfo != null) {
                            advertisingId = adInfo.getId();
                        } else {
                            JavaUtils.AdsManagerLogWarning("JavaUtils.java", "LogAdvertisingI ", "The AdvertisingIdClient is null");
                            return;
                        }
                    } catch (NullPointerException e) {
                        JavaUtils.AdsManagerLogError("JavaUtils.java", "LogAdvertisingId", "Error on getId");
                        return;
                    }
                    JavaUtils.AdsManagerLog("JavaUtils.java", "LogAdvertisingId", "Advertising id is " + advertisingId);
                }
            }.start();
        }
    }

    // _________ JNI CALLS _________
    static native void AdsManagerLog(String sourceFile, String method, String message);
    static native void AdsManagerLogInfo(String sourceFile, String method, String message);
    static native void AdsManagerLogWarning(String sourceFile, String method, String message);
    static native void AdsManagerLogError(String sourceFile, String method, String message);
}
