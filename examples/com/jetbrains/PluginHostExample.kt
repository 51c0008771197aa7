@file:JvmName("PluginHostExample")

package com.jetbrains

import com.intellij.codeInsight.CodeInsightSettings
import com.intellij.ide.ApplicationInitializedListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Ref
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.impl.DialogBackgroundImageProviderBase
import com.intellij.platform.DirectoryProjectConfigurator
import com.intellij.platform.backend.workspace.workspaceModel
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.usages.impl.UsageGroupingRuleProviderImpl
import com.intellij.usages.rules.UsageGroupingRuleProvider
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileIndexContributor
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileSetRegistrar
import com.jetbrains.clones.languagescope.xml.XmlIndexConfiguration
import java.awt.Container
import java.io.File
import java.lang.reflect.InvocationTargetException
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.border.TitledBorder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.w3c.dom.Element
import org.w3c.dom.NodeList

/** A usage grouping rule provider of another plug-in, which the initial configurator removes. */
class OtherUsageGroupingRuleProvider : UsageGroupingRuleProvider

/**
 * Does the host's part for the plug-in: creates the extensions that plugin.xml names, opens the
 * folder given as the first argument as a project, and runs each extension once.
 */
fun main(args: Array<String>) {
  val point = UsageGroupingRuleProvider.EP_NAME.point
  point.registerExtension(UsageGroupingRuleProviderImpl())
  point.registerExtension(OtherUsageGroupingRuleProvider())
  println("headless: " + ApplicationManager.getApplication().isHeadlessEnvironment)

  val extensions = loadExtensions()
  val folder = File(args.firstOrNull() ?: ".")
  val project = Project(folder.path)
  for (configurator in extensions.filterIsInstance<DirectoryProjectConfigurator>()) {
    configurator.configureProject(project, VirtualFile(folder), Ref(), false)
  }
  val storage = project.workspaceModel.currentSnapshot
  val registrar = object : WorkspaceFileSetRegistrar {
    override fun registerExcludedRoot(excludedRoot: VirtualFileUrl, entity: WorkspaceEntity) {
      println("excluded root: $excludedRoot")
    }
  }
  for (contributor in extensions.filterIsInstance<WorkspaceFileIndexContributor<WorkspaceEntity>>()) {
    storage.entities(contributor.entityClass).forEach { contributor.registerFileSets(it, registrar, storage) }
  }

  for (listener in extensions.filterIsInstance<ApplicationInitializedListener>()) {
    suspend { listener.execute() }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
    println("usage grouping rule providers left: " + point.extensionList.map { it.javaClass.simpleName })
    println("quick-doc auto popup: " + CodeInsightSettings.getInstance().AUTO_POPUP_JAVADOC_INFO)
  }

  for (provider in extensions.filterIsInstance<DialogBackgroundImageProviderBase>()) {
    println("dark background: " + provider.getImageUrl(true))
    println("light background: " + provider.getImageUrl(false))
  }

  for (configurable in extensions.filterIsInstance<Configurable>()) {
    val component = configurable.createComponent()!!
    val boxes = components(component).filterIsInstance<JCheckBox>()
    val title = components(component).map { (it as JComponent).border }.filterIsInstance<TitledBorder>().first().title
    println("settings page ${configurable.getDisplayName()}, group $title: " + boxes.map { "${it.text}=${it.isSelected}" })
    boxes[2].doClick()
    println("clicked ${boxes[2].text}; modified: ${configurable.isModified()}, configuration: ${XmlIndexConfiguration.instance}")
    configurable.apply()
    println("applied; modified: ${configurable.isModified()}, configuration: ${XmlIndexConfiguration.instance}")
    boxes[0].doClick()
    configurable.reset()
    println("clicked ${boxes[0].text} and reset: " + boxes.map { "${it.text}=${it.isSelected}" })
  }
}

/** Creates the extensions named in plugin.xml; one whose constructor says it does not apply is skipped. */
private fun loadExtensions(): List<Any> {
  val xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(object {}.javaClass.getResourceAsStream("/META-INF/plugin.xml"))
  val nodes = XPathFactory.newInstance().newXPath().evaluate("/idea-plugin/extensions/*", xml, XPathConstants.NODESET) as NodeList
  return (0 until nodes.length).map { nodes.item(it) as Element }.mapNotNull { element ->
    val name = element.getAttribute("implementation")
    try {
      Class.forName(name).getDeclaredConstructor().newInstance()
    } catch (e: InvocationTargetException) {
      if (e.cause !is ExtensionNotApplicableException) throw e
      println("${element.tagName} $name: not applicable, skipped")
      null
    }
  }
}

private fun components(component: Container): List<Container> =
  listOf(component) + component.components.flatMap { components(it as Container) }
