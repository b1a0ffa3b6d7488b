// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): an activity that gives the splash screen
package io.unicorn.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
