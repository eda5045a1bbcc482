/*
 * An empty final class that declares no constants, fields or methods.
 */
package com.cmic.sso.sdk.helper;

public final class SdkConstants {
}
