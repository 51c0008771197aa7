// Stand-in for the IDE platform's extension that runs once the application has started.
package com.intellij.ide

interface ApplicationInitializedListener {
  suspend fun execute()
}
