/*
 * Exercises the WebStorm plug-in's extensions: the folder configurator with the exclude
 * contributor, the exclude entity helpers, the initial configurator, the dialog background
 * provider and the extension list in plugin.xml. The application, the extension points and
 * CodeInsightSettings are single shared instances. So state set by one test stays for the next
 * unless restore puts it back.
 */
package com.jetbrains.webstorm

import com.intellij.codeInsight.CodeInsightSettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Ref
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.workspace.workspaceModel
import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager
import com.intellij.usages.impl.UsageGroupingRuleProviderImpl
import com.intellij.usages.rules.UsageGroupingRuleProvider
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileSetRegistrar
import java.io.File
import java.nio.file.Path
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class WebStormPluginTest {
  private val application = ApplicationManager.getApplication()

  /**
   * Runs after each test and resets the shared application flags and the config folder property
   * that some tests change.
   */
  @AfterEach
  fun restore() {
    application.isHeadlessEnvironment = true
    application.isUnitTestMode = false
    System.clearProperty("host.config.dir")
  }

  @Test
  fun `opening a folder excludes its temp folders with the entity as owner`(@TempDir dir: File) {
    val project = Project(dir.path)
    WebStormProjectConfigurator().configureProject(project, VirtualFile(dir), Ref(), false)
    // Any write action the configurator used must be closed again by the time it returns.
    assertFalse(application.isWriteAccessAllowed)
    val storage = project.workspaceModel.currentSnapshot
    val excluded = ArrayList<Pair<VirtualFileUrl, WorkspaceEntity>>()
    val registrar = object : WorkspaceFileSetRegistrar {
      override fun registerExcludedRoot(excludedRoot: VirtualFileUrl, entity: WorkspaceEntity) {
        excluded.add(excludedRoot to entity)
      }
    }
    val contributor = WebStormExcludeFileIndexContributor()
    // Storage gives entities in the order they were added, so the expected order temp, .tmp, tmp
    // is the order in which the configurator added them.
    storage.entities(contributor.entityClass).forEach { contributor.registerFileSets(it, registrar, storage) }
    val base = VirtualFile(dir).url
    assertEquals(listOf("$base/temp", "$base/.tmp", "$base/tmp"), excluded.map { it.first.url })
    // The URL manager hands out one instance per URL. So assertSame checks that the contributor
    // registers the entity's own root object.
    excluded.forEach { (root, owner) -> assertSame(root, (owner as WebStormExcludeEntity).root) }
    assertSame(WebStormExcludeEntitySource, excluded[0].second.entitySource)
  }

  @Test
  fun `the workspace model changes only in a write action`(@TempDir dir: File) {
    assertThrows(IllegalStateException::class.java) {
      // updateProjectModel fails its check with IllegalStateException when no write action is
      // open.
      Project(dir.path).workspaceModel.updateProjectModel("outside") {}
    }
  }

  @Test
  fun `entities are created with init after root and source, and modified in storage`() {
    val urls = VirtualFileUrlManager()
    val other = object : EntitySource {}
    // The init block runs after root and source are set, so it can read root and replace the
    // source.
    val builder = createWebStormExcludeEntity(urls.getOrCreateFromUrl("file:///a"), WebStormExcludeEntitySource) {
      assertEquals("file:///a", root.url)
      entitySource = other
    }
    val storage = MutableEntityStorage()
    val entity = storage.addEntity(builder)
    assertSame(other, entity.entitySource)
    val modified = storage.modifyWebStormExcludeEntity(entity) { root = root.append("b") }
    assertEquals("file:///a/b", modified.root.url)
    assertEquals("file:///a", entity.root.url)
    assertEquals(listOf(modified), storage.entities(WebStormExcludeEntity::class.java).toList())
  }

  @Test
  fun `the initial configurator is skipped in a headless environment`() {
    application.isHeadlessEnvironment = true
    // Throwing from the constructor tells the host to skip this extension.
    assertThrows(ExtensionNotApplicableException::class.java) { WebStormInitialConfigurator() }
  }

  @Test
  fun `first start keeps the default grouping provider and sets the popup option once`(@TempDir config: Path) {
    // A fresh temp folder holds the run-once record, so each run starts with nothing recorded.
    System.setProperty("host.config.dir", config.toString())
    application.isHeadlessEnvironment = false
    val point = UsageGroupingRuleProvider.EP_NAME.point
    point.registerExtension(UsageGroupingRuleProviderImpl())
    point.registerExtension(object : UsageGroupingRuleProvider {})
    val settings = CodeInsightSettings.getInstance()
    settings.AUTO_POPUP_JAVADOC_INFO = false

    application.isUnitTestMode = true
    start()
    // Only the default provider is left after start, even in unit test mode, where the popup
    // option stays off.
    assertEquals(listOf(UsageGroupingRuleProviderImpl::class.java), point.extensionList.map { it.javaClass })
    assertFalse(settings.AUTO_POPUP_JAVADOC_INFO)

    // The first start outside test mode turns the option on. The third start leaves it off, so it
    // is set only once.
    application.isUnitTestMode = false
    start()
    assertTrue(settings.AUTO_POPUP_JAVADOC_INFO)
    settings.AUTO_POPUP_JAVADOC_INFO = false
    start()
    assertFalse(settings.AUTO_POPUP_JAVADOC_INFO)
  }

  private fun start() {
    // Starts execute on the calling thread. getOrThrow rethrows any failure, so a failure in
    // execute fails the test.
    suspend { WebStormInitialConfigurator().execute() }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
  }

  @Test
  fun `dialog backgrounds and every extension in plugin xml are there`() {
    val provider = WebStormDialogBackgroundImageProvider()
    assertTrue(provider.getImageUrl(true)!!.path.endsWith("/gradientBackground-dark.svg"))
    assertTrue(provider.getImageUrl(false)!!.path.endsWith("/gradientBackground-light.svg"))
    val xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(javaClass.getResourceAsStream("/META-INF/plugin.xml"))
    // Takes the element children of the first extensions element and reads each one's
    // implementation attribute. Class.forName throws if a named class is not found.
    val names = xml.getElementsByTagName("extensions").item(0).childNodes.let { nodes ->
      (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<org.w3c.dom.Element>().map { it.getAttribute("implementation") }
    }
    assertEquals(5, names.size)
    names.forEach { assertNotNull(Class.forName(it).getDeclaredConstructor()) }
  }
}
