/* Stand-in for the native ad templates of the Google Mobile Ads SDK, not rebuilt here: only the members the app calls. */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
