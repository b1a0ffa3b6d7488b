// Stand-in for the Flutter page-container kit (Flutter is not rebuilt): one open Flutter page.
package com.idlefish.flutterboost.interfaces;

public interface IContainerRecord {
    String uniqueId();
}
