/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.pelbelia.android;

public final class Placeholder {
}
