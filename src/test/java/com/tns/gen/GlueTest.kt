/*
 * Exercises four generated glue classes whose overrides come from a script through Runtime.extend:
 * an ItemTouchHelper callback, a RecyclerView item-touch listener, a FragmentStateAdapter and a
 * BottomSheet callback. Each test registers an object whose methods match the overrides by name
 * and argument count. It then builds the generated class and drives it through real AndroidX and
 * Material widgets in a Robolectric FragmentActivity. The script objects record into the shared
 * calls list or into test-local lists, and the assertions compare those records with traces worked
 * out from the inputs. Registration must come before construction, since construction binds the
 * instance to the implementation.
 */
package com.tns.gen

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tns.Runtime
import com.tns.gen.androidx.recyclerview.widget.ItemTouchHelper_SimpleCallback_vendor_2_2120239_SimpleCallback
import com.tns.gen.androidx.recyclerview.widget.RecyclerView_OnItemTouchListener
import com.tns.gen.androidx.viewpager2.adapter.FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter
import com.tns.gen.com.google.android.material.bottomsheet.BottomSheetBehavior_BottomSheetCallback_vendor_2_2182801_ChangeStateBottomSheet as ChangeStateBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A plain holder for the TextView rows that shownList's adapter creates.
 */
class Holder(view: View) : RecyclerView.ViewHolder(view)

@RunWith(RobolectricTestRunner::class)
class GlueTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val items = mutableListOf("a", "b", "c")
    private val calls = mutableListOf<String>()

    /**
     * Advances the main looper by one second, which runs the layout passes and any animation
     * frames posted within that time.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun show(view: View) {
        activity.setContentView(view)
        settle()
    }

    /**
     * Builds a vertical list over items, shows it as the activity's content and settles it, so a
     * view holder exists for every row when the tests look them up.
     */
    private fun shownList() = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = object : RecyclerView.Adapter<Holder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(activity))
            override fun onBindViewHolder(holder: Holder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
            override fun getItemCount() = items.size
        }
        show(this)
    }

    @Test
    fun simpleCallbackAnswersFromScript() {
        Runtime.extend(ItemTouchHelper_SimpleCallback_vendor_2_2120239_SimpleCallback::class.java, object {
            fun onMove(list: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                items.add(to.adapterPosition, items.removeAt(from.adapterPosition))
                list.adapter!!.notifyItemMoved(from.adapterPosition, to.adapterPosition)
                return true
            }
            fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                calls += "swiped ${items.removeAt(holder.adapterPosition)} $direction"
            }
            fun isLongPressDragEnabled() = false
            fun isItemViewSwipeEnabled() = true
            fun onSelectedChanged(holder: RecyclerView.ViewHolder?, state: Int) {
                calls += "selected ${holder?.adapterPosition} $state"
            }
        })
        val list = shownList()
        // Drag is allowed only downward and swipe only to the left; the script's answers stand in
        // for the remaining overrides.
        val callback = ItemTouchHelper_SimpleCallback_vendor_2_2120239_SimpleCallback(ItemTouchHelper.DOWN, ItemTouchHelper.LEFT)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(list)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so these
        // !! depend on shownList having settled the list.
        val (first, third) = listOf(0, 2).map { list.findViewHolderForAdapterPosition(it)!! }
        // startDrag makes ItemTouchHelper report the drag through onSelectedChanged, which gives
        // the recorded "selected 0" entry with ACTION_STATE_DRAG.
        helper.startDrag(first)
        // onMove runs with items a, b, c. Removing a from index 0 and inserting it at index 2
        // gives b, c, a, and the adapter is then told that the row moved.
        assertTrue(callback.onMove(list, first, third))
        // After the pending move from 0 to 2, the holder for c reports adapter position 1.
        // onSwiped therefore removes c and leaves b, a.
        callback.onSwiped(third, ItemTouchHelper.LEFT)
        assertEquals(listOf("b", "a"), items)
        assertEquals(listOf("selected 0 ${ItemTouchHelper.ACTION_STATE_DRAG}", "swiped c ${ItemTouchHelper.LEFT}"), calls)
        assertFalse(callback.isLongPressDragEnabled)
        assertTrue(callback.isItemViewSwipeEnabled)
    }

    @Test
    fun itemTouchListenerInterceptsForScript() {
        Runtime.extend(RecyclerView_OnItemTouchListener::class.java, object {
            fun onInterceptTouchEvent(list: RecyclerView, event: MotionEvent): Boolean {
                calls += "intercept ${event.actionMasked}"
                return true
            }
            fun onTouchEvent(list: RecyclerView, event: MotionEvent) {
                calls += "touch ${event.actionMasked}"
            }
        })
        val list = shownList()
        list.addOnItemTouchListener(RecyclerView_OnItemTouchListener())
        // The listener intercepts from the first event, so RecyclerView asks it only once, on
        // ACTION_DOWN (0). That DOWN and the later MOVE (2) and UP (1) then go straight to
        // onTouchEvent, which gives the four expected records.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        assertEquals(listOf("intercept 0", "touch 0", "touch 2", "touch 1"), calls)
    }

    @Test
    fun fragmentPagesComeFromScript() {
        val created = mutableListOf<Fragment>()
        Runtime.extend(FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter::class.java, object {
            fun getItemCount() = 3
            fun createFragment(position: Int) = Fragment().also { created += it }
        })
        val pager = ViewPager2(activity)
        pager.adapter = FragmentStateAdapter_vendor_2_2168065_FragmentPagerAdapter(activity)
        show(pager)
        // Asking for page 5 of 3 is clamped to the last page, index 2.
        pager.setCurrentItem(5, false)
        settle()
        assertEquals(2, pager.currentItem)
        // Every fragment in the activity's manager must be one the script created, in the order of
        // creation.
        assertEquals(created, activity.supportFragmentManager.fragments)
    }

    @Test
    fun bottomSheetCallbackReachesScript() {
        // With no implementation registered yet, construction is expected to fail with
        // IllegalStateException, which is what Runtime.initInstance throws when it finds none.
        assertThrows(IllegalStateException::class.java) { ChangeStateBottomSheet() }
        val sheet = FrameLayout(activity)
        val seen = mutableListOf<Pair<View, Any>>()
        Runtime.extend(ChangeStateBottomSheet::class.java, object {
            fun onStateChanged(view: View, state: Int) { seen += view to state }
            fun onSlide(view: View, offset: Float) { seen += view to offset }
        })
        val behavior = BottomSheetBehavior<View>()
        val parent = CoordinatorLayout(activity)
        // -1 is MATCH_PARENT for the width. The behavior must be set on the layout params so that
        // CoordinatorLayout drives the sheet.
        parent.addView(sheet, CoordinatorLayout.LayoutParams(-1, 400).apply { this.behavior = behavior })
        show(parent)
        // The callback is added only after the sheet is laid out, so the first event it sees comes
        // from the state change below.
        behavior.addBottomSheetCallback(ChangeStateBottomSheet())
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        settle()
        assertTrue(seen.all { it.first === sheet })
        assertEquals(BottomSheetBehavior.STATE_SETTLING, seen.first().second)
        // Expanding passes through STATE_SETTLING first. The last slide then reports offset 1f,
        // fully expanded, just before the final STATE_EXPANDED.
        assertEquals(listOf(1f, BottomSheetBehavior.STATE_EXPANDED), seen.takeLast(2).map { it.second })
    }
}
