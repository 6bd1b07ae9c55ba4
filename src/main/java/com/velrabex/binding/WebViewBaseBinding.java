/*
 * Base binding type holding an included ad banner binding, a ProgressBar, a Toolbar and a WebView
 * in public final fields. The constructor only stores the four references, which
 * WebViewActivityBinding supplies from its mapped slots.
 */
package com.velrabex.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, AdBannerBaseBinding adBanner, ProgressBar progressBar, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.adBanner = adBanner;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public final AdBannerBaseBinding adBanner;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;
}
