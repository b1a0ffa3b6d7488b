// Stand-in for the Weex engine abilities (an engine, not rebuilt): the gateway module's call styles.
package com.taobao.android.weex_ability.mtop;

public class MUSMtopModule {
    /** V1 answers every call on the success callback; V2 answers failures on the failure callback. */
    public enum MTOP_VERSION {
        V1, V2
    }
}
