// Stand-in for the PHA web-app container (a container, not rebuilt): the fragment that hosts a web app.
package com.taobao.pha.core.ui.fragment;

import androidx.fragment.app.Fragment;

public class AppFragment extends Fragment {
}
