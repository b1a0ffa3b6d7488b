/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.baidu.lbs.services.update;

public class AppNotificationManager$1 {
}
