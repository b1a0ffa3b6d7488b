// Stand-in for the PHA web-app container (a container, not rebuilt): the splash view shown while a web app starts; an empty view.
package com.taobao.pha.core.phacontainer;

import androidx.fragment.app.Fragment;

public class SplashFragment extends Fragment {
}
