/*
 * Contract for objects that turn themselves into an Android Bundle.
 */
package com.valravel.ebai.rnrouter.params;

import android.os.Bundle;

public interface IBundleSource {

    Bundle toBundle();

}
