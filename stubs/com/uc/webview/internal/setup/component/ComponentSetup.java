// Stand-in for the UC web view engine (a renderer, not rebuilt): the set-up of a downloadable engine
// component; components install under its root folder.
package com.uc.webview.internal.setup.component;

import java.io.File;

public class ComponentSetup {
    public File rootDir;
}
