/*
 * No fields or methods; the private constructor keeps the class from being constructed.
 */
package com.sky.sport.coredi;

public final class CoreDiResources {
    private CoreDiResources() {}
}
