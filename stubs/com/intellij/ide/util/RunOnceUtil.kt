// Stand-in for the IDE platform's run-once utility. The ids that have run are kept in the file
// run-once.txt of the host's configuration folder: the system property host.config.dir, or
// .plugin-host in the user's home folder.
package com.intellij.ide.util

import java.io.File

object RunOnceUtil {
  /**
   * Unlike the platform's RunOnceUtil, which keeps the ids in application properties and returns
   * whether it ran, this one writes a text file and returns nothing.
   */
  fun runOnceForApp(id: String, activity: () -> Unit) {
    val file = File(System.getProperty("host.config.dir", System.getProperty("user.home") + "/.plugin-host"), "run-once.txt")
    if (file.exists() && id in file.readLines()) return
    activity()
    file.parentFile.mkdirs()
    file.appendText(id + "\n")
  }
}
