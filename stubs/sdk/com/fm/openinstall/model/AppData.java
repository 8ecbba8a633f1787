// Stand-in for OpenInstall (not served on Maven Central): install data; channel stays null.
package com.fm.openinstall.model;

public class AppData {

    public String channel;
}
