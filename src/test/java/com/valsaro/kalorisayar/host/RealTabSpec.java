package com.valsaro.kalorisayar.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host shim: replaces Robolectric's fake TabSpec, so tabs keep their indicator views. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
