// Stand-in for OpenInstall (not served on Maven Central): the error type of the install
// listener; the stand-in never reports one.
package com.fm.openinstall.model;

public class Error {
}
