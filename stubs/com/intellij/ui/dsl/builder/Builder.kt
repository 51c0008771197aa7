// Stand-in for the IDE platform's UI builder: panels of rows of plain Swing components.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JPanel
import kotlin.reflect.KMutableProperty0

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  Panel(dialogPanel, dialogPanel).init()
  return dialogPanel
}

class Panel internal constructor(private val dialogPanel: DialogPanel, private val container: JComponent) {
  fun buttonsGroup(title: String, init: Panel.() -> Unit) {
    val group = JPanel()
    group.layout = BoxLayout(group, BoxLayout.Y_AXIS)
    group.border = BorderFactory.createTitledBorder(title)
    container.add(group)
    Panel(dialogPanel, group).init()
  }

  fun row(init: Row.() -> Unit) = Row(dialogPanel, container).init()
}

class Row internal constructor(private val dialogPanel: DialogPanel, private val container: JComponent) {
  fun checkBox(text: String): Cell<JCheckBox> = Cell(JCheckBox(text), dialogPanel).also { container.add(it.component) }
}

class Cell<T : JComponent> internal constructor(val component: T, internal val dialogPanel: DialogPanel)

/** The box shows the property's value now, and on each reset; apply writes it back. */
fun Cell<JCheckBox>.bindSelected(property: KMutableProperty0<Boolean>): Cell<JCheckBox> {
  component.isSelected = property.get()
  dialogPanel.bindings.add(component to property)
  return this
}
