// Stand-in for the IDE platform's module type.
package com.intellij.openapi.module

interface Module
