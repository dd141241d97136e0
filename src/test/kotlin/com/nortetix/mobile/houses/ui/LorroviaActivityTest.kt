/*
 * Robolectric tests of the feedback form screen. Each test builds LorroviaActivity, waits for the
 * form's text field to appear, then fills it and clicks its button through send. They then check
 * that the activity finishes and that the Lorrovia SDK recorded what was sent. Views are found by
 * type through a depth-first walk of the view tree, because the form's own views are looked up by
 * class rather than by id. One test relies on the order of lifecycle calls: a stopped form ignores
 * a send until it is restarted and resumed.
 */
package com.nortetix.mobile.houses.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.lorrovia.sdk.ubform.Lorrovia
import com.nortetix.mobile.houses.R
import com.nortetix.mobile.houses.ui.overview.information.openInformationTab
import com.nortetix.mobile.houses.ui.overview.information.tapInformationRow
import com.nortetix.mobile.houses.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LorroviaActivityTest {

    @Test
    fun sharedFeedbackIsKeptAndSendingClosesTheForm() {
        // The intent is the one produced by tapping the share-feedback row on the information tab,
        // so the form opens with whatever extras that row puts in.
        val intent = tapInformationRow(openInformationTab(), R.id.settings_share_feedback)
        val controller = Robolectric.buildActivity(LorroviaActivity::class.java, intent).setup()
        val activity = controller.get()
        send(activity, "Please add the harbour houses")
        // The activity is only destroyed after it has started finishing, so the stored feedback is
        // read from a form that completed its send.
        waitUntil(message = "the form to close") { activity.isFinishing }
        controller.pause().stop().destroy()

        // single() fails when no feedback, or more than one, was recorded for this activity.
        val sent = Lorrovia.sentFeedback(activity).single()
        assertEquals(activity.getString(R.string.lorrovia_id), sent.formId)
        assertEquals("Please add the harbour houses", sent.text)
    }

    @Test
    fun aStoppedFormIsNotClosedByAnotherUntilItStartsAgain() {
        val stopped = Robolectric.buildActivity(LorroviaActivity::class.java).setup().pause().stop()
        // A second form sends while the first is stopped; the stopped one must stay open.
        send(Robolectric.buildActivity(LorroviaActivity::class.java).setup().get(), "Sent from a second form")
        assertFalse(stopped.get().isFinishing)

        // After restart, start and resume, a send from yet another form is expected to close this
        // one.
        stopped.restart().start().resume()
        send(Robolectric.buildActivity(LorroviaActivity::class.java).setup().get(), "Sent from a third form")
        waitUntil(message = "the restarted form to close") { stopped.get().isFinishing }
    }

    @Test
    fun theFormClosesWhenNoFormLoadsAndOnBack() {
        val failed = Robolectric.buildActivity(LorroviaActivity::class.java).setup().get()
        assertFalse(failed.isFinishing)
        // Loading an unknown form id, with the activity as the callback, finishes the activity
        // straight away, since the next line asserts without waiting.
        Lorrovia.loadFeedbackForm("no_such_form", callback = failed)
        assertTrue(failed.isFinishing)

        val left = Robolectric.buildActivity(LorroviaActivity::class.java).setup().get()
        // The toolbar's only ImageButton is taken as its navigation button; single() fails if
        // there are none or several.
        views<ImageButton>(left.findViewById(R.id.toolbar)).single().performClick()
        assertTrue(left.isFinishing)
    }

    private fun send(activity: LorroviaActivity, text: String) {
        // The form's fields load asynchronously, so the walk is repeated until an EditText exists.
        waitUntil(message = "the feedback form") { views<EditText>(activity.window.decorView).isNotEmpty() }
        views<EditText>(activity.window.decorView).single().setText(text)
        views<Button>(activity.window.decorView).single().performClick()
    }

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    /**
     * Pre-order walk: the root comes first, then each child subtree in index order; a view that is
     * not a ViewGroup yields only itself.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) }
        } ?: emptyList())
}
