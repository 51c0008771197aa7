// Stand-in for the IDE platform's application and its write action.
package com.intellij.openapi.application

import java.awt.GraphicsEnvironment

class Application {
  var isHeadlessEnvironment = GraphicsEnvironment.isHeadless()
  var isUnitTestMode = false
  /**
   * A single flag for all threads, unlike the IDE platform's per-thread write lock.
   */
  var isWriteAccessAllowed = false
    private set

  internal fun runWriteAction(action: () -> Unit) {
    val outer = isWriteAccessAllowed
    isWriteAccessAllowed = true
    try {
      action()
    } finally {
      isWriteAccessAllowed = outer
    }
  }
}

object ApplicationManager {
  private val application = Application()

  fun getApplication() = application
}

object WriteAction {
  fun <E : Throwable> run(action: () -> Unit) = ApplicationManager.getApplication().runWriteAction(action)
}
