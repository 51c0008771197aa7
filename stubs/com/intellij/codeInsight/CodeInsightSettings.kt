// Stand-in for the IDE platform's code insight settings, with the one option the plug-in sets.
package com.intellij.codeInsight

class CodeInsightSettings {
  @JvmField
  var AUTO_POPUP_JAVADOC_INFO = false

  companion object {
    private val instance = CodeInsightSettings()

    fun getInstance() = instance
  }
}
