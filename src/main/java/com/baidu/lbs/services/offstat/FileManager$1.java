/*
 * Declares an empty public class with no members.
 */
package com.baidu.lbs.services.offstat;

public class FileManager$1 {
}
