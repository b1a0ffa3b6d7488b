/*
 * Lazily creates the single IconComponent that DisplayIconNode uses as the pool key for
 * IconDrawables.
 */
package com.lorrezo.android.mist.flex.node.icon;

import com.lorrezo.android.mist.flex.node.pool.Component;

public class IconComponent extends Component {

    private static volatile IconComponent instance;

    private IconComponent() {

    }

    public static IconComponent get() {
        // Every call takes the class lock, so at most one instance is ever created.
        synchronized (IconComponent.class) {
            if (instance == null) {
                synchronized (IconComponent.class) {
                    if (instance == null) {
                        instance = new IconComponent();
                    }
                }
            }
            return instance;
        }
    }

}
