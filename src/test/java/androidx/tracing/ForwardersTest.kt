/*
 * Calls the static m members of the classes imported as Trace and Headers with real views,
 * drawables, class loaders, a coroutine cache and a service. Each test then checks the effect on
 * the object it passed. Where a call returns something, the result is compared with what the
 * underlying object reports. Calls without an assertion only have to complete without throwing.
 */
package androidx.tracing

import android.app.Service
import android.graphics.Color
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import net.gotev.uploadservice.UploadService
import okhttp3.`Headers$$ExternalSyntheticApiModelOutline0` as Headers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nativescript.widgets.BoxShadowDrawable
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.tracing.`Trace$$ExternalSyntheticApiModelOutline0` as Trace

@RunWith(RobolectricTestRunner::class)
class ForwardersTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun traceForwardersReachTheirMembers() {
        val drawer = DrawerLayout(activity)
        activity.setContentView(drawer)
        // Idling runs the pending layout pass, so the drawer is attached and has root insets to
        // compare.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(drawer.rootWindowInsets)
        assertEquals(drawer.rootWindowInsets, Trace.m(drawer))

        val region = Region(0, 0, 10, 10)
        val info = Trace.m(mapOf(region to View(activity)))
        // The single map entry is expected back as the region at index 0.
        assertEquals(region, info.getRegionAt(0))

        val editorInfo = EditorInfo()
        val types = arrayOf("image/png")
        Trace.m(editorInfo, types)
        // assertSame requires the very array to be stored, not a copy of it.
        assertSame(types, editorInfo.contentMimeTypes)

        val pager = ViewPager2(activity)
        // No assertion here; the call only has to complete without throwing.
        Trace.m(pager, activity, intArrayOf(), null, activity.obtainStyledAttributes(intArrayOf()), 0, 0)

        // Material widgets check for a MaterialComponents theme when constructed and throw without
        // one, hence the themed wrapper for both bars.
        val material = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val appBar = AppBarLayout(material)
        Trace.m(appBar, true)
        assertTrue(appBar.isKeyboardNavigationCluster)

        val parent = javaClass.classLoader
        // The path names no file; only the parent of the returned loader is checked.
        assertSame(parent, Trace.m("/nonexistent.dex", parent).parent)

        val bottomAppBar = BottomAppBar(material)
        Trace.`m$1`(bottomAppBar, Color.RED)
        Trace.m(bottomAppBar, Color.BLUE)
        Trace.m()
    }

    @Test
    fun headersForwardersReachTheirMembers() {
        val box = BoxShadowDrawable(ColorDrawable(Color.WHITE), IntArray(12))
        val layer = ColorDrawable(Color.BLACK)
        val index = Headers.m(box, layer)
        assertSame(layer, box.getDrawable(index))

        val cacheClass = Class.forName("kotlinx.coroutines.internal.ClassValueCtorCache")
        fun field(name: String, of: Any?) = cacheClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        // Reads the static INSTANCE of the coroutines library's internal constructor cache, then
        // that instance's cache field. isAccessible lets get() read fields that are not public.
        val cache = field("cache", field("INSTANCE", null))
        @Suppress("UNCHECKED_CAST")
        val constructor = Headers.m(cache as ClassValue<*>, IllegalStateException::class.java) as (Throwable) -> Throwable?
        val cause = IllegalStateException("boom")
        // The returned function may give null, and !! turns a null into a test failure here. The
        // assertion expects a new exception of the same class, with the original as its cause and
        // the same message.
        val copy = constructor(cause)!!
        assertEquals(listOf(IllegalStateException::class.java, cause, "boom"), listOf(copy.javaClass, copy.cause, copy.message))

        val failure = Headers.m("a", "b", "denied")
        assertEquals(listOf("a", "b", "denied"), listOf(failure.file, failure.otherFile, failure.reason))
        // m_2 is checked with a null otherFile, which must come back unchanged.
        val missing = Headers.m_2("c", null, "gone")
        assertEquals(listOf("c", null, "gone"), listOf(missing.file, missing.otherFile, missing.reason))
        Headers.m()

        val service = Robolectric.buildService(UploadService::class.java).create().get()
        Headers.m(service, Service.STOP_FOREGROUND_REMOVE)
        // The shadow must record both that the foreground state ended and that its notification is
        // to be removed, as STOP_FOREGROUND_REMOVE asks.
        assertTrue(shadowOf(service).isForegroundStopped && shadowOf(service).notificationShouldRemoved)
    }
}
