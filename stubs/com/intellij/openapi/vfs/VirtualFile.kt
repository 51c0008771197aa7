// Stand-in for the IDE platform's virtual file, over a real file or folder.
package com.intellij.openapi.vfs

import java.io.File

class VirtualFile(file: File) {
  val url = "file://" + file.absoluteFile.normalize().invariantSeparatorsPath
}
