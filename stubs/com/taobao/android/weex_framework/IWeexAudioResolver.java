// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): plays the audio a page asks for
package com.taobao.android.weex_framework;

public interface IWeexAudioResolver {
}
