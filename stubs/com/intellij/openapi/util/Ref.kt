// Stand-in for the IDE platform's mutable reference.
package com.intellij.openapi.util

/**
 * This Ref is empty, unlike the platform's, which holds a value with get and set.
 */
class Ref<T>
