// Stand-in for the IDE platform's record of one registered extension.
package com.intellij.openapi.extensions.impl

class ExtensionComponentAdapter(val implementationClassName: String, val instance: Any)
