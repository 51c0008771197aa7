// Stand-in for the IDE platform's settings panel: a Swing panel whose check boxes are bound to
// properties, read on reset and written on apply.
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JCheckBox
import javax.swing.JPanel
import kotlin.reflect.KMutableProperty0

class DialogPanel : JPanel() {
  internal val bindings = ArrayList<Pair<JCheckBox, KMutableProperty0<Boolean>>>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun isModified() = bindings.any { (box, property) -> box.isSelected != property.get() }

  fun apply() = bindings.forEach { (box, property) -> property.set(box.isSelected) }

  fun reset() = bindings.forEach { (box, property) -> box.isSelected = property.get() }
}
